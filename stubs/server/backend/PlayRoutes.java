/*
 * Part of the backend replacement (stubs/server): lessons, documents, live classes and replays.
 * The file of a courseware (student/courseware/file) or of a class lesson (student/class/file/url,
 * with its seek-bar lock), the live room or the recording of a class's live lesson
 * (student/live/url, from the lives table), and the study records: each play report of a
 * courseware or a class lesson (playertimes) and each completion (updateCourseComplete, which
 * earns the points of integralRules.courseComplete once). Courseware keeps its file under
 * fileUrl: a path under the app's file host for videos and documents, a page under this
 * server's files/ for H5.
 */
package backend;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;
import static backend.BackendServer.web;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

final class PlayRoutes {

    private PlayRoutes() {
    }

    static void register(BackendServer s) {
        s.route("student/courseware/file", PlayRoutes::coursewareFile);
        s.route("student/class/file/url", PlayRoutes::classFile);
        s.route("student/live/url", PlayRoutes::liveUrl);
        s.route("student/courseware/playertimes", PlayRoutes::coursewareTimes);
        s.route("student/class/playertimes", PlayRoutes::classTimes);
        s.route("webapp/integralType/updateCourseComplete", PlayRoutes::complete);
        // the H5 courseware page, as a page (files/ serves every file as a download)
        s.route("files/h5/courseware.html", r -> new BackendServer.Raw(200, "text/html;charset=utf-8",
                Files.readAllBytes(new File(r.server.dataDir, "files/h5/courseware.html").toPath())));
    }

    // ---- files ---------------------------------------------------------------------------------

    /** The courseware's file (StudyFileBean): fileType video, data or h5, and fileUrl. */
    private static Object coursewareFile(BackendServer.Req r) {
        if (r.user() == null) {
            return result(1, "请先登录", null);
        }
        JsonObject cw = courseware(r.server.store, r.integer("courseId", 0));
        if (cw == null) {
            return result(1, "课件不存在", null);
        }
        String type = Store.s(cw, "fileType");
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("fileType", "VIDEO".equals(type) ? "video" : "PDF".equals(type) ? "data" : type.toLowerCase());
        file.put("fileUrl", fileUrl(r, cw));
        return ok(file);
    }

    /**
     * The file of a class lesson (ClassStudyFileBean): type VIDEO, PDF or H5, url and the lesson's
     * seek-bar lock; only for the class's students.
     */
    private static Object classFile(BackendServer.Req r) {
        JsonObject kpoint = lesson(r);
        if (kpoint == null) {
            return result(1, enrolled(r) ? "课程不存在" : "请先报名该班级", null);
        }
        JsonObject cw = courseware(r.server.store, Store.i(kpoint, "courseId"));
        String type = Store.s(kpoint, "fileType");
        if (cw == null || !type.equals("video") && !type.equals("data") && !type.equals("h5")) {
            return result(1, "直播课请在班级的课程中观看", null);
        }
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("type", "video".equals(type) ? "VIDEO" : "data".equals(type) ? "PDF" : "H5");
        file.put("url", fileUrl(r, cw));
        file.put("lock", kpoint.has("lock") && kpoint.get("lock").getAsBoolean());
        return ok(file);
    }

    /**
     * A live lesson of a class (LiveStudyFileBean): its CC room (url), the room's account
     * (userId), the viewer's name and password once the live has begun (videotype keNewLive), or
     * its recording (keNewLivePlayBack: type, recordId); both with the lesson's courseware.
     */
    private static Object liveUrl(BackendServer.Req r) {
        JsonObject kpoint = lesson(r);
        if (kpoint == null) {
            return result(1, enrolled(r) ? "课程不存在" : "请先报名该班级", null);
        }
        JsonObject live = r.server.store.first("lives", x -> Store.i(x, "kpointId") == Store.i(kpoint, "id"));
        if (live == null) {
            return result(1, "直播不存在", null);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if ("keNewLivePlayBack".equals(Store.s(kpoint, "fileType"))) {
            m.put("videotype", "keNewLivePlayBack");
            m.put("type", Store.s(live, "recordType"));
            m.put("recordId", Store.s(live, "recordId"));
        } else if (kpoint.has("liveBeginTime") && kpoint.get("liveBeginTime").getAsLong() > System.currentTimeMillis()) {
            return result(1, "直播尚未开始", null);
        } else {
            m.put("videotype", "keNewLive");
            m.put("url", Store.s(live, "roomId"));
            m.put("userId", Store.s(live, "liveUserId"));
            m.put("name", Store.s(r.user(), "name"));
            m.put("playPass", Store.s(live, "playPass"));
        }
        m.put("coursewareUrl", Store.s(live, "coursewareUrl"));
        m.put("coursewareName", Store.s(live, "coursewareName"));
        m.put("fileType", Store.s(live, "fileType"));
        return ok(m);
    }

    private static JsonObject courseware(Store store, int courseId) {
        return store.first("courseware", c -> Store.i(c, "courseId") == courseId);
    }

    /** H5 pages are served here; other files keep their path on the app's file host. */
    private static String fileUrl(BackendServer.Req r, JsonObject cw) {
        String url = Store.s(cw, "fileUrl");
        return "H5".equals(Store.s(cw, "fileType")) ? r.server.root() + "files/" + url : url;
    }

    /** The lesson (kpointId) of the class (classId) when the user is one of its students, else null. */
    private static JsonObject lesson(BackendServer.Req r) {
        Store store = r.server.store;
        int classId = r.integer("classId", 0);
        JsonObject kpoint = store.byId("classKpoints", r.integer("kpointId", 0));
        JsonObject chapter = kpoint == null ? null : store.byId("classChapters", Store.i(kpoint, "chapterId"));
        return enrolled(r) && chapter != null && Store.i(chapter, "classId") == classId ? kpoint : null;
    }

    private static boolean enrolled(BackendServer.Req r) {
        int classId = r.integer("classId", 0);
        return r.user() != null && r.server.store.first("enrolments",
                e -> Store.i(e, "userId") == userId(r) && Store.i(e, "classId") == classId) != null;
    }

    // ---- study records -------------------------------------------------------------------------

    /** A play of a courseware: its first play by the user counts one more learner (studyNum). */
    private static Object coursewareTimes(BackendServer.Req r) {
        JsonObject cw = courseware(r.server.store, r.integer("courseId", 0));
        if (r.user() == null) {
            return result(1, "请先登录", null);
        }
        if (cw == null) {
            return result(1, "课件不存在", null);
        }
        if (record(r, 0, 0).get("times").getAsInt() == 1) {
            cw.addProperty("studyNum", Store.i(cw, "studyNum") + 1);
        }
        return result(0, "记录成功", null);
    }

    /** A play of a class lesson, by one of the class's students. */
    private static Object classTimes(BackendServer.Req r) {
        JsonObject kpoint = lesson(r);
        if (kpoint == null) {
            return result(1, enrolled(r) ? "课程不存在" : "请先报名该班级", null);
        }
        record(r, r.integer("classId", 0), Store.i(kpoint, "id"));
        return result(0, "记录成功", null);
    }

    /**
     * The user's study record of the course (and class lesson): how often it was played, the
     * furthest play time and the total time reported (seconds).
     */
    private static JsonObject record(BackendServer.Req r, int classId, int kpointId) {
        JsonObject row = studyRecord(r, classId, kpointId);
        row.addProperty("times", Store.i(row, "times") + 1);
        row.addProperty("playTime", Math.max(Store.i(row, "playTime"), r.integer("playTime", 0)));
        row.addProperty("totalTime", Math.max(Store.i(row, "totalTime"), r.integer("totalTime", 0)));
        row.addProperty("updateTime", TabRoutes.now());
        return row;
    }

    private static JsonObject studyRecord(BackendServer.Req r, int classId, int kpointId) {
        int courseId = r.integer("courseId", 0);
        JsonObject row = r.server.store.first("studyRecords", x -> Store.i(x, "userId") == userId(r)
                && Store.i(x, "courseId") == courseId && Store.i(x, "classId") == classId && Store.i(x, "kpointId") == kpointId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId(r));
            row.addProperty("courseId", courseId);
            row.addProperty("classId", classId);
            row.addProperty("kpointId", kpointId);
            row.addProperty("complete", false);
            r.server.store.insert("studyRecords", row);
        }
        return row;
    }

    /**
     * The user watched the course (a class lesson with kpointId) to its end: its study record is
     * complete, and the first completion earns the points of integralRules.courseComplete.
     */
    private static Object complete(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject user = r.user();
        int courseId = r.integer("courseId", 0);
        if (user == null) {
            return web(false, "请先登录", null);
        }
        if (courseware(store, courseId) == null) {
            return web(false, "课程不存在", null);
        }
        int kpointId = r.integer("kpointId", 0);
        JsonObject kpoint = store.byId("classKpoints", kpointId);
        JsonObject chapter = kpoint == null ? null : store.byId("classChapters", Store.i(kpoint, "chapterId"));
        int classId = chapter == null ? 0 : Store.i(chapter, "classId");
        if (kpointId != 0 && (chapter == null || Store.i(kpoint, "courseId") != courseId)) {
            return web(false, "课程不存在", null);
        }
        if (classId != 0 && store.first("enrolments", e -> Store.i(e, "userId") == userId(r)
                && Store.i(e, "classId") == classId) == null) {
            return web(false, "请先报名该班级", null);
        }
        JsonObject row = studyRecord(r, classId, kpointId);
        if (row.get("complete").getAsBoolean()) {
            return web(true, "已完成学习", null);
        }
        row.addProperty("complete", true);
        row.addProperty("completeTime", TabRoutes.now());
        int points = Store.i(store.object("integralRules"), "courseComplete");
        user.addProperty("integral", Store.i(user, "integral") + points);
        JsonObject x = new JsonObject();
        x.addProperty("userId", userId(r));
        x.addProperty("type", "COURSE");
        x.addProperty("title", "完成课程学习");
        x.addProperty("integral", points);
        x.addProperty("time", TabRoutes.now());
        store.insert("integralRecords", x);
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("integral", points);
        entity.put("total", Store.i(user, "integral"));
        return web(true, "完成学习，获得" + points + "积分", entity);
    }

    private static int userId(BackendServer.Req r) {
        return r.integer("userId", 0);
    }
}
