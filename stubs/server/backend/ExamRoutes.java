/*
 * Part of the backend replacement (stubs/server): exams and questionnaires. The user's lists,
 * the overview and its eligibility check, the paper, the submission (scored here from the
 * submitted answers against the correct answers kept per question), the result with its analysis,
 * the ranking, the exam history, and the per-question favourites, notes and error reports.
 * Exams (paperType 1) and questionnaires (2) share the tables exams, examAssignments and
 * examRecords; a paper's questions are the rows of examQuestions with its paperId.
 */
package backend;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;
import static backend.BackendServer.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExamRoutes {

    /** The answer of a check that sends the user to the result instead. */
    private static final int SHOW_RESULT = 3043;
    /** The answer of a check on a cancelled exam. */
    private static final int CANCELLED = 3044;
    /** Papers handed in this long after the end still count (the timer ends at the end). */
    private static final Duration SUBMIT_GRACE = Duration.ofMinutes(5);
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ExamRoutes() {
    }

    static void register(BackendServer s) {
        s.route("student/exam/user/myExam", r -> myList(r, 1));
        s.route("student/paperAsk/list", r -> myList(r, 2));
        s.route("student/exam/waitExamTimed", r -> overview(r, "考试"));
        s.route("student/paperAsk/detail", r -> overview(r, "问卷"));
        s.route("student/exam/paper/answerCheck", r -> check(r, 1));
        s.route("student/paperAsk/checkout", r -> check(r, 2));
        s.route("student/exam/paper/answer", r -> paper(r, 1));
        s.route("student/paperAsk/answer", r -> paper(r, 2));
        s.route("student/exam/paper/question", ExamRoutes::question);
        s.route("student/paperAsk/question", ExamRoutes::question);
        s.route("student/exam/ajax/newaddPaperRecord", r -> submit(r, 1));
        s.route("student/ajax/newaddPaperAskRecord", r -> submit(r, 2));
        s.route("student/exam/paper/report", ExamRoutes::report);
        s.route("student/paperAsk/report", ExamRoutes::questionnaireReport);
        s.route("student/exam/uc/ranking", ExamRoutes::ranking);
        s.route("webapp/exam/ucExamHistory", ExamRoutes::history);
        s.route("webapp/exam/queryQuestionAnalysis", ExamRoutes::analysis);
        s.route("webapp/exam/addOrUpdNote", ExamRoutes::note);
        s.route("webapp/exam/toFavorite", r -> favourite(r, true));
        s.route("webapp/exam/notFavorite", r -> favourite(r, false));
        s.route("webapp/exam/addQuestErrorCheck", ExamRoutes::errorReport);
    }

    // ---- lists ---------------------------------------------------------------------------------

    /**
     * The exams or questionnaires the user is put down for (examAssignments, as on the home tab),
     * latest start first, by state (-1 all, 0 not started, 1 under way, 2 ended), paged; each as
     * the home tab shows it (TabRoutes.examItem).
     */
    private static Object myList(BackendServer.Req r, int paperType) {
        Store store = r.server.store;
        int userId = userId(r);
        int state = r.integer("state", -1);
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : store.rows("examAssignments", a -> Store.i(a, "userId") == userId)) {
            JsonObject exam = store.byId("exams", Store.i(a, "examId"));
            if (exam != null && Store.i(exam, "paperType") == paperType && (state == -1 || state == state(exam, now))) {
                mine.add(exam);
            }
        }
        mine.sort(TabRoutes.by("startExamTime").reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject exam : mine) {
            items.add(TabRoutes.examItem(store, exam, userId));
        }
        return ok(TabRoutes.page(items, r, "paperList"));
    }

    private static int state(JsonObject exam, LocalDateTime now) {
        if (now.isBefore(time(Store.s(exam, "startExamTime")))) {
            return 0;
        }
        return now.isAfter(time(Store.s(exam, "endExamTime"))) ? 2 : 1;
    }

    // ---- overview, check, paper ----------------------------------------------------------------

    /** Name, time window and the seconds until the start (negative once it has started). */
    private static Object overview(BackendServer.Req r, String what) {
        JsonObject exam = exam(r);
        if (exam == null) {
            return result(1, what + "不存在", null);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("paperName", Store.s(exam, "name"));
        m.put("examTime", Store.s(exam, "startExamTime") + " 至 " + Store.s(exam, "endExamTime"));
        m.put("time", Duration.between(LocalDateTime.now(), time(Store.s(exam, "startExamTime"))).getSeconds());
        return ok(m);
    }

    /** May the user start (0), see the result instead (3043), or not (3044 cancelled, 1 why). */
    private static Object check(BackendServer.Req r, int paperType) {
        Map<String, Object> refused = refusal(r, exam(r), paperType, LocalDateTime.now(), Duration.ZERO);
        return refused != null ? refused : ok(null);
    }

    private static Map<String, Object> refusal(BackendServer.Req r, JsonObject exam, int paperType, LocalDateTime now,
                                               Duration grace) {
        Store store = r.server.store;
        String what = paperType == 1 ? "考试" : "问卷";
        if (exam == null || Store.i(exam, "paperType") != paperType) {
            return result(1, what + "不存在", null);
        }
        if (Store.i(exam, "publishStatus") == 0) {
            return result(CANCELLED, "该" + what + "已被取消", null);
        }
        if (!assigned(store, exam, userId(r))) {
            return result(1, "您不在本次" + what + "的参与人员中", null);
        }
        int taken = records(store, userId(r), Store.i(exam, "id")).size();
        if (now.isBefore(time(Store.s(exam, "startExamTime")))) {
            return result(1, what + "尚未开始", null);
        }
        if (now.isAfter(time(Store.s(exam, "endExamTime")).plus(grace))) {
            return taken > 0 ? result(SHOW_RESULT, what + "已结束", null) : result(1, what + "已结束", null);
        }
        if (paperType == 2 && taken > 0) {
            return result(SHOW_RESULT, "您已提交过该问卷", null);
        }
        if (paperType == 1 && examNum(exam) > 0 && taken >= examNum(exam)) {
            return result(SHOW_RESULT, "考试次数已用完", null);
        }
        return null;
    }

    /** The paper to answer (AnswerBean): its questions without their answers, and the time left. */
    private static Object paper(BackendServer.Req r, int paperType) {
        JsonObject exam = exam(r);
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> refused = refusal(r, exam, paperType, now, Duration.ZERO);
        if (refused != null) {
            return refused;
        }
        LocalDateTime end = time(Store.s(exam, "endExamTime"));
        long left = Math.min(answerTime(exam) * 60L, Duration.between(now, end).getSeconds());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : questions(r.server.store, Store.i(exam, "paperId"))) {
            list.add(paperQuestion(q));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("paperName", Store.s(exam, "name"));
        m.put("examEndTime", end.format(SECONDS));
        m.put("time", left);
        m.put("qstMiddleList", list);
        return ok(m);
    }

    /** One question of a paper (QstMiddleListBean) by qstMiddleId. */
    private static Object question(BackendServer.Req r) {
        JsonObject q = r.server.store.byId("examQuestions", r.integer("qstMiddleId", 0));
        return q == null ? result(1, "试题不存在", null) : ok(paperQuestion(q));
    }

    private static JsonObject paperQuestion(JsonObject q) {
        JsonObject m = new JsonObject();
        m.addProperty("paperMiddleId", Store.i(q, "id"));
        m.addProperty("qstId", Store.i(q, "id"));
        m.addProperty("qstType", Store.i(q, "qstType"));
        m.addProperty("score", Store.i(q, "score"));
        m.addProperty("qstContent", Store.s(q, "qstContent"));
        m.add("optionList", q.get("optionList").deepCopy());
        return m;
    }

    // ---- submission ----------------------------------------------------------------------------

    /**
     * Keeps the handed-in paper as a record of the user, scored from the submitted answers
     * ("answer": [{qstIdsLite, userAnswer}, ...]) against the questions' correct answers.
     */
    private static Object submit(BackendServer.Req r, int paperType) {
        Store store = r.server.store;
        JsonObject exam = exam(r);
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> refused = refusal(r, exam, paperType, now, SUBMIT_GRACE);
        if (refused != null) {
            return result(1, String.valueOf(refused.get("resultMsg")), null);
        }
        JsonObject given = new JsonObject();
        if (!r.str("answer").isEmpty()) {
            for (JsonElement e : JsonParser.parseString(r.str("answer")).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                given.addProperty(Store.s(a, "qstIdsLite"), Store.s(a, "userAnswer"));
            }
        }
        JsonObject answers = new JsonObject();
        int score = 0;
        for (JsonObject q : questions(store, Store.i(exam, "paperId"))) {
            String answer = Store.s(given, String.valueOf(Store.i(q, "id"))).trim();
            answers.addProperty(String.valueOf(Store.i(q, "id")), answer);
            score += right(q, answer) ? Store.i(q, "score") : 0;
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId(r));
        record.addProperty("examId", Store.i(exam, "id"));
        record.addProperty("paperId", Store.i(exam, "paperId"));
        record.addProperty("classId", r.integer("classId", 0));
        record.addProperty("score", paperType == 1 ? score : 0);
        record.addProperty("submitTime", now.format(SECONDS));
        record.addProperty("useTime", r.integer("testTime", 0));
        record.add("answers", answers);
        store.insert("examRecords", record);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("paperId", Store.i(exam, "paperId"));
        m.put("recordId", Store.i(record, "id"));
        return ok(m);
    }

    /** Single, judge and comprehensive: the option; multiple: all options; text: the keywords or the text. */
    static boolean right(JsonObject q, String answer) {
        if (answer.isEmpty()) {
            return false;
        }
        if (q.has("keywords")) {
            for (JsonElement k : q.getAsJsonArray("keywords")) {
                if (!answer.contains(k.getAsString())) {
                    return false;
                }
            }
            return true;
        }
        int type = Store.i(q, "qstType");
        if (type == 2 || type == 5) {
            char[] letters = answer.toCharArray();
            Arrays.sort(letters);
            answer = new String(letters);
        }
        return answer.equals(Store.s(q, "answer"));
    }

    // ---- results -------------------------------------------------------------------------------

    /**
     * The result of the user's latest attempt at an exam (see exam), or of one record (paperId
     * naming the record, as the history and the catalogue send it): score, band, pass, the
     * retake button (while the exam is open), and the analysis of all and of the wrong questions.
     */
    private static Object report(BackendServer.Req r) {
        Store store = r.server.store;
        int userId = userId(r);
        JsonObject record = reported(r, userId);
        JsonObject exam = record == null ? null : store.byId("exams", Store.i(record, "examId"));
        if (exam == null) {
            return result(1, "暂无考试记录", null);
        }
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> wrong = new ArrayList<>();
        List<JsonObject> replay = new ArrayList<>();
        JsonObject answers = answers(record);
        for (JsonObject q : questions(store, Store.i(record, "paperId"))) {
            String answer = Store.s(answers, String.valueOf(Store.i(q, "id")));
            boolean right = right(q, answer);
            JsonObject item = analysed(q, answer, Store.i(record, "paperId"));
            all.add(item);
            if (!right) {
                wrong.add(item);
            }
            JsonObject x = new JsonObject();
            x.addProperty("questionId", Store.i(q, "id"));
            x.addProperty("isRight", right ? 1 : 0);
            replay.add(x);
        }
        int score = Store.i(record, "score");
        List<JsonObject> board = board(store, exam, null);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("examName", Store.s(exam, "name"));
        result.put("score", score);
        result.put("scoreType", has(exam, "scoreType") ? Store.i(exam, "scoreType") : 1);
        String[] band = band(score, Store.i(exam, "score"), passScore(exam));
        result.put("scoreLevelName", band[0]);
        result.put("scoreLevelLogo", band[1]);
        result.put("passScore", String.valueOf(passScore(exam)));
        result.put("isPass", score >= passScore(exam) ? 0 : 1);
        result.put("correctNum", all.size() - wrong.size());
        result.put("sumNum", all.size());
        result.put("useTime", String.valueOf(Store.i(record, "useTime")));
        result.put("answerShowFlag", Store.i(exam, "answerShowFlag"));
        result.put("gradeFlag", has(exam, "gradeFlag") ? Store.i(exam, "gradeFlag") : 1);
        result.put("showRank", Store.i(exam, "showRank"));
        result.put("scoreRanking", String.valueOf(rank(board, userId)));
        result.put("totalNum", board.size());
        Map<String, Object> retake = new LinkedHashMap<>();
        boolean open = !LocalDateTime.now().isAfter(time(Store.s(exam, "endExamTime")));
        retake.put("showable", open && exam(r) != null ? 1 : 0);
        retake.put("examNum", examNum(exam));
        retake.put("takeNum", records(store, userId, Store.i(exam, "id")).size());
        retake.put("score", score);
        retake.put("type", 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("examResult", result);
        m.put("reentryButton", retake);
        m.put("questionAnalyze", all);
        m.put("wrongAnalyze", wrong);
        m.put("replayResult", replay);
        return ok(m);
    }

    /**
     * A question with its correct answer (optAnswer, isAsr), analysis and the user's answer; "id"
     * is the paper, which the result's error report sends back as paperId.
     */
    private static JsonObject analysed(JsonObject q, String answer, int paperId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", paperId);
        m.addProperty("paperId", paperId);
        m.addProperty("paperMiddleId", Store.i(q, "id"));
        m.addProperty("qstId", Store.i(q, "id"));
        m.addProperty("qstType", Store.i(q, "qstType"));
        m.addProperty("questionType", Store.i(q, "qstType"));
        m.addProperty("score", Store.i(q, "score"));
        m.addProperty("qstContent", Store.s(q, "qstContent"));
        m.addProperty("qstAnalyze", Store.s(q, "qstAnalyze"));
        m.addProperty("optAnswer", Store.s(q, "answer"));
        m.addProperty("isAsr", Store.s(q, "answer"));
        m.addProperty("userAnswer", answer);
        JsonArray options = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("optionList")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("qstType", Store.i(q, "qstType"));
            o.addProperty("optOrderNum", o.get("optOrder").getAsString().charAt(0) - 'A' + 1);
            options.add(o);
        }
        m.add("optionList", options);
        return m;
    }

    /** The band of a score: its name and the picture the result shows for it. */
    private static String[] band(int score, int full, int pass) {
        if (score >= full * 0.9) {
            return new String[] {"优秀", "upload/level/excellent.png"};
        }
        if (score >= full * 0.75) {
            return new String[] {"良好", "upload/level/good.png"};
        }
        if (score >= pass) {
            return new String[] {"合格", "upload/level/pass.png"};
        }
        return new String[] {"待提高", "upload/level/improve.png"};
    }

    /** A questionnaire's result: questions answered of all, time used. */
    private static Object questionnaireReport(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject record = reported(r, userId(r));
        JsonObject exam = record == null ? null : store.byId("exams", Store.i(record, "examId"));
        if (exam == null) {
            return result(1, "暂无问卷记录", null);
        }
        List<JsonObject> questions = questions(store, Store.i(record, "paperId"));
        int done = 0;
        for (JsonObject q : questions) {
            done += Store.s(answers(record), String.valueOf(Store.i(q, "id"))).trim().isEmpty() ? 0 : 1;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("examName", Store.s(exam, "name"));
        result.put("doneCount", done);
        result.put("sumNum", questions.size());
        result.put("correctNum", 0);
        result.put("useTime", String.valueOf(Store.i(record, "useTime")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("examResult", result);
        return ok(m);
    }

    // ---- ranking and history -------------------------------------------------------------------

    /**
     * The board of an exam (see reported): each user's best
     * score, highest first; type 1 only the user's own store. Page 1 starts with the user's row.
     */
    private static Object ranking(BackendServer.Req r) {
        Store store = r.server.store;
        int userId = userId(r);
        JsonObject record = reported(r, userId);
        JsonObject exam = record == null ? exam(r) : store.byId("exams", Store.i(record, "examId"));
        if (exam == null) {
            return result(1, "考试不存在", null);
        }
        JsonObject me = store.byId("users", userId);
        String shop = r.integer("type", 0) == 1 && me != null ? Store.s(me, "shopName") : null;
        List<JsonObject> board = board(store, exam, shop);
        Map<String, Object> page = TabRoutes.page(board, r, "paperList");
        if (r.integer("currentPage", 1) <= 1) {
            JsonObject own = null;
            for (JsonObject row : board) {
                own = Store.i(row, "userId") == userId ? BackendServer.copy(row) : own;
            }
            if (own == null) {
                own = new JsonObject();
                own.addProperty("rank", 0);
                own.addProperty("name", me == null ? "" : Store.s(me, "name"));
                own.addProperty("score", 0);
            }
            @SuppressWarnings("unchecked")
            List<JsonObject> rows = (List<JsonObject>) page.get("paperList");
            rows.add(0, own);
        }
        return ok(page);
    }

    /** Each user's best score at an exam, ranked (ties: who handed in first); shop null: all. */
    private static List<JsonObject> board(Store store, JsonObject exam, String shop) {
        Map<Integer, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject x : store.rows("examRecords", x -> Store.i(x, "examId") == Store.i(exam, "id"))) {
            JsonObject have = best.get(Store.i(x, "userId"));
            if (have == null || Store.i(x, "score") > Store.i(have, "score")) {
                best.put(Store.i(x, "userId"), x);
            }
        }
        List<JsonObject> rows = new ArrayList<>(best.values());
        rows.sort(Comparator.comparing((JsonObject x) -> -Store.i(x, "score")).thenComparing(x -> Store.s(x, "submitTime")));
        List<JsonObject> board = new ArrayList<>();
        for (JsonObject x : rows) {
            JsonObject user = store.byId("users", Store.i(x, "userId"));
            if (user == null || shop != null && !shop.equals(Store.s(user, "shopName"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("rank", board.size() + 1);
            row.addProperty("userId", Store.i(user, "id"));
            row.addProperty("name", Store.s(user, "name"));
            row.addProperty("score", Store.i(x, "score"));
            board.add(row);
        }
        return board;
    }

    private static int rank(List<JsonObject> board, int userId) {
        for (JsonObject row : board) {
            if (Store.i(row, "userId") == userId) {
                return Store.i(row, "rank");
            }
        }
        return 0;
    }

    /** The user's handed-in exam papers, newest first, paged, in the older webapp envelope. */
    private static Object history(BackendServer.Req r) {
        Store store = r.server.store;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : store.rows("examRecords", x -> Store.i(x, "userId") == userId(r))) {
            JsonObject exam = store.byId("exams", Store.i(x, "examId"));
            if (exam != null && Store.i(exam, "paperType") == 1) {
                JsonObject row = new JsonObject();
                row.addProperty("qstrcdId", Store.i(x, "id"));
                row.addProperty("sellType", "examPaper");
                row.addProperty("paperName", Store.s(exam, "name"));
                row.addProperty("updateTime", Store.s(x, "submitTime"));
                row.addProperty("userScore", Store.i(x, "score"));
                row.addProperty("paperScore", Store.i(exam, "score"));
                rows.add(row);
            }
        }
        rows.sort(TabRoutes.by("updateTime").reversed());
        return web(true, "", TabRoutes.page(rows, r, "queryPaperRecordList"));
    }

    // ---- per question: analysis, note, favourite, error report ---------------------------------

    /** The knowledge point of a question and the user's note on it. */
    private static Object analysis(BackendServer.Req r) {
        JsonObject q = r.server.store.byId("examQuestions", r.integer("qstId", 0));
        if (q == null) {
            return web(false, "试题不存在", null);
        }
        JsonObject note = note(r.server.store, userId(r), Store.i(q, "id"));
        Map<String, Object> examNote = new LinkedHashMap<>();
        examNote.put("noteContent", note == null ? "" : Store.s(note, "noteContent"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pointName", Store.s(q, "pointName"));
        m.put("qstAnalyze", Store.s(q, "qstAnalyze"));
        m.put("examNote", examNote);
        return web(true, "", m);
    }

    private static Object note(BackendServer.Req r) {
        Store store = r.server.store;
        String text = r.str("noteContent").trim();
        if (text.isEmpty()) {
            return web(false, "笔记内容不能为空", null);
        }
        if (store.byId("examQuestions", r.integer("qstId", 0)) == null) {
            return web(false, "试题不存在", null);
        }
        JsonObject note = note(store, userId(r), r.integer("qstId", 0));
        if (note == null) {
            note = new JsonObject();
            note.addProperty("userId", userId(r));
            note.addProperty("qstId", r.integer("qstId", 0));
            store.insert("examNotes", note);
        }
        note.addProperty("noteContent", text);
        note.addProperty("updateTime", LocalDateTime.now().format(SECONDS));
        return web(true, "成功", null);
    }

    private static JsonObject note(Store store, int userId, int qstId) {
        return store.first("examNotes", n -> Store.i(n, "userId") == userId && Store.i(n, "qstId") == qstId);
    }

    private static Object favourite(BackendServer.Req r, boolean add) {
        Store store = r.server.store;
        int userId = userId(r);
        int qstId = r.integer("qstId", 0);
        if (store.byId("examQuestions", qstId) == null) {
            return web(false, "试题不存在", null);
        }
        boolean have = store.first("examFavorites", f -> Store.i(f, "userId") == userId && Store.i(f, "qstId") == qstId) != null;
        if (add == have) {
            return web(false, add ? "已收藏过该试题" : "未收藏该试题", null);
        }
        if (add) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", userId);
            f.addProperty("qstId", qstId);
            f.addProperty("addTime", LocalDateTime.now().format(SECONDS));
            store.insert("examFavorites", f);
        } else {
            store.remove("examFavorites", f -> Store.i(f, "userId") == userId && Store.i(f, "qstId") == qstId);
        }
        return web(true, "成功", null);
    }

    /** Keeps a reported error of a question (paperId, questionId, content). */
    private static Object errorReport(BackendServer.Req r) {
        String content = r.str("content").trim();
        if (content.isEmpty()) {
            return web(false, "纠错内容不能为空", null);
        }
        if (r.server.store.byId("examQuestions", r.integer("questionId", 0)) == null) {
            return web(false, "试题不存在", null);
        }
        JsonObject x = new JsonObject();
        x.addProperty("paperId", r.integer("paperId", 0));
        x.addProperty("questionId", r.integer("questionId", 0));
        x.addProperty("userId", userId(r));
        x.addProperty("content", content);
        x.addProperty("createTime", LocalDateTime.now().format(SECONDS));
        r.server.store.insert("examErrorReports", x);
        return web(true, "成功", null);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static int userId(BackendServer.Req r) {
        return r.integer("userId", 0);
    }

    /** The exam of examId; a class's papers come without it, as classId and paperId. */
    private static JsonObject exam(BackendServer.Req r) {
        int classId = r.integer("classId", 0);
        int paperId = r.integer("paperId", 0);
        if (r.integer("examId", 0) > 0 || classId <= 0) {
            return r.server.store.byId("exams", r.integer("examId", 0));
        }
        return r.server.store.first("exams", e -> Store.i(e, "classId") == classId && Store.i(e, "paperId") == paperId);
    }

    /** The exam a result asks for, else the user's record that paperId names (history, catalogue). */
    private static JsonObject reported(BackendServer.Req r, int userId) {
        JsonObject exam = exam(r);
        return exam != null ? latest(r.server.store, userId, Store.i(exam, "id"))
                : r.server.store.first("examRecords", x -> Store.i(x, "id") == r.integer("paperId", 0) && Store.i(x, "userId") == userId);
    }

    /** On the exam's list of participants, enrolled in the class that holds it, or owning the catalogue's paper. */
    private static boolean assigned(Store store, JsonObject exam, int userId) {
        int examId = Store.i(exam, "id");
        if (store.first("examAssignments", a -> Store.i(a, "userId") == userId && Store.i(a, "examId") == examId) != null) {
            return true;
        }
        int classId = Store.i(exam, "classId");
        return classId > 0 && store.first("enrolments",
                e -> Store.i(e, "userId") == userId && Store.i(e, "classId") == classId) != null
                || PractiseRoutes.owns(store, exam, userId);
    }

    private static List<JsonObject> records(Store store, int userId, int examId) {
        return store.rows("examRecords", x -> Store.i(x, "userId") == userId && Store.i(x, "examId") == examId);
    }

    /** The user's last handed-in paper of an exam. */
    private static JsonObject latest(Store store, int userId, int examId) {
        List<JsonObject> rows = records(store, userId, examId);
        rows.sort(TabRoutes.by("submitTime").thenComparing(TabRoutes.by("id")));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static JsonObject answers(JsonObject record) {
        return record.has("answers") ? record.getAsJsonObject("answers") : new JsonObject();
    }

    private static List<JsonObject> questions(Store store, int paperId) {
        List<JsonObject> rows = store.rows("examQuestions", q -> Store.i(q, "paperId") == paperId);
        rows.sort(TabRoutes.by("sort"));
        return rows;
    }

    private static int examNum(JsonObject exam) {
        return has(exam, "examNum") ? Store.i(exam, "examNum") : 1;
    }

    private static int answerTime(JsonObject exam) {
        return has(exam, "answerTime") ? Store.i(exam, "answerTime") : 30;
    }

    private static int passScore(JsonObject exam) {
        return has(exam, "passScore") ? Store.i(exam, "passScore") : Store.i(exam, "score") * 6 / 10;
    }

    private static boolean has(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull();
    }

    /** "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss". */
    static LocalDateTime time(String text) {
        return LocalDateTime.parse(text.length() == 16 ? text + ":00" : text, SECONDS);
    }
}
