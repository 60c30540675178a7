/*
 * Part of the backend replacement (stubs/server): exam catalogue and practice. The catalogue's
 * papers are the rows of exams that have a sellType (examPaper, practiceQuestion, passThrough,
 * examPackage, examTimed); each one's id is also its paperId and the id of its examPapers row,
 * which holds its price (sellingPrice). Their questions are rows of examQuestions (a comprehensive
 * question's parts have its id as parentId). A timed or ordinary paper is answered and scored by
 * ExamRoutes (examRecords); practice and pass-through hand-ins are kept in practiceRecords, the
 * questions of ordered practice done so far in orderRecords, wrong answers in errorQuestions.
 * A user owns a paper that is free, paid for (a SUCCESS order of its paperId), put down for
 * (examAssignments) or in an owned package; a membership of one of its memberTypeIds makes it
 * free for that user.
 */
package backend;

import static backend.BackendServer.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class PractiseRoutes {

    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The sell types in the order the list's filter shows them: [code, label]. */
    private static final String[][] SELL_TYPES = {{"examPaper", "试卷"}, {"practiceQuestion", "练习题库"},
            {"passThrough", "闯关"}, {"examPackage", "考试套餐"}, {"examTimed", "定时试卷"}};

    private PractiseRoutes() {
    }

    static void register(BackendServer s) {
        s.route("webapp/exam/index", PractiseRoutes::home);
        s.route("webapp/exam/info", PractiseRoutes::info);
        s.route("webapp/enrollTimed", PractiseRoutes::enrol);
        s.route("webapp/exam/collectPaper", r -> paperFavourite(r, true));
        s.route("webapp/exam/cancelCollectPaper", r -> paperFavourite(r, false));
        s.route("webapp/exam/passThrough", PractiseRoutes::passThrough);
        s.route("webapp/exam/practiceQuestion", PractiseRoutes::practice);
        s.route("webapp/exam/addPaperRecord", PractiseRoutes::handIn);
        s.route("webapp/exam/questionInfo", PractiseRoutes::questionInfo);
        s.route("webapp/app/getOrderQuestion", PractiseRoutes::orderQuestions);
        s.route("webapp/orderProblom/submitRecord", PractiseRoutes::orderRecord);
        s.route("webapp/resetQuestion", PractiseRoutes::reset);
        s.route("webapp/practiceQuestion/orderProblem", PractiseRoutes::orderCard);
        s.route("webapp/exam/ucExamError", PractiseRoutes::wrongQuestions);
        s.route("webapp/exam/deleteErrorQst", PractiseRoutes::deleteWrong);
    }

    // ---- exam home and the paper list ----------------------------------------------------------

    /** The exam majors, and the hot (most bought) and newest papers of a subject (0: all). */
    private static Object home(BackendServer.Req r) {
        Store store = r.server.store;
        int subjectId = r.integer("subjectId", 0);
        List<JsonObject> rows = store.rows("exams", e -> e.has("sellType") && inSubject(store, Store.i(e, "subjectId"), subjectId));
        Map<String, Object> m = new LinkedHashMap<>();
        List<JsonObject> majors = new ArrayList<>();
        for (JsonObject s : store.rows("subjects", x -> "exam".equals(Store.s(x, "type")) && Store.i(x, "parentId") == 0)) {
            majors.add(subject(s));
        }
        m.put("examSubjectList", majors);
        rows.sort(TabRoutes.by("virtualSell").reversed());
        m.put("hotPaperList", items(store, rows.subList(0, Math.min(8, rows.size()))));
        rows.sort(TabRoutes.by("createTime").reversed());
        m.put("newPaperList", items(store, rows.subList(0, Math.min(8, rows.size()))));
        return web(true, "", m);
    }

    /**
     * The papers (exams, not questionnaires) whose name holds name, of a subject (with its own
     * subjects), a sell type, a paper type (type), free (isFree true) or paid (false), with a
     * bargain (isBargainIng true), free for a member type; sorted by order (NEW / ascNew: time,
     * DESCENDING / ASCENDING: price, FOLLOW / ascFollow: buyers; else the newest exam first),
     * paged; with the filter's choices. Also the paper search's answer (InfoRoutes).
     */
    static Object papers(BackendServer.Req r) {
        Store store = r.server.store;
        String name = r.str("name").trim();
        String sellType = r.str("sellType");
        String isFree = r.str("isFree");
        boolean bargain = "true".equals(r.str("isBargainIng"));
        int subjectId = r.integer("subjectId", 0);
        int type = r.integer("type", 0);
        int memberTypeId = r.integer("memberTypeId", 0);
        List<JsonObject> rows = store.rows("exams", e -> Store.i(e, "paperType") == 1 && Store.s(e, "name").contains(name)
                && (sellType.isEmpty() || sellType.equals(Store.s(e, "sellType")))
                && (subjectId <= 0 || inSubject(store, Store.i(e, "subjectId"), subjectId))
                && (type <= 0 || Store.i(e, "examTypeId") == type)
                && (!"true".equals(isFree) || price(store, e) == 0)
                && (!"false".equals(isFree) || price(store, e) > 0)
                && (!bargain || e.has("bargainActivityDto"))
                && (memberTypeId <= 0 || ids(e, "memberTypeIds").contains(memberTypeId)));
        String order = r.str("order");
        Comparator<JsonObject> by;
        if (order.equals("NEW") || order.equals("ascNew")) {
            by = TabRoutes.by("createTime");
        } else if (order.equals("DESCENDING") || order.equals("ASCENDING")) {
            by = Comparator.comparingDouble(e -> price(store, e));
        } else if (order.equals("FOLLOW") || order.equals("ascFollow")) {
            by = TabRoutes.by("virtualSell");
        } else {
            by = TabRoutes.by("startExamTime");
        }
        rows.sort(order.startsWith("asc") || order.equals("ASCENDING") ? by : by.reversed());
        int bargains = 0;
        for (JsonObject e : rows) {
            bargains += e.has("bargainActivityDto") ? 1 : 0;
        }
        Map<String, Object> entity = TabRoutes.page(items(store, rows), r, "paperList");
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("bargainCount", bargains);
        entity.put("queryPaper", query);
        entity.put("sonSubjectList", sonSubjects(store, subjectId));
        List<List<String>> sellTypes = new ArrayList<>();
        for (String[] t : SELL_TYPES) {
            sellTypes.add(Arrays.asList(t));
        }
        entity.put("sellTypeList", sellTypes);
        entity.put("paperTypeList", TabRoutes.copies(store.rows("examTypes", x -> true)));
        entity.put("memberTypeList", TabRoutes.copies(store.rows("memberTypes", x -> true)));
        return web(true, "", entity);
    }

    /** The subjects under a subject; for one without any, those beside it; for none, all of them. */
    private static List<JsonObject> sonSubjects(Store store, int subjectId) {
        JsonObject subject = store.byId("subjects", subjectId);
        int parent = subject == null ? -1 : store.rows("subjects", x -> Store.i(x, "parentId") == subjectId).isEmpty()
                ? Store.i(subject, "parentId") : subjectId;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.rows("subjects", x -> "exam".equals(Store.s(x, "type"))
                && (parent < 0 ? Store.i(x, "parentId") > 0 : Store.i(x, "parentId") == parent))) {
            out.add(subject(s));
        }
        return out;
    }

    // ---- paper detail ------------------------------------------------------------------------------

    /**
     * A paper (TestDetailsEntity): what it is and costs, whether the user may take it (isOk: owned,
     * or free as a member, hasVip), enrolled (timed), favourited it, the attempts, the last result,
     * the papers of a package, papers of the same subject and the users who took it lately.
     */
    private static Object info(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject exam = paper(store, r.integer("paperId", 0));
        if (exam == null) {
            return web(false, "试卷不存在", null);
        }
        int userId = r.integer("userId", 0);
        int examId = Store.i(exam, "id");
        JsonObject paper = new JsonObject();
        paper.addProperty("id", examId);
        paper.addProperty("name", Store.s(exam, "name"));
        paper.addProperty("title", Store.s(exam, "name"));
        paper.addProperty("info", Store.s(exam, "info"));
        JsonObject subject = store.byId("subjects", Store.i(exam, "subjectId"));
        paper.addProperty("subjectName", subject == null ? "" : Store.s(subject, "subjectName"));
        paper.addProperty("sellType", sellType(exam));
        paper.addProperty("sellingPrice", price(store, exam));
        paper.addProperty("qstCount", questionCount(store, exam));
        paper.addProperty("joinFrequency", Store.i(exam, "examNum"));
        paper.addProperty("virtualSell", Store.i(exam, "virtualSell"));
        for (String f : new String[] {"level", "validityType", "validityData", "timeType", "startExamTime", "endExamTime",
                "address", "buttonTitle"}) {
            paper.addProperty(f, Store.s(exam, f));
        }
        paper.addProperty("delayTime", Store.i(exam, "delayTime"));
        paper.addProperty("shareUrl", r.server.root() + "front/exam/" + examId);
        JsonObject entity = new JsonObject();
        entity.add("queryPaper", paper);
        if (exam.has("bargainActivityDto")) {
            entity.add("bargainActivityDto", exam.get("bargainActivityDto").deepCopy());
        }
        JsonObject running = store.first("bargainPublishes", b -> Store.i(b, "userId") == userId
                && Store.i(b, "courseId") == examId && "BARGAINING".equals(Store.s(b, "states")));
        if (running != null) {
            JsonObject publish = new JsonObject();
            publish.addProperty("id", Store.i(running, "id"));
            entity.add("bargainPublishDto", publish);
        }
        List<JsonObject> records = store.rows("examRecords", x -> Store.i(x, "userId") == userId && Store.i(x, "examId") == examId);
        records.sort(TabRoutes.by("submitTime").thenComparing(TabRoutes.by("id")));
        int frequency = Store.i(exam, "examNum");
        boolean member = member(store, exam, userId);
        entity.addProperty("isOk", owned(store, exam, userId) || member);
        entity.addProperty("hasVip", member);
        entity.addProperty("enroll", enrolled(store, examId, userId));
        entity.addProperty("isFavorites", favourite(store, examId, userId) != null);
        entity.addProperty("lastPaperRecord", records.isEmpty() ? 0 : Store.i(records.get(records.size() - 1), "id"));
        entity.addProperty("joinFrequency", frequency);
        entity.addProperty("doPaperRecordNum", records.size());
        entity.addProperty("remainderDoPaperRecordNum", frequency > 0 ? Math.max(0, frequency - records.size()) : -1);
        JsonArray contents = new JsonArray();
        for (int id : ids(exam, "packagePaperIds")) {
            JsonObject x = paper(store, id);
            if (x != null) {
                JsonObject item = item(store, x);
                item.addProperty("joinFrequency", Store.i(x, "examNum"));
                item.addProperty("qstCount", questionCount(store, x));
                contents.add(item);
            }
        }
        entity.add("paperList", contents);
        List<JsonObject> alike = store.rows("exams", e -> e.has("sellType") && Store.i(e, "id") != examId
                && Store.i(e, "subjectId") == Store.i(exam, "subjectId"));
        entity.add("recommendPaperList", BackendServer.GSON.toJsonTree(items(store, alike.subList(0, Math.min(4, alike.size())))));
        entity.add("userList", BackendServer.GSON.toJsonTree(takers(store, examId)));
        return web(true, "", entity);
    }

    /** The users who handed in the paper, the latest first: {displayName, picImg}. */
    private static List<JsonObject> takers(Store store, int examId) {
        List<JsonObject> done = store.rows("examRecords", x -> Store.i(x, "examId") == examId);
        done.addAll(store.rows("practiceRecords", x -> Store.i(x, "examId") == examId));
        done.sort(TabRoutes.by("submitTime").reversed());
        Set<Integer> seen = new LinkedHashSet<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : done) {
            JsonObject user = store.byId("users", Store.i(x, "userId"));
            if (user != null && seen.add(Store.i(user, "id"))) {
                JsonObject u = new JsonObject();
                u.addProperty("displayName", Store.s(user, "name"));
                u.addProperty("picImg", Store.s(user, "picImg"));
                out.add(u);
            }
        }
        return out;
    }

    /** Enrols the user in a timed paper he may take, up to its start. */
    private static Object enrol(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject exam = paper(store, r.integer("paperId", 0));
        int userId = r.integer("userId", 0);
        if (exam == null) {
            return web(false, "试卷不存在", null);
        }
        if (!owned(store, exam, userId) && !member(store, exam, userId)) {
            return web(false, "请先购买该试卷", null);
        }
        if (enrolled(store, Store.i(exam, "id"), userId)) {
            return web(false, "您已报名该考试", null);
        }
        if (!LocalDateTime.now().isBefore(ExamRoutes.time(Store.s(exam, "startExamTime")))) {
            return web(false, "报名已截止", null);
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("examId", Store.i(exam, "id"));
        row.addProperty("enrollTime", LocalDateTime.now().format(SECONDS));
        store.insert("examEnrolments", row);
        return web(true, "报名成功", null);
    }

    private static Object paperFavourite(BackendServer.Req r, boolean add) {
        Store store = r.server.store;
        JsonObject exam = paper(store, r.integer("paperId", 0));
        int userId = r.integer("userId", 0);
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        if (exam == null) {
            return web(false, "试卷不存在", null);
        }
        JsonObject have = favourite(store, Store.i(exam, "id"), userId);
        if (add == (have != null)) {
            return web(false, add ? "已收藏过该试卷" : "未收藏该试卷", null);
        }
        if (add) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("examId", Store.i(exam, "id"));
            row.addProperty("addTime", LocalDateTime.now().format(SECONDS));
            store.insert("paperFavorites", row);
            return web(true, "收藏成功", null);
        }
        store.remove("paperFavorites", f -> f == have);
        return web(true, "取消收藏成功", null);
    }

    // ---- pass-through and practice ----------------------------------------------------------------

    /** The levels of a pass-through paper (its questions by level, levelTime minutes each) and its best. */
    private static Object passThrough(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject exam = paper(store, r.integer("paperId", 0));
        int userId = r.integer("userId", 0);
        Object refused = refusal(store, exam, userId, "passThrough");
        if (refused != null) {
            return refused;
        }
        Map<Integer, JsonArray> levels = new TreeMap<>();
        for (JsonObject q : questions(store, Store.i(exam, "id"))) {
            levels.computeIfAbsent(Store.i(q, "level"), k -> new JsonArray()).add(question(store, q, userId));
        }
        JsonArray middles = new JsonArray();
        for (JsonArray list : levels.values()) {
            JsonObject level = new JsonObject();
            level.addProperty("replyTime", Store.i(exam, "levelTime"));
            level.add("queryQuestionList", list);
            middles.add(level);
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("examPaper", examPaper(exam));
        entity.put("passThroughMiddleList", middles);
        JsonObject best = null;
        for (JsonObject x : store.rows("practiceRecords", x -> Store.i(x, "examId") == Store.i(exam, "id")
                && Store.i(x, "levels") > 0 && Store.i(x, "passed") == Store.i(x, "levels"))) {
            best = best == null || Store.i(x, "testTime") < Store.i(best, "testTime") ? x : best;
        }
        if (best != null) {
            JsonObject champion = new JsonObject();
            champion.addProperty("displayName", Store.s(store.byId("users", Store.i(best, "userId")), "name"));
            entity.put("championUser", champion);
            JsonObject time = new JsonObject();
            time.addProperty("testTime", Store.i(best, "testTime"));
            entity.put("queryPaperRecord", time);
        }
        entity.put("userList", takers(store, Store.i(exam, "id")));
        return web(true, "", entity);
    }

    /** Questions of a practice paper: all in order, or questionsNum of them at random (in paper order). */
    private static Object practice(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject exam = paper(store, r.integer("paperId", 0));
        int userId = r.integer("userId", 0);
        Object refused = refusal(store, exam, userId, null);
        if (refused != null) {
            return refused;
        }
        List<JsonObject> chosen = questions(store, Store.i(exam, "id"));
        int wanted = r.integer("questionsNum", 0);
        if (wanted > 0 && wanted < chosen.size()) {
            Collections.shuffle(chosen);
            chosen = new ArrayList<>(chosen.subList(0, wanted));
            chosen.sort(TabRoutes.by("sort"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : chosen) {
            list.add(question(store, q, userId));
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("examPaper", examPaper(exam));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("currentPage", 1);
        page.put("totalResultSize", list.size());
        entity.put("page", page);
        entity.put("queryQuestionList", list);
        return web(true, "", entity);
    }

    /**
     * A practice or pass-through hand-in (paperRecord.epId, paperRecord.testTime in ms,
     * record[n].qstIdsLite and .userAnswer): kept with its score and, for a pass-through, the
     * levels passed (every question of the level right); wrong answers join the user's wrong
     * questions. An epId that is no paper is a practice of wrong questions.
     */
    private static Object handIn(BackendServer.Req r) {
        Store store = r.server.store;
        int userId = r.integer("userId", 0);
        int epId = r.integer("paperRecord.epId", 0);
        JsonObject exam = paper(store, epId);
        JsonObject answers = new JsonObject();
        for (int n = 0; r.params.containsKey("record[" + n + "].qstIdsLite"); n++) {
            answers.addProperty(r.str("record[" + n + "].qstIdsLite"), r.str("record[" + n + "].userAnswer").trim());
        }
        if (exam == null && answers.size() == 0) {
            return web(false, "试卷不存在", null);
        }
        int score = 0;
        Map<Integer, Boolean> levels = new TreeMap<>();
        for (Map.Entry<String, JsonElement> a : answers.entrySet()) {
            JsonObject q = store.byId("examQuestions", Integer.parseInt(a.getKey()));
            if (q == null) {
                continue;
            }
            boolean right = ExamRoutes.right(q, a.getValue().getAsString());
            score += right ? Store.i(q, "score") : 0;
            levels.merge(Store.i(q, "level"), right, Boolean::logicalAnd);
            if (!right && !a.getValue().getAsString().isEmpty() && store.first("errorQuestions",
                    e -> Store.i(e, "userId") == userId && Store.i(e, "qstId") == Store.i(q, "id")) == null) {
                JsonObject wrong = new JsonObject();
                wrong.addProperty("userId", userId);
                wrong.addProperty("qstId", Store.i(q, "id"));
                wrong.addProperty("addTime", LocalDateTime.now().format(SECONDS));
                store.insert("errorQuestions", wrong);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("examId", epId);
        record.addProperty("kind", exam == null ? "error" : sellType(exam));
        record.addProperty("testTime", r.integer("paperRecord.testTime", 0));
        if (exam != null && "passThrough".equals(sellType(exam))) {
            record.addProperty("levels", levels.size());
            record.addProperty("passed", (int) levels.values().stream().filter(b -> b).count());
        }
        record.addProperty("score", score);
        record.addProperty("submitTime", LocalDateTime.now().format(SECONDS));
        record.add("answers", answers);
        store.insert("practiceRecords", record);
        JsonObject id = new JsonObject();
        id.addProperty("id", Store.i(record, "id"));
        return web(true, "提交成功", id);
    }

    /** Questions by id (qstIds, comma-separated), with the answer, analysis and the user's note. */
    private static Object questionInfo(BackendServer.Req r) {
        Store store = r.server.store;
        List<JsonObject> list = new ArrayList<>();
        for (int id : ids(r.str("qstIds"))) {
            JsonObject q = store.byId("examQuestions", id);
            if (q != null) {
                list.add(question(store, q, r.integer("userId", 0)));
            }
        }
        return list.isEmpty() ? web(false, "试题不存在", null) : web(true, "", list);
    }

    // ---- ordered practice ----------------------------------------------------------------------------

    /** One page of a practice paper's questions, in order. */
    private static Object orderQuestions(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject exam = paper(store, r.integer("paperId", 0));
        int userId = r.integer("userId", 0);
        Object refused = refusal(store, exam, userId, null);
        if (refused != null) {
            return refused;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : questions(store, Store.i(exam, "id"))) {
            list.add(question(store, q, userId));
        }
        Map<String, Object> entity = TabRoutes.page(list, r, "queryQuestionList");
        entity.put("examPaper", examPaper(exam));
        return web(true, "", entity);
    }

    /** Keeps a question of a paper as done by the user (once). */
    private static Object orderRecord(BackendServer.Req r) {
        Store store = r.server.store;
        int userId = r.integer("userId", 0);
        int examId = r.integer("paperId", 0);
        int qstId = r.integer("questionId", 0);
        if (store.byId("examQuestions", qstId) == null) {
            return web(false, "试题不存在", null);
        }
        if (done(store, userId, examId).contains(qstId)) {
            return web(true, "", null);
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("examId", examId);
        row.addProperty("qstId", qstId);
        row.addProperty("time", LocalDateTime.now().format(SECONDS));
        store.insert("orderRecords", row);
        return web(true, "", null);
    }

    /** Forgets the questions of a paper the user has done. */
    private static Object reset(BackendServer.Req r) {
        int userId = r.integer("userId", 0);
        int examId = r.integer("paperId", 0);
        if (paper(r.server.store, examId) == null) {
            return web(false, "试卷不存在", null);
        }
        r.server.store.remove("orderRecords", x -> Store.i(x, "userId") == userId && Store.i(x, "examId") == examId);
        return web(true, "重置成功", null);
    }

    /** The answer card of ordered practice: the paper's question ids in order, those done. */
    private static Object orderCard(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject exam = paper(store, r.integer("paperId", 0));
        if (exam == null) {
            return web(false, "试卷不存在", null);
        }
        List<Integer> numbers = new ArrayList<>();
        for (JsonObject q : questions(store, Store.i(exam, "id"))) {
            numbers.add(Store.i(q, "id"));
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("number", numbers);
        StringBuilder done = new StringBuilder();
        for (int id : done(store, r.integer("userId", 0), Store.i(exam, "id"))) {
            done.append(done.length() == 0 ? "" : ",").append(id);
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("userQUestions", done.toString());
        entity.put("titleNumber", Collections.singletonList(group));
        return web(true, "", entity);
    }

    private static List<Integer> done(Store store, int userId, int examId) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject x : store.rows("orderRecords", x -> Store.i(x, "userId") == userId && Store.i(x, "examId") == examId)) {
            out.add(Store.i(x, "qstId"));
        }
        return out;
    }

    // ---- wrong questions ------------------------------------------------------------------------------

    /**
     * The user's wrong questions by subject: without pointId the exam majors that hold some
     * ({id, name}); with a major's id its subjects, each with its wrong questions' ids.
     */
    private static Object wrongQuestions(BackendServer.Req r) {
        Store store = r.server.store;
        int userId = r.integer("userId", 0);
        Map<Integer, List<Integer>> bySubject = new TreeMap<>();
        for (JsonObject e : store.rows("errorQuestions", e -> Store.i(e, "userId") == userId)) {
            JsonObject q = store.byId("examQuestions", Store.i(e, "qstId"));
            int subjectId = q == null ? 0 : subjectOf(store, q);
            if (subjectId > 0) {
                bySubject.computeIfAbsent(subjectId, k -> new ArrayList<>()).add(Store.i(q, "id"));
            }
        }
        List<JsonObject> groups = new ArrayList<>();
        String pointId = r.str("pointId").trim();
        for (JsonObject s : store.rows("subjects", x -> "exam".equals(Store.s(x, "type")))) {
            List<Integer> mine = new ArrayList<>();
            for (Map.Entry<Integer, List<Integer>> e : bySubject.entrySet()) {
                JsonObject sub = store.byId("subjects", e.getKey());
                if (pointId.isEmpty() ? sub != null && Store.i(sub, "parentId") == Store.i(s, "id") : e.getKey() == Store.i(s, "id")) {
                    mine.addAll(e.getValue());
                }
            }
            if (mine.isEmpty() || !pointId.isEmpty() && Store.i(s, "parentId") != r.integer("pointId", 0)) {
                continue;
            }
            JsonObject g = new JsonObject();
            g.addProperty("id", Store.i(s, "id"));
            g.addProperty("name", Store.s(s, "subjectName"));
            if (!pointId.isEmpty()) {
                StringBuilder qstIds = new StringBuilder();
                for (int id : mine) {
                    qstIds.append(qstIds.length() == 0 ? "" : ",").append(id);
                }
                g.addProperty("errorQstIds", qstIds.toString());
                g.addProperty("errorQstCount", mine.size());
            }
            groups.add(g);
        }
        Map<String, Object> m = new LinkedHashMap<>(web(true, "", groups));
        m.put("dispaly", false);
        return m;
    }

    /** Takes questions (qstIds, comma-separated) off the user's wrong questions. */
    private static Object deleteWrong(BackendServer.Req r) {
        int userId = r.integer("userId", 0);
        List<Integer> ids = ids(r.str("qstIds"));
        boolean removed = r.server.store.remove("errorQuestions", e -> Store.i(e, "userId") == userId && ids.contains(Store.i(e, "qstId")));
        return removed ? web(true, "删除成功", null) : web(false, "没有可删除的错题", null);
    }

    // ---- ownership (also ExamRoutes' check before an answer) ---------------------------------------

    /** A catalogue paper the user may take: owned or free as a member, and for a timed one enrolled. */
    static boolean owns(Store store, JsonObject exam, int userId) {
        return exam.has("sellType") && (owned(store, exam, userId) || member(store, exam, userId))
                && (!"examTimed".equals(sellType(exam)) || enrolled(store, Store.i(exam, "id"), userId));
    }

    private static boolean owned(Store store, JsonObject exam, int userId) {
        int examId = Store.i(exam, "id");
        return price(store, exam) == 0
                || store.first("orders", o -> Store.i(o, "userId") == userId && "SUCCESS".equals(Store.s(o, "states"))
                && Store.i(o, "paperId") == Store.i(exam, "paperId")) != null
                || store.first("examAssignments", a -> Store.i(a, "userId") == userId && Store.i(a, "examId") == examId) != null
                || store.first("exams", p -> ids(p, "packagePaperIds").contains(examId) && owned(store, p, userId)) != null;
    }

    /** A membership (not ended) of one of the paper's member types, or of its package's. */
    private static boolean member(Store store, JsonObject exam, int userId) {
        String today = LocalDate.now().toString();
        for (JsonObject m : store.rows("memberships", m -> Store.i(m, "userId") == userId && today.compareTo(Store.s(m, "endTime")) <= 0)) {
            int type = Store.i(m, "memberTypeId");
            if (ids(exam, "memberTypeIds").contains(type) || store.first("exams", p -> ids(p, "packagePaperIds")
                    .contains(Store.i(exam, "id")) && ids(p, "memberTypeIds").contains(type)) != null) {
                return true;
            }
        }
        return false;
    }

    private static boolean enrolled(Store store, int examId, int userId) {
        return store.first("examEnrolments", e -> Store.i(e, "userId") == userId && Store.i(e, "examId") == examId) != null;
    }

    /** Why the user can't have the questions of a paper (of a sell type), or null. */
    private static Object refusal(Store store, JsonObject exam, int userId, String sellType) {
        if (exam == null || sellType != null && !sellType.equals(sellType(exam))) {
            return web(false, "试卷不存在", null);
        }
        return owned(store, exam, userId) || member(store, exam, userId) ? null : web(false, "请先购买该试卷", null);
    }

    // ---- rows ------------------------------------------------------------------------------------

    private static JsonObject paper(Store store, int id) {
        JsonObject exam = store.byId("exams", id);
        return exam != null && Store.i(exam, "paperType") == 1 ? exam : null;
    }

    private static String sellType(JsonObject exam) {
        return exam.has("sellType") ? Store.s(exam, "sellType") : "examPaper";
    }

    /** The price of the paper's examPapers row (sellingPrice), 0 when it has none. */
    private static double price(Store store, JsonObject exam) {
        JsonObject paper = store.byId("examPapers", Store.i(exam, "paperId"));
        return paper != null && paper.has("sellingPrice") ? paper.get("sellingPrice").getAsDouble() : 0;
    }

    /** A paper as lists show it: {id, name, sellType, sellingPrice}. */
    private static JsonObject item(Store store, JsonObject exam) {
        JsonObject item = new JsonObject();
        item.addProperty("id", Store.i(exam, "id"));
        item.addProperty("name", Store.s(exam, "name"));
        item.addProperty("sellType", sellType(exam));
        item.addProperty("sellingPrice", price(store, exam));
        return item;
    }

    private static List<JsonObject> items(Store store, List<JsonObject> exams) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : exams) {
            out.add(item(store, e));
        }
        return out;
    }

    private static JsonObject examPaper(JsonObject exam) {
        JsonObject p = new JsonObject();
        p.addProperty("id", Store.i(exam, "id"));
        p.addProperty("subjectId", Store.i(exam, "subjectId"));
        p.addProperty("name", Store.s(exam, "name"));
        p.addProperty("replyTime", Store.i(exam, "replyTime"));
        return p;
    }

    private static int questionCount(Store store, JsonObject exam) {
        int n = questions(store, Store.i(exam, "paperId")).size();
        for (int id : ids(exam, "packagePaperIds")) {
            JsonObject x = paper(store, id);
            n += x == null ? 0 : questions(store, Store.i(x, "paperId")).size();
        }
        return n;
    }

    private static List<JsonObject> questions(Store store, int paperId) {
        List<JsonObject> rows = store.rows("examQuestions", q -> paperId > 0 && Store.i(q, "paperId") == paperId);
        rows.sort(TabRoutes.by("sort"));
        return rows;
    }

    /**
     * A question as the practice screens read it (QuestionBean): its options (optionList and
     * options), answer (optAnswer, isAsr), analysis, the user's favourite and note, and for a
     * comprehensive question its parts.
     */
    private static JsonObject question(Store store, JsonObject q, int userId) {
        int id = Store.i(q, "id");
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("qstId", id);
        m.addProperty("qstType", Store.i(q, "qstType"));
        m.addProperty("qstContent", Store.s(q, "qstContent"));
        m.addProperty("score", Store.i(q, "score"));
        m.addProperty("sort", Store.i(q, "sort"));
        JsonArray options = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("optionList")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("qstType", Store.i(q, "qstType"));
            o.addProperty("optOrderNum", o.get("optOrder").getAsString().charAt(0) - 'A' + 1);
            options.add(o);
        }
        m.add("optionList", options);
        m.add("options", options.deepCopy());
        m.addProperty("optAnswer", Store.s(q, "answer"));
        m.addProperty("isAsr", Store.s(q, "answer"));
        m.addProperty("qstAnalyze", Store.s(q, "qstAnalyze"));
        m.addProperty("pointName", Store.s(q, "pointName"));
        JsonObject favourite = store.first("examFavorites", f -> Store.i(f, "userId") == userId && Store.i(f, "qstId") == id);
        m.addProperty("favoritesId", favourite == null ? 0 : Store.i(favourite, "id"));
        JsonObject note = store.first("examNotes", n -> Store.i(n, "userId") == userId && Store.i(n, "qstId") == id);
        m.addProperty("noteContent", note == null ? "" : Store.s(note, "noteContent"));
        m.add("fillList", new JsonArray());
        m.add("userFillList", new JsonArray());
        JsonArray parts = new JsonArray();
        List<JsonObject> children = store.rows("examQuestions", c -> Store.i(c, "parentId") == id);
        children.sort(TabRoutes.by("sort"));
        for (JsonObject c : children) {
            parts.add(question(store, c, userId));
        }
        m.add("queryQuestionList", parts);
        return m;
    }

    /** The subject of a question: that of the paper holding it (or its comprehensive question). */
    private static int subjectOf(Store store, JsonObject q) {
        JsonObject parent = Store.i(q, "parentId") > 0 ? store.byId("examQuestions", Store.i(q, "parentId")) : q;
        int paperId = parent == null ? 0 : Store.i(parent, "paperId");
        JsonObject exam = store.first("exams", e -> Store.i(e, "paperId") == paperId && Store.i(e, "subjectId") > 0);
        return exam == null ? 0 : Store.i(exam, "subjectId");
    }

    private static JsonObject favourite(Store store, int examId, int userId) {
        return store.first("paperFavorites", f -> Store.i(f, "userId") == userId && Store.i(f, "examId") == examId);
    }

    private static JsonObject subject(JsonObject s) {
        JsonObject m = new JsonObject();
        m.addProperty("subjectId", Store.i(s, "id"));
        m.addProperty("subjectName", Store.s(s, "subjectName"));
        return m;
    }

    /** True when the row's subject is the wanted one (0: any) or one of its subjects. */
    private static boolean inSubject(Store store, int rowSubject, int wanted) {
        if (wanted <= 0 || rowSubject == wanted) {
            return true;
        }
        JsonObject subject = store.byId("subjects", rowSubject);
        return subject != null && Store.i(subject, "parentId") == wanted;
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

    private static List<Integer> ids(String commaList) {
        List<Integer> out = new ArrayList<>();
        for (String s : commaList.split(",")) {
            try {
                out.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return out;
    }
}
