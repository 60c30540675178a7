/*
 * Part of the backend replacement (stubs/server): home and main screen. The older webapp pages
 * (first-run guide, legacy home, discover) read the pictures of the banners table by place
 * (typeId) and the courseware as courses; the session rule ends a user's session on the server.
 */
package backend;

import static backend.BackendServer.result;
import static backend.BackendServer.web;
import static backend.TabRoutes.by;
import static backend.TabRoutes.copies;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class HomeRoutes {

    /** The place of the legacy home banner; other places answer a plain list of pictures. */
    private static final int LEGACY_HOME = 27;

    private HomeRoutes() {
    }

    static void register(BackendServer s) {
        s.route("webapp/websiteImages", HomeRoutes::pictures);
        s.route("webapp/front/freeCourse", r -> web(true, "", courses(r, c -> Store.i(c, "currentPrice") == 0, by("sequence"))));
        s.route("webapp/front/newCourse", r -> web(true, "", courses(r, c -> true, by("createTime").reversed())));
        s.route("webapp/front/topCourse", r -> web(true, "", courses(r, c -> true, by("studyNum").reversed())));
        s.route("webapp/front/discoverRecommend", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("foryouRecommend", courses(r, c -> Store.i(c, "recommend") == 1, by("sequence")));
            m.put("hotRecommend", courses(r, c -> true, by("studyNum").reversed()));
            return web(true, "", m);
        });
    }

    /**
     * The pictures of a place (typeId) in their order: a list (the guide's pages, 28), or for the
     * legacy home (27) with its subject grid and the user's unread message count.
     */
    private static Object pictures(BackendServer.Req r) {
        Store store = r.server.store;
        int typeId = r.integer("typeId", 0);
        List<JsonObject> rows = store.rows("banners", b -> Store.i(b, "typeId") == typeId);
        rows.sort(by("sequence"));
        if (typeId != LEGACY_HOME) {
            return web(true, "", copies(rows));
        }
        List<Map<String, Object>> subjects = new ArrayList<>();
        for (JsonObject x : store.rows("subjects", x -> "courseware".equals(Store.s(x, "type")))) {
            Map<String, Object> cell = new LinkedHashMap<>();
            cell.put("title", Store.s(x, "subjectName"));
            cell.put("imagesUrl", "upload/subject/" + Store.i(x, "id") + ".png");
            cell.put("linkAddress", String.valueOf(Store.i(x, "id")));
            subjects.add(cell);
        }
        int userId = r.integer("userId", 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("websiteImagesList", copies(rows));
        m.put("subjectRecommendList", subjects);
        m.put("unReadNum", store.rows("messages", x -> Store.i(x, "userId") == userId && Store.i(x, "status") == 0).size());
        return web(true, "", m);
    }

    /** The first count (default 4) courseware rows that pass, in the given order, as courses. */
    private static List<JsonObject> courses(BackendServer.Req r, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> rows = r.server.store.rows("courseware", filter);
        rows.sort(order);
        List<JsonObject> out = copies(rows.subList(0, Math.min(Math.max(0, r.integer("count", 4)), rows.size())));
        for (JsonObject c : out) {
            c.addProperty("sellType", "COURSE");
            c.addProperty("pageBuycount", Store.i(c, "studyNum"));
            c.addProperty("currentPrice", Store.i(c, "currentPrice"));
        }
        return out;
    }

    // ---- sessions ------------------------------------------------------------------------------

    private static final String SIGN_IN = "student/login/studentLogin";

    /**
     * Answers a request within the server's side of its session. A request of the app's API names
     * its user (userId) and session key (skey); while the store holds no "sessions" row for the
     * user, the key the sign-in issued is good. A row ends it: {"userId", "ended": true} is a
     * session the server ended (1004), {"userId", "skey"} a sign-in on another device, which ends
     * every other key (1005). A new sign-in of the user drops the row.
     */
    static Object inSession(BackendServer.Req r, BackendServer.Route route) throws Exception {
        int userId = r.integer("userId", 0);
        String skey = r.str("skey");
        JsonObject session = r.server.store.first("sessions", x -> Store.i(x, "userId") == userId);
        if (session != null && !skey.isEmpty() && !SIGN_IN.equals(r.path)) {
            if (session.has("ended") && session.get("ended").getAsBoolean()) {
                return result(1004, "登录已过期，请重新登录", null);
            }
            if (!skey.equals(Store.s(session, "skey"))) {
                return result(1005, "您的账号已在其他设备登录，请重新登录", null);
            }
        }
        Object out = route.handle(r);
        if (SIGN_IN.equals(r.path) && out instanceof Map && ((Map<?, ?>) out).get("content") instanceof Map) {
            Object signedIn = ((Map<?, ?>) ((Map<?, ?>) out).get("content")).get("userId");
            r.server.store.remove("sessions", x -> signedIn.equals(Store.i(x, "userId")));
        }
        return out;
    }
}
