/*
 * Part of the backend replacement (stubs/server): notices, articles and search. Articles are one
 * table: kind "info" for the article list (webapp/showlist), kind "exam" for the exam news; any
 * article opens through webapp/articleinfo. The paper search reads the exams of the other tables
 * (the course search is answered by CourseRoutes' webapp/cou/list).
 */
package backend;

import static backend.BackendServer.copy;
import static backend.BackendServer.ok;
import static backend.BackendServer.result;
import static backend.BackendServer.web;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InfoRoutes {

    private InfoRoutes() {
    }

    static void register(BackendServer s) {
        s.route("student/index/notice/info", InfoRoutes::notice);
        s.route("webapp/showlist", InfoRoutes::articles);
        s.route("webapp/articleinfo", InfoRoutes::article);
        s.route("webapp/article/addPraiseCount", InfoRoutes::praise);
        s.route("webapp/exam/informationList", InfoRoutes::examNews);
        s.route("webapp/exam/informationDetail", InfoRoutes::examNewsDetail);
        s.route("webapp/front/searchRecommend", InfoRoutes::hotCourses);
        s.route("webapp/exam/searchRecommendWords", InfoRoutes::hotPapers);
        s.route("webapp/exam/list", InfoRoutes::papers);
    }

    /** One home notice by noticeId: {title, content} as the detail screen reads it. */
    private static Object notice(BackendServer.Req r) {
        JsonObject n = r.server.store.byId("notices", r.integer("noticeId", 0));
        return n == null ? result(1, "公告不存在", null) : ok(copy(n));
    }

    // ---- articles ------------------------------------------------------------------------------

    /**
     * Articles of a subject (none: all) whose title holds queryKey, sorted by orderby (1 time
     * ascending, 2 clicks descending, 3 or none time descending, 4 clicks ascending), paged; with
     * the article subjects for the filter.
     */
    private static Object articles(BackendServer.Req r) {
        Store store = r.server.store;
        int subjectId = r.integer("subjectId", 0);
        String key = r.str("queryKey").trim();
        List<JsonObject> rows = store.rows("articles", a -> "info".equals(Store.s(a, "kind"))
                && (subjectId == 0 || Store.i(a, "subjectId") == subjectId) && Store.s(a, "title").contains(key));
        int order = r.integer("orderby", 3);
        Comparator<JsonObject> by = TabRoutes.by(order == 2 || order == 4 ? "clickNum" : "createTime");
        rows.sort(order == 1 || order == 4 ? by : by.reversed());
        Map<String, Object> entity = TabRoutes.page(rows, r, "articleList");
        entity.put("subjectList", TabRoutes.copies(store.rows("subjects", x -> "article".equals(Store.s(x, "type")))));
        return web(true, "", entity);
    }

    /** One article, counted as read once more; userPraise when the user likes it. */
    private static Object article(BackendServer.Req r) {
        JsonObject a = r.server.store.byId("articles", r.integer("id", 0));
        if (a == null) {
            return web(false, "资讯不存在", null);
        }
        a.addProperty("clickNum", Store.i(a, "clickNum") + 1);
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("article", copy(a));
        entity.put("content", Store.s(a, "content"));
        entity.put("userPraise", praiseOf(r, a) != null);
        return web(true, "", entity);
    }

    /** Likes the article for the user, or takes the like back when there is one. */
    private static Object praise(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject a = store.byId("articles", r.integer("articleId", 0));
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        if (a == null) {
            return web(false, "资讯不存在", null);
        }
        JsonObject mine = praiseOf(r, a);
        if (mine != null) {
            store.remove("articlePraises", p -> p == mine);
            a.addProperty("praiseCount", Store.i(a, "praiseCount") - 1);
            return web(true, "已取消点赞", null);
        }
        JsonObject p = new JsonObject();
        p.addProperty("articleId", Store.i(a, "id"));
        p.addProperty("userId", r.integer("userId", 0));
        store.insert("articlePraises", p);
        a.addProperty("praiseCount", Store.i(a, "praiseCount") + 1);
        return web(true, "点赞成功", null);
    }

    private static JsonObject praiseOf(BackendServer.Req r, JsonObject a) {
        int userId = r.integer("userId", 0);
        return r.server.store.first("articlePraises",
                p -> Store.i(p, "articleId") == Store.i(a, "id") && Store.i(p, "userId") == userId);
    }

    /**
     * Exam news of an exam subject (0 or none: all; a subject includes its own subjects), newest
     * first; orderby 4 only the recommended, 5 only the others; paged; with the subjects under the
     * chosen one.
     */
    private static Object examNews(BackendServer.Req r) {
        Store store = r.server.store;
        int subjectId = r.integer("subjectId", 0);
        int order = r.integer("orderby", 0);
        List<JsonObject> rows = store.rows("articles", a -> "exam".equals(Store.s(a, "kind"))
                && inSubject(store, Store.i(a, "subjectId"), subjectId)
                && (order != 4 || Store.i(a, "recommend") == 1) && (order != 5 || Store.i(a, "recommend") == 0));
        rows.sort(TabRoutes.by("createTime").reversed());
        Map<String, Object> entity = TabRoutes.page(rows, r, "articleList");
        entity.put("sonSubjectList", TabRoutes.copies(store.rows("subjects",
                x -> "exam".equals(Store.s(x, "type")) && Store.i(x, "parentId") == subjectId)));
        return web(true, "", entity);
    }

    private static boolean inSubject(Store store, int rowSubject, int wanted) {
        if (wanted == 0 || rowSubject == wanted) {
            return true;
        }
        JsonObject subject = store.byId("subjects", rowSubject);
        return subject != null && Store.i(subject, "parentId") == wanted;
    }

    /** One exam news article with its subject's name, counted as read once more. */
    private static Object examNewsDetail(BackendServer.Req r) {
        JsonObject a = r.server.store.byId("articles", r.integer("articleId", 0));
        if (a == null) {
            return web(false, "资讯不存在", null);
        }
        a.addProperty("clickNum", Store.i(a, "clickNum") + 1);
        JsonObject subject = r.server.store.byId("subjects", Store.i(a, "subjectId"));
        JsonObject name = new JsonObject();
        name.addProperty("subjectName", subject == null ? "" : Store.s(subject, "subjectName"));
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("article", copy(a));
        entity.put("subjectName", name);
        entity.put("content", Store.s(a, "content"));
        return web(true, "", entity);
    }

    // ---- search of courses and papers ------------------------------------------------------------

    /** The six most studied courses as hot search words. */
    private static Object hotCourses(BackendServer.Req r) {
        List<JsonObject> rows = r.server.store.rows("courseware", c -> true);
        rows.sort(TabRoutes.by("studyNum").reversed());
        return web(true, "", TabRoutes.copies(rows.subList(0, Math.min(6, rows.size()))));
    }

    /** The exams (not questionnaires), newest first, as hot search words: {id, title}. */
    private static Object hotPapers(BackendServer.Req r) {
        List<Object> words = new ArrayList<>();
        for (JsonObject e : exams(r, "")) {
            JsonObject w = new JsonObject();
            w.addProperty("id", Store.i(e, "id"));
            w.addProperty("title", Store.s(e, "name"));
            words.add(w);
        }
        return web(true, "", words);
    }

    /** Exams whose name holds name, newest first, paged; the catalogue's filters (PractiseRoutes). */
    private static Object papers(BackendServer.Req r) {
        return PractiseRoutes.papers(r);
    }

    private static List<JsonObject> exams(BackendServer.Req r, String key) {
        List<JsonObject> rows = r.server.store.rows("exams",
                e -> Store.i(e, "paperType") == 1 && Store.s(e, "name").contains(key));
        rows.sort(TabRoutes.by("startExamTime").reversed());
        return rows;
    }
}
