/*
 * Part of the backend replacement (stubs/server): the me tab and its pages (daily check-in,
 * profile and avatar, about's version, feedback, message detail, favourites, certificates,
 * offline training, my courses). The user is the one named by the common parameter userId. The
 * site settings and the pictures of forms (image/appupload2) are answered by AccountRoutes and
 * CommunityRoutes.
 */
package backend;

import static backend.BackendServer.copy;
import static backend.BackendServer.ok;
import static backend.BackendServer.result;
import static backend.BackendServer.web;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MeRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MeRoutes() {
    }

    static void register(BackendServer s) {
        s.route("student/signIn/add", MeRoutes::sign);
        s.route("student/message/system/info", MeRoutes::message);
        s.route("webapp/updateUser", MeRoutes::updateUser);
        s.route("image/appupload", MeRoutes::upload);
        s.route("webapp/user/updateImg", MeRoutes::updateImg);
        s.route("student/feedback/addFeedback", MeRoutes::feedback);
        s.route("student/info/myFavorite", MeRoutes::favourites);
        s.route("student/query/cert", MeRoutes::certificate);
        s.route("student/offline/history", MeRoutes::offlineHistory);
        s.route("student/offline/detail", MeRoutes::offlineDetail);
        s.route("student/offline/class/list", MeRoutes::offlineClasses);
        s.route("student/offline/class/enroll", MeRoutes::offlineEnroll);
        s.route("webapp/myCourse", MeRoutes::myCourses);
    }

    // ---- me tab --------------------------------------------------------------------------------

    /** The daily check-in: one a day. */
    private static Object sign(BackendServer.Req r) {
        if (r.user() == null) {
            return result(1, "请先登录", null);
        }
        String today = TabRoutes.now().substring(0, 10);
        if (r.server.store.first("signIns", x -> Store.i(x, "userId") == userId(r)
                && Store.s(x, "signTime").startsWith(today)) != null) {
            return result(1, "今天已经签到过了", null);
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId(r));
        row.addProperty("signType", r.integer("signType", 3));
        row.addProperty("signTime", TabRoutes.now());
        r.server.store.insert("signIns", row);
        return ok(null);
    }

    /** One of the user's system messages (msgId); reading it marks it read. */
    private static Object message(BackendServer.Req r) {
        JsonObject m = r.server.store.byId("messages", r.integer("msgId", 0));
        if (m == null || Store.i(m, "userId") != userId(r)) {
            return result(1, "消息不存在", null);
        }
        m.addProperty("status", 1);
        return ok(copy(m));
    }

    // ---- profile -------------------------------------------------------------------------------

    /**
     * The profile form: showName (required), userName, mobile; an e-mail only while the user has
     * none. Empty fields keep their values.
     */
    private static Object updateUser(BackendServer.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return web(false, "请先登录", null);
        }
        String showName = r.str("showName").trim();
        String userName = r.str("userName").trim();
        String mobile = r.str("mobile").trim();
        String email = r.str("email").trim();
        if (showName.isEmpty()) {
            return web(false, "姓名不能为空", null);
        }
        if (!userName.isEmpty() && r.server.store.first("users", u -> userName.equals(Store.s(u, "userName"))
                && Store.i(u, "id") != Store.i(user, "id")) != null) {
            return web(false, "用户名已被使用", null);
        }
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
            return web(false, "手机号格式不正确", null);
        }
        if (!email.isEmpty() && !Store.s(user, "email").isEmpty()) {
            return web(false, "邮箱不可进行更改", null);
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return web(false, "邮箱格式不正确", null);
        }
        user.addProperty("name", showName);
        if (!userName.isEmpty()) {
            user.addProperty("userName", userName);
        }
        if (!mobile.isEmpty()) {
            user.addProperty("mobile", mobile);
        }
        if (!email.isEmpty()) {
            user.addProperty("email", email);
        }
        return web(true, "修改成功", null);
    }

    /** Keeps the uploaded picture (imgFile) and answers its path, served back under /files/. */
    private static Object upload(BackendServer.Req r) {
        BackendServer.Upload picture = r.files.get("imgFile");
        Map<String, Object> m = new LinkedHashMap<>();
        if (picture == null) {
            m.put("error", 1);
            m.put("message", "请选择图片");
            return m;
        }
        m.put("error", 0);
        m.put("message", "上传成功");
        m.put("url", r.server.store.keepUpload(picture.fileName, picture.bytes));
        return m;
    }

    /** Saves an uploaded picture (picImg) as the user's avatar. */
    private static Object updateImg(BackendServer.Req r) {
        JsonObject user = r.user();
        String picImg = r.str("picImg").trim();
        if (user == null) {
            return web(false, "请先登录", null);
        }
        if (picImg.isEmpty()) {
            return web(false, "请选择头像", null);
        }
        user.addProperty("picImg", picImg);
        JsonObject entity = new JsonObject();
        entity.addProperty("picImg", picImg);
        return web(true, "修改成功", entity);
    }

    // ---- settings, about, feedback --------------------------------------------------------------

    /**
     * For the site settings (AccountRoutes, webapp/websiteProfile/info): the about-us group
     * (appAboutUs) also carries the Android version and its download address from "version".
     */
    static JsonElement withVersion(BackendServer.Req r, JsonElement group) {
        if ("appAboutUs".equals(r.str("type")) && group.isJsonObject()) {
            JsonObject version = r.server.store.object("version");
            group.getAsJsonObject().addProperty("android_version", Store.s(version, "version"));
            group.getAsJsonObject().addProperty("android_downUrl", r.server.root() + Store.s(version, "url"));
        }
        return group;
    }

    /** Feedback: a category (type 0 to 4) and a text of 1 to 500 characters. */
    private static Object feedback(BackendServer.Req r) {
        if (r.user() == null) {
            return result(1, "请先登录", null);
        }
        int type = r.integer("type", -1);
        String content = r.str("content").trim();
        if (type < 0 || type > 4) {
            return result(1, "请选择问题分类", null);
        }
        if (content.isEmpty()) {
            return result(1, "请输入详细内容", null);
        }
        if (content.codePointCount(0, content.length()) > 500) {
            return result(1, "反馈内容不能超过500字", null);
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId(r));
        row.addProperty("type", type);
        row.addProperty("content", content);
        row.addProperty("createTime", TabRoutes.now());
        r.server.store.insert("feedbacks", row);
        return result(0, "提交成功，感谢您的反馈", null);
    }

    // ---- favourites, certificates ---------------------------------------------------------------

    /**
     * The user's favourites of a type (1 class, 2 courseware), newest first, paged; rows of the
     * "favourites" table {userId, type, courseId, collectTime}, shown with their class or
     * courseware.
     */
    private static Object favourites(BackendServer.Req r) {
        Store store = r.server.store;
        int type = r.integer("type", 0);
        List<JsonObject> rows = store.rows("favourites", f -> Store.i(f, "userId") == userId(r) && Store.i(f, "type") == type);
        rows.sort(TabRoutes.by("collectTime").reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : rows) {
            JsonObject target = store.byId(type == 1 ? "classes" : "courseware", Store.i(f, "courseId"));
            if (target == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("courseId", Store.i(target, "id"));
            item.addProperty("name", Store.s(target, "courseName"));
            item.addProperty("logo", Store.s(target, "logo"));
            item.addProperty("collectTime", Store.s(f, "collectTime"));
            item.addProperty("startJoinTime", Store.s(target, "startJoinTime"));
            item.addProperty("endJoinTime", Store.s(target, "endJoinTime"));
            items.add(item);
        }
        return ok(TabRoutes.page(items, r, "list").get("list"));
    }

    /** One of the user's certificates (certId): its picture. */
    private static Object certificate(BackendServer.Req r) {
        JsonObject cert = r.server.store.byId("certificates", r.integer("certId", 0));
        if (cert == null || Store.i(cert, "userId") != userId(r)) {
            return result(1, "证书不存在", null);
        }
        return ok(copy(cert));
    }

    // ---- offline training ------------------------------------------------------------------------

    /** The user's applications, newest first, paged: the class of each with its times. */
    private static Object offlineHistory(BackendServer.Req r) {
        Store store = r.server.store;
        List<JsonObject> applies = store.rows("offlineApplies", a -> Store.i(a, "userId") == userId(r));
        applies.sort(TabRoutes.by("createTime").reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : applies) {
            JsonObject c = store.byId("offlineClasses", Store.i(a, "offlineClassId"));
            if (c != null) {
                JsonObject item = new JsonObject();
                item.addProperty("classId", Store.i(c, "id"));
                item.addProperty("className", Store.s(c, "offlineClassName"));
                item.addProperty("startTime", Store.s(c, "startTime"));
                item.addProperty("endTime", Store.s(c, "endTime"));
                items.add(item);
            }
        }
        return ok(TabRoutes.page(items, r, "list"));
    }

    /** The user's application to one class (classId). */
    private static Object offlineDetail(BackendServer.Req r) {
        Store store = r.server.store;
        int classId = r.integer("classId", 0);
        JsonObject a = store.first("offlineApplies", x -> Store.i(x, "userId") == userId(r) && Store.i(x, "offlineClassId") == classId);
        JsonObject c = store.byId("offlineClasses", classId);
        if (a == null || c == null) {
            return result(1, "报名信息不存在", null);
        }
        JsonObject d = copy(a);
        d.addProperty("userName", Store.s(a, "studentName"));
        d.addProperty("startTime", Store.s(c, "startTime"));
        d.addProperty("endTime", Store.s(c, "endTime"));
        return ok(d);
    }

    /** The classes open for applications (not yet started), soonest first. */
    private static Object offlineClasses(BackendServer.Req r) {
        String now = TabRoutes.now();
        List<JsonObject> rows = r.server.store.rows("offlineClasses", c -> Store.s(c, "startTime").compareTo(now) > 0);
        rows.sort(TabRoutes.by("startTime"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("offlineClassId", String.valueOf(Store.i(c, "id")));
            item.addProperty("offlineClassName", Store.s(c, "offlineClassName"));
            item.addProperty("startTimeStr", Store.s(c, "startTime").substring(0, 16));
            item.addProperty("endTimeStr", Store.s(c, "endTime").substring(0, 16));
            item.addProperty("pledge", Store.s(c, "pledge"));
            items.add(item);
        }
        return ok(items);
    }

    /**
     * An application to an open class: the form's texts, the arrival and hotel times (epoch
     * milliseconds) and the uploaded photo (pledge); once a class.
     */
    private static Object offlineEnroll(BackendServer.Req r) {
        Store store = r.server.store;
        if (r.user() == null) {
            return result(1, "请先登录", null);
        }
        int classId = r.integer("offlineClassId", 0);
        JsonObject c = store.byId("offlineClasses", classId);
        if (c == null || Store.s(c, "startTime").compareTo(TabRoutes.now()) <= 0) {
            return result(1, "请选择培训班级", null);
        }
        if (store.first("offlineApplies", a -> Store.i(a, "userId") == userId(r) && Store.i(a, "offlineClassId") == classId) != null) {
            return result(1, "您已报名该培训班", null);
        }
        for (String field : new String[] {"studentName", "saleStoreMsg", "roleMsg", "phone", "identityCardNo", "email"}) {
            if (r.str(field).trim().isEmpty()) {
                return result(1, "报名信息不完整", null);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId(r));
        row.addProperty("offlineClassId", classId);
        for (String field : new String[] {"studentName", "saleStoreMsg", "roleMsg", "phone", "identityCardNo", "email", "pledge"}) {
            row.addProperty(field, r.str(field).trim());
        }
        for (String field : new String[] {"arriveTime", "hotelArriveTime", "hotelLeaveTime"}) {
            long ms;
            try {
                ms = Long.parseLong(r.str(field));
            } catch (NumberFormatException e) {
                ms = 0;
            }
            if (ms <= 0) {
                return result(1, "请选择到达和入住时间", null);
            }
            row.addProperty(field, LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(TIME));
        }
        row.addProperty("createTime", TabRoutes.now());
        store.insert("offlineApplies", row);
        return ok(null);
    }

    // ---- my courses ----------------------------------------------------------------------------

    /**
     * The user's courses (sellType COURSE, with packages) or lives (LIVE), newest first, paged,
     * in the webapp envelope; a course row shows its courseware.
     */
    private static Object myCourses(BackendServer.Req r) {
        Store store = r.server.store;
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        boolean live = "LIVE".equals(r.str("sellType"));
        List<JsonObject> rows = store.rows("myCourses", m -> Store.i(m, "userId") == userId(r)
                && (live ? "LIVE".equals(Store.s(m, "sellType")) : !"LIVE".equals(Store.s(m, "sellType"))));
        rows.sort(TabRoutes.by("addTime").reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : rows) {
            JsonObject item = copy(m);
            JsonObject courseware = "COURSE".equals(Store.s(m, "sellType")) ? store.byId("courseware", Store.i(m, "courseId")) : null;
            if (courseware != null) {
                item.addProperty("courseName", Store.s(courseware, "courseName"));
                item.addProperty("logo", Store.s(courseware, "logo"));
                item.addProperty("pageViewcount", Store.i(courseware, "studyNum"));
            }
            items.add(item);
        }
        Map<String, Object> page = TabRoutes.page(items, r, "courseList");
        return web(true, "", page);
    }

    private static int userId(BackendServer.Req r) {
        return r.integer("userId", 0);
    }
}
