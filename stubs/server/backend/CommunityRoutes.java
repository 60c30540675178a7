/*
 * Part of the backend replacement (stubs/server): community questions and answers. A question has
 * answers (10 a page), an answer has comments (5 a page, a comment may reply to another); each of
 * the three can be liked once per user. The counts shown (likeCount, answerCount, browsedCount)
 * are stored on the rows and kept in step here. Photos come in through image/appupload2, are
 * kept by the store and served back under /files/upload/...
 */
package backend;

import static backend.BackendServer.copy;
import static backend.BackendServer.ok;
import static backend.BackendServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommunityRoutes {

    private static final int COMMENT_PAGE = 5;

    private CommunityRoutes() {
    }

    static void register(BackendServer s) {
        s.route("student/community/question/detail", CommunityRoutes::questionDetail);
        s.route("student/community/question/add", CommunityRoutes::addQuestion);
        s.route("student/community/question/like", r -> like(r, "questions", "questionId", "questionLikes"));
        s.route("student/community/question/cancelLike", r -> cancelLike(r, "questions", "questionId", "questionLikes"));
        s.route("student/community/answer/getAnswerList", CommunityRoutes::answers);
        s.route("student/community/answer/add", CommunityRoutes::addAnswer);
        s.route("student/community/answer/detail", r -> detail(r, "questionAnswers", "answerId", "该回答不存在"));
        s.route("student/community/answer/like", r -> like(r, "questionAnswers", "answerId", "questionAnswerLikes"));
        s.route("student/community/answer/cancelLike", r -> cancelLike(r, "questionAnswers", "answerId", "questionAnswerLikes"));
        s.route("student/community/comment/getCommentList", CommunityRoutes::comments);
        s.route("student/community/comment/add", CommunityRoutes::addComment);
        s.route("student/community/comment/detail", r -> detail(r, "questionComments", "commentId", "该评论不存在"));
        s.route("student/community/comment/like", r -> like(r, "questionComments", "commentId", "questionCommentLikes"));
        s.route("student/community/comment/cancelLike", r -> cancelLike(r, "questionComments", "commentId", "questionCommentLikes"));
        s.route("image/appupload2", CommunityRoutes::uploadImages);
    }

    // ---- questions -----------------------------------------------------------------------------

    /** Opening a question: it must exist; it counts one more view. */
    private static Object questionDetail(BackendServer.Req r) {
        JsonObject q = r.server.store.byId("questions", r.integer("questionId", 0));
        if (q == null) {
            return result(1, "该问题不存在", null);
        }
        q.addProperty("browsedCount", Store.i(q, "browsedCount") + 1);
        return ok(question(r, q));
    }

    /** A new question of a type, with the photos uploaded before (imgPath: paths joined by commas). */
    private static Object addQuestion(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject user = r.user();
        if (user == null) {
            return result(1, "请先登录", null);
        }
        if (r.str("questionTitle").trim().isEmpty() || r.str("questionContent").trim().isEmpty()) {
            return result(1, "问题标题和内容不能为空", null);
        }
        if (store.byId("questionTypes", r.integer("questionTypeId", 0)) == null) {
            return result(1, "请选择问题类型", null);
        }
        JsonObject q = new JsonObject();
        q.addProperty("questionTypeId", r.integer("questionTypeId", 0));
        q.addProperty("userId", Store.i(user, "id"));
        q.addProperty("questionTitle", r.str("questionTitle"));
        q.addProperty("questionContent", r.str("questionContent"));
        q.addProperty("lastModifyDateTime", TabRoutes.now());
        q.addProperty("acceptFlag", 0);
        q.addProperty("likeCount", 0);
        q.addProperty("answerCount", 0);
        q.addProperty("browsedCount", 0);
        JsonArray photos = new JsonArray();
        for (String path : r.str("imgPath").split(",")) {
            if (!path.trim().isEmpty()) {
                photos.add(path.trim());
            }
        }
        q.add("imgPathList", photos);
        store.insert("questions", q);
        q.addProperty("questionId", Store.i(q, "id"));
        return ok(question(r, q));
    }

    /** A question as the app shows it: with the asker's name and the user's like. */
    private static JsonObject question(BackendServer.Req r, JsonObject q) {
        JsonObject item = copy(q);
        item.addProperty("questionId", Store.i(q, "id"));
        item.addProperty("uttererName", name(r.server.store, q));
        item.addProperty("likeFlag", liked(r, "questionLikes", "questionId", Store.i(q, "id")) ? 1 : 0);
        return item;
    }

    // ---- answers -------------------------------------------------------------------------------

    /** The question and one page of its answers (accepted first, then newest), each with its first comments. */
    private static Object answers(BackendServer.Req r) {
        Store store = r.server.store;
        int questionId = r.integer("questionId", 0);
        JsonObject q = store.byId("questions", questionId);
        if (q == null) {
            return result(1, "该问题不存在", null);
        }
        List<JsonObject> rows = store.rows("questionAnswers", a -> Store.i(a, "questionId") == questionId);
        rows.sort(TabRoutes.by("lastModifyDateTime").reversed());
        rows.sort(TabRoutes.by("acceptFlag").reversed());
        Map<String, Object> content = TabRoutes.page(rows, r, "answerList");
        List<JsonObject> answers = new ArrayList<>();
        for (Object o : (List<?>) content.get("answerList")) {
            answers.add(answer(r, (JsonObject) o));
        }
        content.put("answerList", answers);
        content.put("question", question(r, q));
        return ok(content);
    }

    private static JsonObject answer(BackendServer.Req r, JsonObject a) {
        JsonObject item = copy(a);
        int answerId = Store.i(a, "id");
        item.addProperty("answerId", answerId);
        item.addProperty("uttererName", name(r.server.store, a));
        item.addProperty("likeFlag", liked(r, "questionAnswerLikes", "answerId", answerId) ? 1 : 0);
        List<JsonObject> comments = commentsOf(r.server.store, answerId);
        Map<String, Object> first = commentPage(r, comments, 1);
        item.add("commentPage", BackendServer.GSON.toJsonTree(first.get("page")));
        item.add("commentList", BackendServer.GSON.toJsonTree(first.get("commentList")));
        return item;
    }

    private static Object addAnswer(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject user = r.user();
        if (user == null) {
            return result(1, "请先登录", null);
        }
        JsonObject q = store.byId("questions", r.integer("questionId", 0));
        if (q == null) {
            return result(1, "该问题不存在", null);
        }
        if (r.str("answerContent").trim().isEmpty()) {
            return result(1, "回复内容不能为空", null);
        }
        JsonObject a = new JsonObject();
        a.addProperty("questionId", Store.i(q, "id"));
        a.addProperty("userId", Store.i(user, "id"));
        a.addProperty("answerContent", r.str("answerContent"));
        a.addProperty("lastModifyDateTime", TabRoutes.now());
        a.addProperty("acceptFlag", 0);
        a.addProperty("likeCount", 0);
        store.insert("questionAnswers", a);
        q.addProperty("answerCount", Store.i(q, "answerCount") + 1);
        return ok(answer(r, a));
    }

    // ---- comments ------------------------------------------------------------------------------

    /** One page (5) of an answer's comments, oldest first. */
    private static Object comments(BackendServer.Req r) {
        int answerId = r.integer("answerId", 0);
        if (r.server.store.byId("questionAnswers", answerId) == null) {
            return result(1, "该回答不存在", null);
        }
        return ok(commentPage(r, commentsOf(r.server.store, answerId), Math.max(1, r.integer("currentPage", 1))));
    }

    private static List<JsonObject> commentsOf(Store store, int answerId) {
        List<JsonObject> rows = store.rows("questionComments", c -> Store.i(c, "answerId") == answerId);
        rows.sort(TabRoutes.by("lastModifyDateTime"));
        return rows;
    }

    private static Map<String, Object> commentPage(BackendServer.Req r, List<JsonObject> rows, int current) {
        Store store = r.server.store;
        int pages = (rows.size() + COMMENT_PAGE - 1) / COMMENT_PAGE;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("currentPage", current);
        page.put("pageSize", COMMENT_PAGE);
        page.put("totalResultSize", rows.size());
        page.put("totalPageSize", pages);
        page.put("first", current == 1);
        page.put("last", current >= pages);
        List<JsonObject> list = new ArrayList<>();
        int from = Math.min(rows.size(), (current - 1) * COMMENT_PAGE);
        for (JsonObject c : rows.subList(from, Math.min(rows.size(), from + COMMENT_PAGE))) {
            JsonObject item = copy(c);
            item.addProperty("commentId", Store.i(c, "id"));
            item.addProperty("uttererName", name(store, c));
            item.addProperty("likeFlag", liked(r, "questionCommentLikes", "commentId", Store.i(c, "id")) ? 1 : 0);
            JsonObject replied = store.byId("questionComments", Store.i(c, "replyCommentId"));
            if (replied != null) {
                item.addProperty("replyUttererName", name(store, replied));
            } else {
                item.remove("replyCommentId");
            }
            list.add(item);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", page);
        m.put("commentList", list);
        return m;
    }

    /** A comment on an answer, or a reply to one of its comments (replyCommentId). */
    private static Object addComment(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject user = r.user();
        if (user == null) {
            return result(1, "请先登录", null);
        }
        JsonObject a = store.byId("questionAnswers", r.integer("answerId", 0));
        if (a == null) {
            return result(1, "该回答不存在", null);
        }
        if (r.str("commentContent").trim().isEmpty()) {
            return result(1, "回复内容不能为空", null);
        }
        int replyTo = r.integer("replyCommentId", 0);
        JsonObject replied = store.byId("questionComments", replyTo);
        if (replyTo != 0 && (replied == null || Store.i(replied, "answerId") != Store.i(a, "id"))) {
            return result(1, "该评论不存在", null);
        }
        JsonObject c = new JsonObject();
        c.addProperty("answerId", Store.i(a, "id"));
        c.addProperty("questionId", Store.i(a, "questionId"));
        c.addProperty("userId", Store.i(user, "id"));
        c.addProperty("replyCommentId", replyTo);
        c.addProperty("commentContent", r.str("commentContent"));
        c.addProperty("lastModifyDateTime", TabRoutes.now());
        c.addProperty("likeCount", 0);
        store.insert("questionComments", c);
        return ok(null);
    }

    // ---- likes, checks -------------------------------------------------------------------------

    /** The row named by the id parameter must exist (the app checks before it opens a reply). */
    private static Object detail(BackendServer.Req r, String table, String idParam, String missing) {
        JsonObject row = r.server.store.byId(table, r.integer(idParam, 0));
        return row == null ? result(1, missing, null) : ok(copy(row));
    }

    /** One like per user: the like row is kept and the stored count goes up. */
    private static Object like(BackendServer.Req r, String table, String idParam, String likes) {
        Store store = r.server.store;
        JsonObject user = r.user();
        if (user == null) {
            return result(1, "请先登录", null);
        }
        int id = r.integer(idParam, 0);
        JsonObject row = store.byId(table, id);
        if (row == null) {
            return result(1, "内容不存在", null);
        }
        if (liked(r, likes, idParam, id)) {
            return result(1, "您已经点过赞了", null);
        }
        JsonObject like = new JsonObject();
        like.addProperty(idParam, id);
        like.addProperty("userId", Store.i(user, "id"));
        store.insert(likes, like);
        row.addProperty("likeCount", Store.i(row, "likeCount") + 1);
        return ok(Store.i(row, "likeCount"));
    }

    private static Object cancelLike(BackendServer.Req r, String table, String idParam, String likes) {
        Store store = r.server.store;
        JsonObject user = r.user();
        if (user == null) {
            return result(1, "请先登录", null);
        }
        int id = r.integer(idParam, 0);
        JsonObject row = store.byId(table, id);
        if (row == null) {
            return result(1, "内容不存在", null);
        }
        if (!store.remove(likes, l -> Store.i(l, idParam) == id && Store.i(l, "userId") == Store.i(user, "id"))) {
            return result(1, "您还没有点赞", null);
        }
        row.addProperty("likeCount", Math.max(0, Store.i(row, "likeCount") - 1));
        return ok(Store.i(row, "likeCount"));
    }

    private static boolean liked(BackendServer.Req r, String likes, String idField, int id) {
        int userId = r.integer("userId", 0);
        return r.server.store.first(likes, l -> Store.i(l, idField) == id && Store.i(l, "userId") == userId) != null;
    }

    private static String name(Store store, JsonObject row) {
        JsonObject user = store.byId("users", Store.i(row, "userId"));
        return user == null ? "" : Store.s(user, "name");
    }

    // ---- photos --------------------------------------------------------------------------------

    /** Keeps each uploaded image ("imgFiles" parts) and answers their paths: {error, message, url[]}. */
    private static Object uploadImages(BackendServer.Req r) {
        List<String> urls = new ArrayList<>();
        for (BackendServer.Upload upload : r.files.values()) {
            urls.add(r.server.store.keepUpload(upload.fileName, upload.bytes));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", urls.isEmpty() ? 1 : 0);
        m.put("message", urls.isEmpty() ? "请选择图片" : "上传成功");
        m.put("url", urls);
        return m;
    }
}
