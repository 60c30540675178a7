/*
 * Part of the backend replacement (stubs/server): the first screen of each main tab (home with
 * its class pages, e-learning, live classes, community, me). Lists page and filter on the store's
 * tables; the user's own items come from the rows keyed by the common parameter userId.
 */
package backend;

import static backend.BackendServer.copy;
import static backend.BackendServer.ok;
import static backend.BackendServer.result;
import static backend.BackendServer.web;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TabRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private TabRoutes() {
    }

    static void register(BackendServer s) {
        s.route("student/websiteImages/list", TabRoutes::banners);
        s.route("student/class/userClass", TabRoutes::userClasses);
        s.route("student/courseware/recommendList", TabRoutes::recommendList);
        s.route("student/exam/index/myExam", TabRoutes::latestExam);
        s.route("student/index/notice/list", TabRoutes::notices);
        s.route("student/front/classlist", TabRoutes::classList);
        s.route("student/courseware/list", TabRoutes::coursewareList);
        s.route("student/subject/list", TabRoutes::subjects);
        s.route("student/community/getQuestionType", r -> ok(copies(r.server.store.rows("questionTypes", q -> true))));
        s.route("student/community/question/getAppQuestionList", TabRoutes::questions);
        s.route("student/info/myInformation", TabRoutes::myInformation);
        s.route("student/message/system/list", TabRoutes::messages);
        s.route("webapp/queryUnReadLetter", TabRoutes::unreadLetters);
        s.route("student/signIn/query", TabRoutes::signQuery);
    }

    // ---- home ---------------------------------------------------------------------------------

    /** Pictures of one place (typeId), in their order. */
    private static Object banners(BackendServer.Req r) {
        int typeId = r.integer("typeId", 0);
        List<JsonObject> rows = r.server.store.rows("banners", b -> Store.i(b, "typeId") == typeId);
        rows.sort(by("sequence"));
        return ok(copies(rows));
    }

    /** The classes the user is enrolled in. */
    private static Object userClasses(BackendServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : r.server.store.rows("enrolments", e -> Store.i(e, "userId") == userId(r))) {
            JsonObject c = r.server.store.byId("classes", Store.i(e, "classId"));
            if (c != null) {
                rows.add(c);
            }
        }
        return ok(copies(rows));
    }

    private static Object recommendList(BackendServer.Req r) {
        List<JsonObject> rows = r.server.store.rows("courseware", c -> Store.i(c, "recommend") == 1);
        rows.sort(by("sequence"));
        return ok(copies(rows));
    }

    /**
     * The user's latest exam (paperType 1) or questionnaire (2), by start time; flag 1 when the
     * user handed it in, 2 while it is open, 3 when missed. No content when there is none.
     */
    private static Object latestExam(BackendServer.Req r) {
        Store store = r.server.store;
        int paperType = r.integer("paperType", 1);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : store.rows("examAssignments", a -> Store.i(a, "userId") == userId(r))) {
            JsonObject exam = store.byId("exams", Store.i(a, "examId"));
            if (exam != null && Store.i(exam, "paperType") == paperType) {
                mine.add(exam);
            }
        }
        if (mine.isEmpty()) {
            return ok(null);
        }
        mine.sort(by("startExamTime").reversed());
        return ok(examItem(store, mine.get(0), userId(r)));
    }

    /** An exam as the user's lists show it (MainExamBean / TestListBean.PaperListBean). */
    static JsonObject examItem(Store store, JsonObject exam, int userId) {
        JsonObject item = copy(exam);
        JsonObject record = store.first("examRecords",
                x -> Store.i(x, "userId") == userId && Store.i(x, "examId") == Store.i(exam, "id"));
        if (record != null) {
            item.addProperty("flag", 1);
            item.addProperty("recordId", Store.i(record, "id"));
        } else {
            String end = Store.s(exam, "endExamTime");
            item.addProperty("flag", now().substring(0, end.length()).compareTo(end) <= 0 ? 2 : 3);
            item.addProperty("recordId", 0);
        }
        return item;
    }

    /** Newest first, paged (currentPage, pageSize); the home page sends no paging: first page. */
    private static Object notices(BackendServer.Req r) {
        List<JsonObject> rows = r.server.store.rows("notices", n -> true);
        rows.sort(by("createTime").reversed());
        return ok(page(rows, r, "noticeList"));
    }

    // ---- classes (home class pages, live-class tab) --------------------------------------------

    /**
     * Classes of a subject (0 all; a major includes its subjects), of a kind (classType -1 all,
     * 0 open for enrolment, 1 the user's, 2 finished), matching searchKey, sorted by orderType
     * (DESCsequence: sequence, FOLLOW: joinNum, NEW: createTime; isPositive 1 descending), paged
     * by currentPage and pageNum.
     */
    private static Object classList(BackendServer.Req r) {
        Store store = r.server.store;
        int subjectId = r.integer("subjectId", 0);
        int classType = r.integer("classType", -1);
        String key = r.str("searchKey").trim();
        String today = now().substring(0, 10);
        List<JsonObject> rows = store.rows("classes", c -> inSubject(store, Store.i(c, "subjectId"), subjectId)
                && Store.s(c, "courseName").contains(key)
                && (classType == -1
                || classType == 0 && Store.s(c, "startJoinTime").compareTo(today) <= 0 && today.compareTo(Store.s(c, "endJoinTime")) <= 0
                || classType == 1 && enrolled(store, userId(r), Store.i(c, "id"))
                || classType == 2 && Store.s(c, "endTime").compareTo(today) < 0));
        String field = "FOLLOW".equals(r.str("orderType")) ? "joinNum" : "NEW".equals(r.str("orderType")) ? "createTime" : "sequence";
        Comparator<JsonObject> order = by(field);
        rows.sort("0".equals(r.str("isPositive")) ? order : order.reversed());
        return ok(page(rows, r, "courseList"));
    }

    private static boolean enrolled(Store store, int userId, int classId) {
        return store.first("enrolments", e -> Store.i(e, "userId") == userId && Store.i(e, "classId") == classId) != null;
    }

    // ---- e-learning tab ------------------------------------------------------------------------

    /**
     * Courseware of a subject (0 all; a major includes its subjects), of a file type (0 all,
     * 1 video, 2 document, 3 H5), matching searchKey, sorted by order (default: sequence,
     * time_desc/time_asc: createTime, heat_desc/heat_asc: studyNum), paged.
     */
    private static Object coursewareList(BackendServer.Req r) {
        Store store = r.server.store;
        int subjectId = r.integer("subjectId", 0);
        int fileType = r.integer("fileType", 0);
        String wanted = fileType == 1 ? "VIDEO" : fileType == 2 ? "PDF" : fileType == 3 ? "H5" : "";
        String key = r.str("searchKey").trim();
        List<JsonObject> rows = store.rows("courseware", c -> inSubject(store, Store.i(c, "subjectId"), subjectId)
                && (wanted.isEmpty() || wanted.equals(Store.s(c, "fileType")))
                && Store.s(c, "courseName").contains(key));
        String order = r.str("order");
        if (order.startsWith("time_")) {
            rows.sort(order.endsWith("desc") ? by("createTime").reversed() : by("createTime"));
        } else if (order.startsWith("heat_")) {
            rows.sort(order.endsWith("desc") ? by("studyNum").reversed() : by("studyNum"));
        } else {
            rows.sort(by("sequence"));
        }
        return ok(page(rows, r, "coursewareList"));
    }

    /** The majors of a kind (type courseware or class), each with its subjects. */
    private static Object subjects(BackendServer.Req r) {
        Store store = r.server.store;
        String type = r.str("type");
        List<JsonObject> majors = new ArrayList<>();
        for (JsonObject m : store.rows("subjects", x -> Store.i(x, "parentId") == 0 && type.equals(Store.s(x, "type")))) {
            JsonObject major = copy(m);
            major.add("subjectList", BackendServer.GSON.toJsonTree(
                    copies(store.rows("subjects", x -> Store.i(x, "parentId") == Store.i(m, "id")))));
            majors.add(major);
        }
        return ok(majors);
    }

    /** True when the row's subject is the wanted one (0: any) or one of its subjects. */
    private static boolean inSubject(Store store, int rowSubject, int wanted) {
        if (wanted == 0 || rowSubject == wanted) {
            return true;
        }
        JsonObject subject = store.byId("subjects", rowSubject);
        return subject != null && Store.i(subject, "parentId") == wanted;
    }

    // ---- community tab -------------------------------------------------------------------------

    /** Questions of a type (0 all), newest first, paged; with the asker's name and the user's like. */
    private static Object questions(BackendServer.Req r) {
        Store store = r.server.store;
        int typeId = r.integer("questionTypeId", 0);
        List<JsonObject> rows = store.rows("questions", q -> typeId == 0 || Store.i(q, "questionTypeId") == typeId);
        rows.sort(by("lastModifyDateTime").reversed());
        Map<String, Object> page = page(rows, r, "questionList");
        for (Object o : (List<?>) page.get("questionList")) {
            JsonObject q = (JsonObject) o;
            JsonObject asker = store.byId("users", Store.i(q, "userId"));
            q.addProperty("uttererName", asker == null ? "" : Store.s(asker, "name"));
            boolean liked = store.first("questionLikes",
                    l -> Store.i(l, "questionId") == Store.i(q, "id") && Store.i(l, "userId") == userId(r)) != null;
            q.addProperty("likeFlag", liked ? 1 : 0);
        }
        return ok(page);
    }

    // ---- me tab --------------------------------------------------------------------------------

    /** The signed-in user's profile (UserInfoBean). */
    private static Object myInformation(BackendServer.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return result(1, "请先登录", null);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", Store.s(user, "name"));
        m.put("loginName", Store.s(user, "userName"));
        m.put("photoUrl", Store.s(user, "picImg"));
        m.put("dealerName", Store.s(user, "shopName"));
        m.put("email", Store.s(user, "email"));
        m.put("iphone", Store.s(user, "mobile"));
        m.put("shopName", Store.s(user, "shopName"));
        m.put("post", Store.s(user, "post"));
        m.put("integral", Store.i(user, "integral"));
        return ok(m);
    }

    /** The user's system messages, newest first, paged; status 1 when any is unread. */
    private static Object messages(BackendServer.Req r) {
        List<JsonObject> rows = r.server.store.rows("messages", m -> Store.i(m, "userId") == userId(r));
        rows.sort(by("date").reversed());
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("status", unread(r).isEmpty() ? 0 : 1);
        content.putAll(page(rows, r, "messageList"));
        return ok(content);
    }

    /** The older unread query: the user's unread messages in the webapp envelope. */
    private static Object unreadLetters(BackendServer.Req r) {
        return web(true, "", copies(unread(r)));
    }

    private static List<JsonObject> unread(BackendServer.Req r) {
        return r.server.store.rows("messages", m -> Store.i(m, "userId") == userId(r) && Store.i(m, "status") == 0);
    }

    /** This month's sign-ins of the user and whether one is from today (signStatus 1). */
    private static Object signQuery(BackendServer.Req r) {
        String today = now().substring(0, 10);
        List<JsonObject> month = r.server.store.rows("signIns", x -> Store.i(x, "userId") == userId(r)
                && Store.s(x, "signTime").startsWith(today.substring(0, 7)));
        boolean signedToday = false;
        for (JsonObject x : month) {
            signedToday |= Store.s(x, "signTime").startsWith(today);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("signNum", month.size());
        m.put("signStatus", signedToday ? 1 : 0);
        return ok(m);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static int userId(BackendServer.Req r) {
        return r.integer("userId", 0);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /**
     * One page of rows (currentPage from 1; pageSize, or pageNum, default 10) under listKey, with
     * "page": {currentPage, pageSize, totalResultSize, totalPageSize, first, last}.
     */
    static Map<String, Object> page(List<JsonObject> rows, BackendServer.Req r, String listKey) {
        int size = r.integer("pageSize", r.integer("pageNum", 10));
        size = size > 0 ? size : 10;
        int current = Math.max(1, r.integer("currentPage", 1));
        int pages = (rows.size() + size - 1) / size;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("currentPage", current);
        page.put("pageSize", size);
        page.put("totalResultSize", rows.size());
        page.put("totalPageSize", pages);
        page.put("first", current == 1);
        page.put("last", current >= pages);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", page);
        int from = Math.min(rows.size(), (current - 1) * size);
        m.put(listKey, copies(rows.subList(from, Math.min(rows.size(), from + size))));
        return m;
    }

    static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(copy(row));
        }
        return out;
    }

    /** Ascending by a field: numbers as numbers, anything else as text. */
    static Comparator<JsonObject> by(String field) {
        return (a, b) -> {
            JsonElement x = a.get(field);
            JsonElement y = b.get(field);
            if (isNumber(x) && isNumber(y)) {
                return Double.compare(x.getAsDouble(), y.getAsDouble());
            }
            return Store.s(a, field).compareTo(Store.s(b, field));
        };
    }

    private static boolean isNumber(JsonElement e) {
        return e != null && e.isJsonPrimitive() && ((JsonPrimitive) e).isNumber();
    }
}
