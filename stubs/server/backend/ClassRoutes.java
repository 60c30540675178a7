/*
 * Part of the backend replacement (stubs/server): classes. Class detail, enrolment, content, my
 * classes, class check-in, the class discussion and the single-device sign-in (LIMIT-LOGIN) with
 * their socket.io relay (a netty-socketio server on a free port of 127.0.0.1, started when the app
 * first asks for its address), the class circle
 * (posts, likes, comments, what concerns me) and certificates. The class rows are those of
 * content.json, extended in class.json; evaluations of classes are the comments of CourseRoutes
 * (type 1), pictures come in through CommunityRoutes' image/appupload2.
 */
package backend;

import static backend.BackendServer.copy;
import static backend.BackendServer.ok;
import static backend.BackendServer.result;
import static backend.BackendServer.web;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ClassRoutes {

    /** The socket.io server of the class discussion, started when the app first asks for it. */
    private static SocketIOServer socketServer;
    private static int socketPort;

    private ClassRoutes() {
    }

    static void register(BackendServer s) {
        s.route("student/class/classDetail", ClassRoutes::detail);
        s.route("student/class/enroll", ClassRoutes::enroll);
        s.route("student/class/cancelEnroll", ClassRoutes::cancelEnroll);
        s.route("student/class/learnContent", ClassRoutes::learnContent);
        s.route("student/info/myClass", ClassRoutes::myClasses);
        s.route("webapp/addClassClock", ClassRoutes::addClock);
        s.route("webapp/myClassClock", ClassRoutes::myClocks);
        s.route("webapp/classClockRank", ClassRoutes::clockRank);
        s.route("webapp/classChatList", ClassRoutes::chatList);
        s.route("webapp/addComment", ClassRoutes::addComment);
        s.route("webapp/websiteProfile/getMemfix", r -> web(true, "", Store.s(r.server.store.object("socket"), "memfix")));
        s.route("webapp/websiteProfile/getSocketAddrs", r -> web(true, "", "http://127.0.0.1:" + socketPort()));
        s.route("webapp/circleList", ClassRoutes::circleList);
        s.route("webapp/myCircle", ClassRoutes::myCircle);
        s.route("webapp/delCircle", ClassRoutes::deleteCircle);
        s.route("webapp/addPraiseCount", ClassRoutes::like);
        s.route("webapp/queryCircleComment", ClassRoutes::circleComments);
        s.route("webapp/addCircle", ClassRoutes::addCircle);
        s.route("webapp/circleRelate", ClassRoutes::relatedToMe);
        s.route("webapp/myCertificate", ClassRoutes::myCertificates);
    }

    // ---- class detail and enrolment -------------------------------------------------------------

    /** The class (courseId) with the user's enrolment (isClass 1), its counts and its teachers. */
    private static Object detail(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject c = store.byId("classes", r.integer("courseId", 0));
        if (c == null) {
            return result(1, "班级不存在", null);
        }
        c.addProperty("pageViewcount", Store.i(c, "pageViewcount") + 1);
        Map<String, Object> course = new LinkedHashMap<>();
        course.put("courseId", Store.i(c, "id"));
        course.put("courseName", Store.s(c, "courseName"));
        course.put("isClass", enrolment(store, userId(r), Store.i(c, "id")) == null ? 0 : 1);
        course.put("context", Store.s(c, "context"));
        course.put("startJoinTime", Store.s(c, "startJoinTime") + " 00:00:00");
        course.put("endJoinTime", Store.s(c, "endJoinTime") + " 23:59:59");
        course.put("pageViewcount", Store.i(c, "pageViewcount"));
        course.put("commentNum", store.rows("comments", x -> Store.i(x, "type") == 1
                && Store.i(x, "otherId") == Store.i(c, "id") && Store.i(x, "parentId") == 0).size());
        course.put("joinNum", Store.i(c, "joinNum"));
        List<JsonObject> teachers = new ArrayList<>();
        for (int id : ids(c, "teacherIds")) {
            JsonObject t = store.byId("teachers", id);
            if (t != null) {
                teachers.add(copy(t));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("course", course);
        m.put("teacherList", teachers);
        return ok(m);
    }

    private static Object enroll(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject c = store.byId("classes", r.integer("courseId", 0));
        String refused = enrolRefusal(r, c);
        if (refused != null) {
            return result(1, refused, null);
        }
        if (enrolment(store, userId(r), Store.i(c, "id")) != null) {
            return result(1, "您已报名该班级", null);
        }
        JsonObject e = new JsonObject();
        e.addProperty("userId", userId(r));
        e.addProperty("classId", Store.i(c, "id"));
        e.addProperty("enrollTime", TabRoutes.now());
        store.insert("enrolments", e);
        c.addProperty("joinNum", Store.i(c, "joinNum") + 1);
        return result(0, "报名成功", null);
    }

    private static Object cancelEnroll(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject c = store.byId("classes", r.integer("courseId", 0));
        String refused = enrolRefusal(r, c);
        if (refused != null) {
            return result(1, refused, null);
        }
        JsonObject e = enrolment(store, userId(r), Store.i(c, "id"));
        if (e == null) {
            return result(1, "您还没有报名该班级", null);
        }
        store.remove("enrolments", x -> x == e);
        c.addProperty("joinNum", Math.max(0, Store.i(c, "joinNum") - 1));
        return result(0, "取消报名成功", null);
    }

    /** Why the user can't enrol in (or leave) the class now, or null. */
    private static String enrolRefusal(BackendServer.Req r, JsonObject c) {
        if (r.user() == null) {
            return "请先登录";
        }
        if (c == null) {
            return "班级不存在";
        }
        String today = TabRoutes.now().substring(0, 10);
        if (today.compareTo(Store.s(c, "startJoinTime")) < 0 || today.compareTo(Store.s(c, "endJoinTime")) > 0) {
            return "不在报名时间内";
        }
        return null;
    }

    static JsonObject enrolment(Store store, int userId, int classId) {
        return store.first("enrolments", e -> Store.i(e, "userId") == userId && Store.i(e, "classId") == classId);
    }

    // ---- class content ----------------------------------------------------------------------------

    /**
     * The class's course with its chapters, and its exams and questionnaires; isOver is 0 when the
     * user handed the paper in, 3 when it ended unanswered, else 1.
     */
    private static Object learnContent(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject c = store.byId("classes", r.integer("courseId", 0));
        if (c == null) {
            return result(1, "班级不存在", null);
        }
        List<Map<String, Object>> chapters = new ArrayList<>();
        List<JsonObject> rows = store.rows("classChapters", x -> Store.i(x, "classId") == Store.i(c, "id"));
        rows.sort(TabRoutes.by("sequence"));
        for (JsonObject chapter : rows) {
            List<JsonObject> points = store.rows("classKpoints", k -> Store.i(k, "chapterId") == Store.i(chapter, "id"));
            points.sort(TabRoutes.by("sequence"));
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject k : points) {
                JsonObject child = copy(k);
                child.addProperty("kpointId", Store.i(k, "id"));
                children.add(child);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", Store.s(chapter, "name"));
            m.put("childKpoints", children);
            chapters.add(m);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("courseName", Store.s(c, "contentName"));
        content.put("sellType", Store.s(c, "sellType"));
        content.put("kpointList", chapters);
        List<Map<String, Object>> exams = new ArrayList<>();
        List<Map<String, Object>> questionnaires = new ArrayList<>();
        String now = TabRoutes.now();
        for (int id : ids(c, "examIds")) {
            JsonObject exam = store.byId("exams", id);
            if (exam == null) {
                continue;
            }
            boolean handedIn = store.first("examRecords",
                    x -> Store.i(x, "userId") == userId(r) && Store.i(x, "examId") == id) != null;
            String end = Store.s(exam, "endExamTime");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Store.i(exam, "paperId"));
            m.put("name", Store.s(exam, "name"));
            m.put("isOver", handedIn ? 0 : now.substring(0, end.length()).compareTo(end) > 0 ? 3 : 1);
            (Store.i(exam, "paperType") == 2 ? questionnaires : exams).add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("classContent", content);
        m.put("exampaperList", exams);
        m.put("qstnaireList", questionnaires);
        return ok(m);
    }

    // ---- my classes -----------------------------------------------------------------------------

    /** The user's classes (type 0 all, 1 ongoing, 2 finished), latest enrolment first, paged. */
    private static Object myClasses(BackendServer.Req r) {
        Store store = r.server.store;
        int type = r.integer("type", 0);
        String today = TabRoutes.now().substring(0, 10);
        List<JsonObject> mine = store.rows("enrolments", e -> Store.i(e, "userId") == userId(r));
        mine.sort(TabRoutes.by("enrollTime").reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : mine) {
            JsonObject c = store.byId("classes", Store.i(e, "classId"));
            boolean finished = c != null && Store.s(c, "endTime").compareTo(today) < 0;
            if (c == null || type == 1 && finished || type == 2 && !finished) {
                continue;
            }
            JsonObject cert = store.first("certificates",
                    x -> Store.i(x, "userId") == userId(r) && Store.i(x, "classId") == Store.i(c, "id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.i(c, "id"));
            row.addProperty("className", Store.s(c, "courseName"));
            row.addProperty("logo", Store.s(c, "logo"));
            row.addProperty("signUpStartTime", Store.s(c, "startJoinTime"));
            row.addProperty("signUpEndTime", Store.s(c, "endJoinTime"));
            row.addProperty("certId", cert == null ? "" : String.valueOf(Store.i(cert, "id")));
            rows.add(row);
        }
        return ok(TabRoutes.page(rows, r, "list").get("list"));
    }

    // ---- class check-in ---------------------------------------------------------------------------

    /**
     * Checks the user in to the class, once a day; only its students may. Without a class it is
     * the sign-in centre's sign-in.
     */
    private static Object addClock(BackendServer.Req r) {
        Store store = r.server.store;
        int classId = r.integer("classId", 0);
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        if (classId != 0 && enrolment(store, userId(r), classId) == null) {
            return web(false, "报名后才能签到", null);
        }
        String today = TabRoutes.now().substring(0, 10);
        if (!clocks(store, classId, userId(r), today).isEmpty()) {
            return web(false, "今天已经签到过了", null);
        }
        JsonObject x = new JsonObject();
        x.addProperty("classId", classId);
        x.addProperty("userId", userId(r));
        x.addProperty("addTime", TabRoutes.now());
        store.insert("classClocks", x);
        if (classId == 0) {
            // a sign-in of the sign-in centre earns the points of its daily job
            MallRoutes.earn(store, r.user(), "SIGN");
        }
        return web(true, "签到成功", null);
    }

    /** The user's check-ins in the month of queryTime: the days, their count, and today's. */
    private static Object myClocks(BackendServer.Req r) {
        Store store = r.server.store;
        int classId = r.integer("classId", 0);
        String month = r.str("queryTime").length() >= 7 ? r.str("queryTime").substring(0, 7) : TabRoutes.now().substring(0, 7);
        List<Integer> days = new ArrayList<>();
        for (JsonObject x : clocks(store, classId, userId(r), month)) {
            days.add(Integer.parseInt(Store.s(x, "addTime").substring(8, 10)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isClock", !clocks(store, classId, userId(r), TabRoutes.now().substring(0, 10)).isEmpty());
        m.put("clockNum", days.size());
        m.put("clockList", days);
        return web(true, "", m);
    }

    /** Who checked in to the class on the day of queryTime, earliest first. */
    private static Object clockRank(BackendServer.Req r) {
        Store store = r.server.store;
        int classId = r.integer("classId", 0);
        String day = r.str("queryTime").length() >= 10 ? r.str("queryTime").substring(0, 10) : TabRoutes.now().substring(0, 10);
        List<JsonObject> rows = store.rows("classClocks",
                x -> Store.i(x, "classId") == classId && Store.s(x, "addTime").startsWith(day));
        rows.sort(byTime("addTime"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject x : rows) {
            JsonObject u = store.byId("users", Store.i(x, "userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rank", list.size() + 1);
            m.put("displayName", u == null ? "" : Store.s(u, "name"));
            m.put("picImg", u == null ? "" : Store.s(u, "picImg"));
            m.put("addTime", String.valueOf(millis(Store.s(x, "addTime"))));
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("clockList", list);
        return web(true, "", m);
    }

    private static List<JsonObject> clocks(Store store, int classId, int userId, String timePrefix) {
        return store.rows("classClocks", x -> Store.i(x, "classId") == classId && Store.i(x, "userId") == userId
                && Store.s(x, "addTime").startsWith(timePrefix));
    }

    // ---- class discussion ---------------------------------------------------------------------------

    /** The messages of a class (otherId), oldest first, paged. */
    private static Object chatList(BackendServer.Req r) {
        Store store = r.server.store;
        int classId = r.integer("otherId", 0);
        List<JsonObject> rows = store.rows("classChats", x -> Store.i(x, "classId") == classId);
        rows.sort(byTime("addTime"));
        Map<String, Object> page = TabRoutes.page(rows, r, "chatList");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : (List<?>) page.get("chatList")) {
            JsonObject x = (JsonObject) o;
            JsonObject u = store.byId("users", Store.i(x, "userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", Store.i(x, "userId"));
            m.put("userName", u == null ? "" : Store.s(u, "name"));
            m.put("picImg", u == null ? "" : Store.s(u, "picImg"));
            m.put("content", Store.s(x, "content"));
            list.add(m);
        }
        page.put("chatList", list);
        return web(true, "", page);
    }

    /**
     * A message in a class discussion (type 13), relayed over socket.io to the open discussions of
     * that class, or a comment on a circle post (type 12; pCommentId answers a comment).
     */
    private static Object addComment(BackendServer.Req r) throws IOException {
        Store store = r.server.store;
        JsonObject user = r.user();
        String content = r.str("content");
        if (user == null) {
            return web(false, "请先登录", null);
        }
        if (content.trim().isEmpty()) {
            return web(false, "内容不能为空", null);
        }
        int otherId = r.integer("otherId", 0);
        if (r.integer("type", 0) == 13) {
            JsonObject x = new JsonObject();
            x.addProperty("classId", otherId);
            x.addProperty("userId", userId(r));
            x.addProperty("content", content);
            x.addProperty("addTime", TabRoutes.now());
            store.insert("classChats", x);
            JsonObject message = new JsonObject();
            message.addProperty("content", content);
            message.addProperty("picImg", Store.s(user, "picImg"));
            message.addProperty("showName", Store.s(user, "name"));
            message.addProperty("userId", userId(r));
            socket().getBroadcastOperations().sendEvent(
                    "class_comment_" + otherId + Store.s(store.object("socket"), "memfix"), message.toString());
            return web(true, "发送成功", null);
        }
        JsonObject circle = store.byId("circles", otherId);
        if (circle == null) {
            return web(false, "帖子不存在", null);
        }
        int pCommentId = r.integer("pCommentId", 0);
        JsonObject answered = pCommentId == 0 ? null : store.byId("circleComments", pCommentId);
        JsonObject x = new JsonObject();
        x.addProperty("circleId", otherId);
        x.addProperty("userId", userId(r));
        x.addProperty("pCommentId", pCommentId);
        x.addProperty("content", content);
        x.addProperty("addTime", TabRoutes.now());
        store.insert("circleComments", x);
        if (answered != null) {
            relate(store, Store.i(answered, "userId"), userId(r), otherId, 4, content);
        } else {
            relate(store, Store.i(circle, "userId"), userId(r), otherId, 3, content);
        }
        return web(true, answered != null ? "回复成功" : "评论成功", null);
    }

    /** The socket.io server on a free port of 127.0.0.1, started once. */
    private static synchronized SocketIOServer socket() throws IOException {
        if (socketServer == null) {
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                socketPort = probe.getLocalPort();
            }
            Configuration config = new Configuration();
            config.setHostname("127.0.0.1");
            config.setPort(socketPort);
            config.setBossThreads(1);
            config.setWorkerThreads(2);
            socketServer = new SocketIOServer(config);
            // a device signing in joins its user's room; the room's other devices hear of it
            socketServer.addEventListener("LIMIT-LOGIN", Map.class, (client, data, ack) -> {
                String room = String.valueOf(data.get("roomKey"));
                client.joinRoom(room);
                socketServer.getRoomOperations(room).sendEvent(room, client, BackendServer.GSON.toJson(data));
            });
            socketServer.start();
        }
        return socketServer;
    }

    private static int socketPort() throws IOException {
        socket();
        return socketPort;
    }

    // ---- class circle ---------------------------------------------------------------------------

    /** One post (id), or the posts of a class (classId), newest first, paged. */
    private static Object circleList(BackendServer.Req r) {
        Store store = r.server.store;
        int viewer = r.integer("selectUserId", 0);
        if (r.params.containsKey("id")) {
            JsonObject c = store.byId("circles", r.integer("id", 0));
            if (c == null) {
                return web(false, "帖子不存在", null);
            }
            List<JsonObject> one = new ArrayList<>();
            one.add(c);
            return circles(store, one, r, viewer);
        }
        int classId = r.integer("classId", 0);
        return circles(store, store.rows("circles", c -> Store.i(c, "classId") == classId), r, viewer);
    }

    /** The user's own posts, of one class or (classId 0) of all. */
    private static Object myCircle(BackendServer.Req r) {
        int classId = r.integer("classId", 0);
        return circles(r.server.store, r.server.store.rows("circles", c -> Store.i(c, "userId") == userId(r)
                && (classId == 0 || Store.i(c, "classId") == classId)), r, userId(r));
    }

    private static Object circles(Store store, List<JsonObject> rows, BackendServer.Req r, int viewer) {
        rows.sort(byTime("addTime").reversed());
        Map<String, Object> page = TabRoutes.page(rows, r, "circleList");
        for (Object o : (List<?>) page.get("circleList")) {
            JsonObject c = (JsonObject) o;
            JsonObject u = store.byId("users", Store.i(c, "userId"));
            int id = Store.i(c, "id");
            c.addProperty("displayName", u == null ? "" : Store.s(u, "name"));
            c.addProperty("picImg", u == null ? "" : Store.s(u, "picImg"));
            c.addProperty("likeNum", store.rows("circleLikes", l -> Store.i(l, "circleId") == id).size());
            c.addProperty("commentNum", store.rows("circleComments", x -> Store.i(x, "circleId") == id).size());
            c.addProperty("isAddLike", like(store, id, viewer) == null ? 0 : 1);
            c.add("imageList", c.has("images") ? c.get("images") : new JsonArray());
        }
        return web(true, "", page);
    }

    private static Object deleteCircle(BackendServer.Req r) {
        Store store = r.server.store;
        int id = r.integer("circleId", 0);
        if (!store.remove("circles", c -> Store.i(c, "id") == id)) {
            return web(false, "帖子不存在", null);
        }
        store.remove("circleComments", x -> Store.i(x, "circleId") == id);
        store.remove("circleLikes", x -> Store.i(x, "circleId") == id);
        return web(true, "删除成功", null);
    }

    /** Likes a post (targetId), or takes the like back when the user liked it already. */
    private static Object like(BackendServer.Req r) {
        Store store = r.server.store;
        int id = r.integer("targetId", 0);
        JsonObject circle = store.byId("circles", id);
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        if (circle == null) {
            return web(false, "帖子不存在", null);
        }
        JsonObject mine = like(store, id, userId(r));
        if (mine != null) {
            store.remove("circleLikes", l -> l == mine);
        } else {
            JsonObject l = new JsonObject();
            l.addProperty("circleId", id);
            l.addProperty("userId", userId(r));
            store.insert("circleLikes", l);
        }
        relate(store, Store.i(circle, "userId"), userId(r), id, mine == null ? 1 : 2, "");
        return web(true, mine == null ? "点赞成功" : "已取消点赞", null);
    }

    private static JsonObject like(Store store, int circleId, int userId) {
        return store.first("circleLikes", l -> Store.i(l, "circleId") == circleId && Store.i(l, "userId") == userId);
    }

    /** The comments of a post (otherId), oldest first, paged. */
    private static Object circleComments(BackendServer.Req r) {
        Store store = r.server.store;
        int id = r.integer("otherId", 0);
        List<JsonObject> rows = store.rows("circleComments", x -> Store.i(x, "circleId") == id);
        rows.sort(byTime("addTime"));
        Map<String, Object> page = TabRoutes.page(rows, r, "commentList");
        for (Object o : (List<?>) page.get("commentList")) {
            JsonObject x = (JsonObject) o;
            JsonObject u = store.byId("users", Store.i(x, "userId"));
            x.addProperty("commentId", Store.i(x, "id"));
            x.addProperty("userName", u == null ? "" : Store.s(u, "userName"));
            x.addProperty("displayName", u == null ? "" : Store.s(u, "name"));
            x.addProperty("picImg", u == null ? "" : Store.s(u, "picImg"));
        }
        return web(true, "", page);
    }

    /** A post in a class circle: words and the uploaded pictures (a JSON array). */
    private static Object addCircle(BackendServer.Req r) {
        JsonArray images = pictures(r.str("images"));
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        if (r.str("words").trim().isEmpty() && images.size() == 0) {
            return web(false, "发表内容不能为空", null);
        }
        JsonObject c = new JsonObject();
        c.addProperty("classId", r.integer("classId", 0));
        c.addProperty("userId", userId(r));
        c.addProperty("words", r.str("words").trim());
        c.add("images", images);
        c.addProperty("addTime", TabRoutes.now());
        r.server.store.insert("circles", c);
        return web(true, "发表成功", null);
    }

    /** Picture paths sent as a JSON array or joined with commas. */
    private static JsonArray pictures(String text) {
        JsonArray out = new JsonArray();
        String t = text.trim();
        if (t.startsWith("[")) {
            return com.google.gson.JsonParser.parseString(t).getAsJsonArray();
        }
        for (String p : t.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    /** Records for the owner what another user did: 1 like, 2 like taken back, 3 comment, 4 reply. */
    private static void relate(Store store, int owner, int from, int circleId, int type, String content) {
        if (owner == from) {
            return;
        }
        JsonObject x = new JsonObject();
        x.addProperty("userId", owner);
        x.addProperty("fromUserId", from);
        x.addProperty("circleId", circleId);
        x.addProperty("type", type);
        x.addProperty("content", content);
        x.addProperty("addTime", TabRoutes.now());
        store.insert("circleRelates", x);
    }

    /** What others did to the user's posts and comments, newest first, paged. */
    private static Object relatedToMe(BackendServer.Req r) {
        Store store = r.server.store;
        List<JsonObject> rows = store.rows("circleRelates", x -> Store.i(x, "userId") == userId(r));
        rows.sort(byTime("addTime").reversed());
        Map<String, Object> page = TabRoutes.page(rows, r, "circleRelateList");
        for (Object o : (List<?>) page.get("circleRelateList")) {
            JsonObject x = (JsonObject) o;
            JsonObject u = store.byId("users", Store.i(x, "fromUserId"));
            JsonObject circle = store.byId("circles", Store.i(x, "circleId"));
            x.addProperty("displayName", u == null ? "" : Store.s(u, "name"));
            x.addProperty("words", circle == null ? "" : Store.s(circle, "words"));
        }
        return web(true, "", page);
    }

    // ---- certificates ----------------------------------------------------------------

    /** The user's certificates (their pictures), newest first, paged. */
    private static Object myCertificates(BackendServer.Req r) {
        List<JsonObject> rows = r.server.store.rows("certificates", x -> Store.i(x, "userId") == userId(r));
        rows.sort(byTime("issueTime").reversed());
        Map<String, Object> page = TabRoutes.page(rows, r, "certificateApplyDtos");
        for (Object o : (List<?>) page.get("certificateApplyDtos")) {
            ((JsonObject) o).addProperty("imgUrl", Store.s((JsonObject) o, "imgPath"));
        }
        return web(true, "", page);
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** By a time field, rows of the same second in the order they were added. */
    private static Comparator<JsonObject> byTime(String field) {
        return TabRoutes.by(field).thenComparing(TabRoutes.by("id"));
    }

    private static int userId(BackendServer.Req r) {
        return r.integer("userId", 0);
    }

    private static List<Integer> ids(JsonObject row, String field) {
        List<Integer> out = new ArrayList<>();
        if (row.has(field) && row.get(field).isJsonArray()) {
            for (JsonElement e : row.getAsJsonArray(field)) {
                out.add(e.getAsInt());
            }
        }
        return out;
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
