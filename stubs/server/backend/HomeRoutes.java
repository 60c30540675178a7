/*
 * Part of the backend replacement (stubs/server): home and main screen. The older webapp pages
 * (first-run guide, legacy home, discover) read the pictures of the banners table by place
 * (typeId) and the courseware as courses.
 */
package backend;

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
}
