/*
 * Part of the backend replacement (stubs/server): courseware and course detail. The detail of a
 * courseware (student/courseware/info) or of one studied in a class (student/class/course/info),
 * the class's catalogue (classChapters with their classKpoints), favourites, comments with their
 * replies and the evaluation check, the share points, and the older course list and course
 * package detail (webapp/...). Comments are one table for every kind (type 1 class, 2 course or
 * courseware, 3 live, 14 goods) keyed by type and otherId; a reply has its comment's id as
 * parentId.
 */
package backend;

import static backend.BackendServer.copy;
import static backend.BackendServer.ok;
import static backend.BackendServer.result;
import static backend.BackendServer.web;
import static backend.TabRoutes.by;
import static backend.TabRoutes.copies;
import static backend.TabRoutes.now;
import static backend.TabRoutes.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(BackendServer s) {
        s.route("student/courseware/info", CourseRoutes::coursewareInfo);
        s.route("student/class/course/info", CourseRoutes::classCourseInfo);
        s.route("student/class/course/play", CourseRoutes::catalogue);
        s.route("student/class/collect", CourseRoutes::collect);
        s.route("student/class/commentList", CourseRoutes::comments);
        s.route("student/class/isOkComment", CourseRoutes::isOkComment);
        s.route("webapp/app/addcomment", CourseRoutes::addComment);
        s.route("webapp/integralType/shareCourseGetIntegral", CourseRoutes::sharePoints);
        s.route("webapp/cou/list", CourseRoutes::courseList);
        s.route("webapp/front/couinfo", CourseRoutes::packageInfo);
    }

    // ---- course detail -------------------------------------------------------------------------

    /**
     * A courseware (CoursePlayBean) with isFavorites for the user; a course of the older lists,
     * packages and orders opens the same way (the app's on-demand course is a courseware).
     */
    private static Object coursewareInfo(BackendServer.Req r) {
        JsonObject cw = r.server.store.first("courseware", c -> Store.i(c, "courseId") == r.integer("courseId", 0));
        if (cw == null) {
            cw = r.server.store.first("courses", c -> Store.i(c, "courseId") == r.integer("courseId", 0));
        }
        if (cw == null) {
            return result(1, "课件不存在", null);
        }
        JsonObject item = copy(cw);
        if (!item.has("studyNum")) {
            item.addProperty("studyNum", Store.i(cw, "pageBuycount"));
        }
        item.addProperty("isFavorites", favorite(r.server.store, userId(r), Store.i(cw, "courseId")) != null);
        return ok(item);
    }

    /**
     * A courseware studied in a class (a lesson of one of its chapters), as the class's lessons
     * open it; only for users enrolled in the class.
     */
    private static Object classCourseInfo(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject c = enrolledClass(r);
        if (c == null) {
            return result(1, "请先报名该班级", null);
        }
        int courseId = r.integer("courseId", 0);
        boolean lesson = false;
        for (JsonObject chapter : store.rows("classChapters", x -> Store.i(x, "classId") == Store.i(c, "id"))) {
            lesson |= store.first("classKpoints", k -> Store.i(k, "chapterId") == Store.i(chapter, "id")
                    && Store.i(k, "courseId") == courseId) != null;
        }
        JsonObject cw = store.first("courseware", x -> Store.i(x, "courseId") == courseId);
        if (!lesson || cw == null) {
            return result(1, "课程不存在", null);
        }
        JsonObject item = copy(cw);
        item.addProperty("classId", Store.i(c, "id"));
        item.addProperty("isFavorites", favorite(store, userId(r), courseId) != null);
        return ok(item);
    }

    /**
     * The class's catalogue (CatalogBean): its chapters, each with its lessons (kpointId). Lessons
     * keep the class content's file types (video, data, h5); the catalogue names them as its list
     * does (VIDEO, PDF, h5).
     */
    private static Object catalogue(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject c = enrolledClass(r);
        if (c == null) {
            return result(1, "请先报名该班级", null);
        }
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (JsonObject chapter : sorted(store.rows("classChapters", x -> Store.i(x, "classId") == Store.i(c, "id")))) {
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject k : sorted(store.rows("classKpoints", k -> Store.i(k, "chapterId") == Store.i(chapter, "id")))) {
                JsonObject item = copy(k);
                String type = Store.s(k, "fileType");
                item.addProperty("kpointId", Store.i(k, "id"));
                item.addProperty("fileType", "video".equals(type) ? "VIDEO" : "data".equals(type) ? "PDF" : type);
                lessons.add(item);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", Store.s(chapter, "name"));
            m.put("kpointList", lessons);
            chapters.add(m);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("parentKpointList", chapters);
        return ok(content);
    }

    /** The class (classId) when the user is enrolled in it, else null. */
    private static JsonObject enrolledClass(BackendServer.Req r) {
        int classId = r.integer("classId", 0);
        boolean enrolled = r.server.store.first("enrolments",
                e -> Store.i(e, "userId") == userId(r) && Store.i(e, "classId") == classId) != null;
        return enrolled ? r.server.store.byId("classes", classId) : null;
    }

    // ---- favourites ----------------------------------------------------------------------------

    /** isCollect 1 adds the course to the user's favourites (type 2, courseware), 2 removes it. */
    private static Object collect(BackendServer.Req r) {
        Store store = r.server.store;
        if (r.user() == null) {
            return result(1, "请先登录", null);
        }
        int courseId = r.integer("courseId", 0);
        if (store.first("courseware", c -> Store.i(c, "courseId") == courseId) == null
                && store.first("courses", c -> Store.i(c, "courseId") == courseId) == null) {
            return result(1, "课程不存在", null);
        }
        JsonObject have = favorite(store, userId(r), courseId);
        if (r.integer("isCollect", 1) == 2) {
            store.remove("favourites", f -> f == have);
            return result(0, "取消收藏成功", null);
        }
        if (have == null) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId(r));
            row.addProperty("type", 2);
            row.addProperty("courseId", courseId);
            row.addProperty("collectTime", now());
            store.insert("favourites", row);
        }
        return result(0, "收藏成功", null);
    }

    private static JsonObject favorite(Store store, int userId, int courseId) {
        return store.first("favourites", f -> Store.i(f, "userId") == userId && Store.i(f, "type") == 2
                && Store.i(f, "courseId") == courseId);
    }

    // ---- comments ------------------------------------------------------------------------------

    /**
     * The comments on one item (courseId, type), newest first, each with its replies
     * (childList) and the average score commonScore (out of 10). With currentPage the list is
     * paged (pageSize, default 10); without, it is whole.
     */
    private static Object comments(BackendServer.Req r) {
        Store store = r.server.store;
        List<JsonObject> top = topComments(store, r.integer("type", 2), r.integer("courseId", 0));
        double sum = 0;
        for (JsonObject c : top) {
            sum += Store.i(c, "commentScore");
        }
        top.sort(by("addtime").reversed());
        List<JsonObject> shown = r.params.containsKey("currentPage") ? pageOf(top, r) : top;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : shown) {
            JsonObject item = commentItem(store, c);
            List<JsonObject> replies = store.rows("comments", x -> Store.i(x, "parentId") == Store.i(c, "id"));
            replies.sort(by("addtime"));
            JsonArray children = new JsonArray();
            for (JsonObject reply : replies) {
                children.add(commentItem(store, reply));
            }
            item.add("childList", children);
            list.add(item);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("commonScore", top.isEmpty() ? 0 : Math.round(sum / top.size() * 10) / 10.0);
        content.put("commentList", list);
        return ok(content);
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> pageOf(List<JsonObject> rows, BackendServer.Req r) {
        return (List<JsonObject>) page(rows, r, "rows").get("rows");
    }

    private static List<JsonObject> topComments(Store store, int type, int otherId) {
        return store.rows("comments", c -> Store.i(c, "type") == type && Store.i(c, "otherId") == otherId
                && Store.i(c, "parentId") == 0);
    }

    /** A comment as the lists show it: the writer's name and picture from the users. */
    private static JsonObject commentItem(Store store, JsonObject c) {
        JsonObject item = copy(c);
        JsonObject user = store.byId("users", Store.i(c, "userId"));
        if (user != null) {
            item.addProperty("userName", Store.s(user, "name"));
            item.addProperty("userPicImg", Store.s(user, "picImg"));
        }
        return item;
    }

    /** Whether the user may evaluate (type, courseId): 0, else the reason why not. */
    private static Object isOkComment(BackendServer.Req r) {
        String refused = refusal(r, r.integer("type", 2), r.integer("courseId", 0));
        return refused == null ? result(0, "可以评价", null) : result(1, refused, null);
    }

    /**
     * Why the user can't evaluate the item: not signed in, not enrolled in the class (type 1),
     * evaluated it already (goods reviews, type 14, may be many); null when the user may.
     */
    private static String refusal(BackendServer.Req r, int type, int otherId) {
        Store store = r.server.store;
        if (r.user() == null) {
            return "请先登录";
        }
        if (type == 1 && store.first("enrolments", e -> Store.i(e, "userId") == userId(r)
                && Store.i(e, "classId") == otherId) == null) {
            return "报名后才能评价";
        }
        boolean done = topComments(store, type, otherId).stream().anyMatch(c -> Store.i(c, "userId") == userId(r));
        return done && type != 14 ? "您已经评价过了" : null;
    }

    /**
     * A comment (otherId, type, content, commentScore out of 10, pictures in images) by the user;
     * content required, and the user must be allowed to evaluate the item.
     */
    private static Object addComment(BackendServer.Req r) {
        Store store = r.server.store;
        String content = r.str("content").trim();
        if (content.isEmpty()) {
            return web(false, "评论内容不能为空", null);
        }
        int type = r.integer("type", 2);
        int otherId = r.integer("otherId", 0);
        String refused = refusal(r, type, otherId);
        if (refused != null) {
            return web(false, refused, null);
        }
        if (type == 2 && store.first("courseware", c -> Store.i(c, "courseId") == otherId) == null
                && store.first("courses", c -> Store.i(c, "courseId") == otherId) == null) {
            return web(false, "评价的课程不存在", null);
        }
        JsonObject row = new JsonObject();
        JsonArray images = new JsonArray();
        String pictures = r.str("images").trim();
        if (pictures.startsWith("[")) {
            images = com.google.gson.JsonParser.parseString(pictures).getAsJsonArray();
        } else {
            for (String picture : pictures.split(",")) {
                if (!picture.trim().isEmpty()) {
                    images.add(picture.trim());
                }
            }
        }
        row.add("images", images);
        row.addProperty("userId", userId(r));
        row.addProperty("type", type);
        row.addProperty("otherId", otherId);
        row.addProperty("parentId", 0);
        row.addProperty("content", content);
        row.addProperty("commentScore", Math.max(0, Math.min(10, r.integer("commentScore", 0))));
        row.addProperty("addtime", now());
        store.insert("comments", row);
        return web(true, "评价成功", copy(row));
    }

    // ---- share points --------------------------------------------------------------------------

    /** A completed share earns the user the points of integralRules.shareCourse. */
    private static Object sharePoints(BackendServer.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return web(false, "请先登录", null);
        }
        int points = Store.i(r.server.store.object("integralRules"), "shareCourse");
        user.addProperty("integral", Store.i(user, "integral") + points);
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId(r));
        row.addProperty("type", "SHARE");
        row.addProperty("title", "分享课程");
        row.addProperty("integral", points);
        row.addProperty("time", now());
        r.server.store.insert("integralRecords", row);
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("integral", points);
        entity.put("total", Store.i(user, "integral"));
        return web(true, "分享成功，获得" + points + "积分", entity);
    }

    // ---- the older course list and package detail -------------------------------------------------

    /**
     * Courses of a subject (0 all; a major includes its subjects), a sell type, a teacher and a
     * member type, free or not, with a bargain, with a free trial, live now or not yet started,
     * matching courseName; sorted by order (NEW, FOLLOW, ASCENDING, DESCENDING price; default
     * sequence); paged; with the filters' lists.
     */
    private static Object courseList(BackendServer.Req r) {
        Store store = r.server.store;
        int subjectId = r.integer("subjectId", 0);
        String sellType = r.str("sellType");
        int teacherId = r.integer("teacherId", 0);
        int memberTypeId = r.integer("memberTypeId", 0);
        String isFree = r.str("isFree");
        String key = r.str("courseName").trim();
        String time = now();
        List<JsonObject> rows = store.rows("courses", c -> (subjectId == 0 || Store.i(c, "subjectId") == subjectId
                || parentOf(store, Store.i(c, "subjectId")) == subjectId)
                && (sellType.isEmpty() || sellType.equals(Store.s(c, "sellType")))
                && (teacherId == 0 || contains(c, "teacherIds", teacherId))
                && (memberTypeId == 0 || contains(c, "memberTypeIds", memberTypeId))
                && (!"true".equals(isFree) || price(c) == 0)
                && (!"false".equals(isFree) || price(c) > 0)
                && (!"true".equals(r.str("isBargainIng")) || c.has("bargainActivityDto"))
                && (!"true".equals(r.str("queryAudition")) || Store.i(c, "audition") == 1)
                && (!"true".equals(r.str("isLiveing")) || "LIVE".equals(Store.s(c, "sellType"))
                        && Store.s(c, "liveBeginTime").compareTo(time) <= 0 && time.compareTo(Store.s(c, "liveEndTime")) <= 0)
                && (!"true".equals(r.str("queryNotStarted")) || "LIVE".equals(Store.s(c, "sellType"))
                        && time.compareTo(Store.s(c, "liveBeginTime")) < 0)
                && Store.s(c, "courseName").contains(key));
        String order = r.str("order");
        Comparator<JsonObject> sort = "NEW".equals(order) ? by("createTime").reversed()
                : "FOLLOW".equals(order) ? by("pageBuycount").reversed()
                : "ASCENDING".equals(order) ? by("currentPrice")
                : "DESCENDING".equals(order) ? by("currentPrice").reversed() : by("sequence");
        rows.sort(sort);
        Map<String, Object> entity = new LinkedHashMap<>(page(rows, r, "courseList"));
        List<JsonObject> majors = new ArrayList<>();
        for (JsonObject m : store.rows("subjects", x -> Store.i(x, "parentId") == 0 && "courseware".equals(Store.s(x, "type")))) {
            JsonObject major = copy(m);
            major.add("subjectList", BackendServer.GSON.toJsonTree(
                    copies(store.rows("subjects", x -> Store.i(x, "parentId") == Store.i(m, "id")))));
            majors.add(major);
        }
        entity.put("parentSubjectList", majors);
        entity.put("memberTypeList", copies(store.rows("memberTypes", x -> true)));
        entity.put("teacherList", copies(store.rows("courseTeachers", x -> true)));
        return web(true, "", entity);
    }

    /**
     * A course package (CoursePlayEntity): the course, its teachers, the courses it holds, its
     * bargain activity and the user's bargain in it (OrderRoutes), whether the user bought it
     * (isok: a paid order of it) and a share link.
     */
    private static Object packageInfo(BackendServer.Req r) {
        Store store = r.server.store;
        int courseId = r.integer("courseId", 0);
        JsonObject c = store.first("courses", x -> Store.i(x, "courseId") == courseId);
        if (c == null) {
            return web(false, "课程不存在", null);
        }
        JsonObject entity = new JsonObject();
        entity.add("course", copy(c));
        JsonArray teachers = new JsonArray();
        for (JsonElement id : array(c, "teacherIds")) {
            JsonObject t = store.byId("courseTeachers", id.getAsInt());
            if (t != null) {
                teachers.add(copy(t));
            }
        }
        entity.add("teacherList", teachers);
        JsonArray included = new JsonArray();
        for (JsonElement id : array(c, "packageCourseIds")) {
            JsonObject x = store.first("courses", y -> Store.i(y, "courseId") == id.getAsInt());
            if (x != null) {
                included.add(copy(x));
            }
        }
        entity.add("courseListOfPackge", included);
        if (c.has("bargainActivityDto")) {
            entity.add("bargainActivityDto", c.get("bargainActivityDto").deepCopy());
            JsonObject bargain = OrderRoutes.bargainOf(store, userId(r), Store.i(c.getAsJsonObject("bargainActivityDto"), "id"));
            if (bargain != null) {
                JsonObject publish = new JsonObject();
                publish.addProperty("id", Store.i(bargain, "id"));
                entity.add("bargainPublishDto", publish);
            }
        }
        entity.addProperty("isok", store.first("orders", o -> Store.i(o, "userId") == userId(r)
                && Store.i(o, "courseId") == courseId && "SUCCESS".equals(Store.s(o, "states"))) != null);
        entity.addProperty("shareUrl", r.server.root() + "front/couinfo/" + courseId);
        return web(true, "", entity);
    }

    private static int parentOf(Store store, int subjectId) {
        JsonObject s = store.byId("subjects", subjectId);
        return s == null ? -1 : Store.i(s, "parentId");
    }

    private static boolean contains(JsonObject row, String field, int id) {
        for (JsonElement e : array(row, field)) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray array(JsonObject row, String field) {
        return row.has(field) && row.get(field).isJsonArray() ? row.getAsJsonArray(field) : new JsonArray();
    }

    private static double price(JsonObject c) {
        return c.has("currentPrice") ? c.get("currentPrice").getAsDouble() : 0;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(by("sequence"));
        return rows;
    }

    private static int userId(BackendServer.Req r) {
        return r.integer("userId", 0);
    }
}
