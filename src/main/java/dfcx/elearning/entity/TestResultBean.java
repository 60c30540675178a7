/*
 * Holds a test result as plain data: an exam summary, the state of a retake button, two question
 * lists that share one question shape, and a right/wrong list per question. Every class here only
 * stores and returns values through getters and setters. Nothing is checked, derived or copied, so
 * unset objects and lists stay null and unset numbers stay 0. QuestionAnalyzeBean and
 * WrongAnalyzeBean both extend BaseQuestionBean, which reports an item type to the adapter library
 * through MultiItemEntity.
 */
package dfcx.elearning.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Top-level result whose five parts are independent of each other, so any one may be null while
 * the others are set.
 */
public class TestResultBean {

    private ExamResultBean examResult;
    private ReentryButton reentryButton;
    /**
     * Questions listed for analysis; the elements have the same fields as wrongAnalyze and differ
     * from them only in class.
     */
    private List<QuestionAnalyzeBean> questionAnalyze;
    private List<WrongAnalyzeBean> wrongAnalyze;
    /**
     * Correctness entries keyed by question id, kept apart from the full question records above.
     */
    private List<ReplayResultBean> replayResult;

    public ReentryButton getReentryButton() {
        return reentryButton;
    }

    public void setReentryButton(ReentryButton reentryButton) {
        this.reentryButton = reentryButton;
    }


    public ExamResultBean getExamResult() {
        return examResult;
    }

    public void setExamResult(ExamResultBean examResult) {
        this.examResult = examResult;
    }

    /**
     * Returns the stored list itself, not a copy, so anything the caller changes in it is seen
     * through this bean too.
     */
    public List<QuestionAnalyzeBean> getQuestionAnalyze() {
        return questionAnalyze;
    }

    public void setQuestionAnalyze(List<QuestionAnalyzeBean> questionAnalyze) {
        this.questionAnalyze = questionAnalyze;
    }

    public List<WrongAnalyzeBean> getWrongAnalyze() {
        return wrongAnalyze;
    }

    public void setWrongAnalyze(List<WrongAnalyzeBean> wrongAnalyze) {
        this.wrongAnalyze = wrongAnalyze;
    }

    public List<ReplayResultBean> getReplayResult() {
        return replayResult;
    }

    public void setReplayResult(List<ReplayResultBean> replayResult) {
        this.replayResult = replayResult;
    }


    /**
     * Summary figures of one attempt, with mixed types: score is a float while passScore and
     * scoreRanking are Strings, so a caller comparing score with the pass mark has to parse the
     * text first.
     */
    public static class ExamResultBean {

        /**
         * This field and gradeFlag, isPass, showRank and scoreType are plain ints with no meaning
         * fixed here; their values are whatever the filler of the bean assigned.
         */
        private int answerShowFlag;
        private int correctNum;
        private String examName;
        private int gradeFlag;
        private int isPass;
        private String passScore;
        /**
         * A float keeps fractional totals, unlike the per-question score in BaseQuestionBean,
         * which is an int.
         */
        private float score;
        private String scoreLevelLogo;
        private String scoreLevelName;
        private String scoreRanking;
        private int scoreType;
        private int totalNum;
        private int showRank;
        private int sumNum;
        /**
         * Time used is kept as text, exactly as assigned, not as a numeric duration.
         */
        private String useTime;

        public int getAnswerShowFlag() {
            return answerShowFlag;
        }

        public void setAnswerShowFlag(int answerShowFlag) {
            this.answerShowFlag = answerShowFlag;
        }

        public int getScoreType() {
            return scoreType;
        }

        public void setScoreType(int scoreType) {
            this.scoreType = scoreType;
        }

        public String getScoreLevelLogo() {
            return scoreLevelLogo;
        }

        public void setScoreLevelLogo(String scoreLevelLogo) {
            this.scoreLevelLogo = scoreLevelLogo;
        }

        public String getScoreLevelName() {
            return scoreLevelName;
        }

        public void setScoreLevelName(String scoreLevelName) {
            this.scoreLevelName = scoreLevelName;
        }

        public int getGradeFlag() {
            return gradeFlag;
        }

        public void setGradeFlag(int gradeFlag) {
            this.gradeFlag = gradeFlag;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getShowRank() {
            return showRank;
        }

        public void setShowRank(int showRank) {
            this.showRank = showRank;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }


        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public int getSumNum() {
            return sumNum;
        }

        public void setSumNum(int sumNum) {
            this.sumNum = sumNum;
        }

        public int getIsPass() {
            return isPass;
        }

        public void setIsPass(int isPass) {
            this.isPass = isPass;
        }

        public int getCorrectNum() {
            return correctNum;
        }

        public void setCorrectNum(int correctNum) {
            this.correctNum = correctNum;
        }

        public String getPassScore() {
            return passScore;
        }

        public void setPassScore(String passScore) {
            this.passScore = passScore;
        }

        public String getScoreRanking() {
            return scoreRanking;
        }

        public void setScoreRanking(String scoreRanking) {
            this.scoreRanking = scoreRanking;
        }

    }

    /**
     * One question with its options and the user's answer. It implements MultiItemEntity so that
     * lists of it can be given to a multi-type adapter from the same library.
     */
    public static class BaseQuestionBean implements MultiItemEntity {

        private String addTime;
        private int id;
        /**
         * optContent, optOrder and optAnswer appear both here as single strings and again on each
         * option in optionList; this class does not keep the two in step.
         */
        private String optContent;
        private String optOrder;
        private int paperId;
        private int paperMiddleId;
        private String qstAnalyze;
        private String qstContent;
        private int qstId;
        private int qstType;
        private String isAsr;
        private int questionType;
        private int score;
        private String userAnswer;
        private String optAnswer;
        /**
         * Stays null until set, so code that walks the options must handle a missing list.
         */
        private List<OptionListBean> optionList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public int getQstId() {
            return qstId;
        }

        public void setQstId(int qstId) {
            this.qstId = qstId;
        }

        public int getQstType() {
            return qstType;
        }

        public void setQstType(int qstType) {
            this.qstType = qstType;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getPaperMiddleId() {
            return paperMiddleId;
        }

        public void setPaperMiddleId(int paperMiddleId) {
            this.paperMiddleId = paperMiddleId;
        }

        public String getQstContent() {
            return qstContent;
        }

        public void setQstContent(String qstContent) {
            this.qstContent = qstContent;
        }

        public String getOptContent() {
            return optContent;
        }

        public void setOptContent(String optContent) {
            this.optContent = optContent;
        }

        public String getOptOrder() {
            return optOrder;
        }

        public void setOptOrder(String optOrder) {
            this.optOrder = optOrder;
        }

        public String getOptAnswer() {
            return optAnswer;
        }

        public void setOptAnswer(String optAnswer) {
            this.optAnswer = optAnswer;
        }

        public String getQstAnalyze() {
            return qstAnalyze;
        }

        public void setQstAnalyze(String qstAnalyze) {
            this.qstAnalyze = qstAnalyze;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getIsAsr() {
            return isAsr;
        }

        public void setIsAsr(String isAsr) {
            this.isAsr = isAsr;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionListBean> optionList) {
            this.optionList = optionList;
        }

        /**
         * Always returns 0, so every question reports the same view type, whether it comes from
         * questionAnalyze or wrongAnalyze.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * One answer choice. addTime, id and qstId are typed Object, so they hold whatever value
         * was assigned, and callers must check the runtime type before casting.
         */
        public static class OptionListBean {
            private Object addTime;
            private Object id;
            private String optAnswer;
            private String optContent;
            private String optOrder;
            /**
             * Numeric position stored next to the text optOrder; neither one is derived from the
             * other.
             */
            private int optOrderNum;
            private Object qstId;
            private int qstType;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getQstId() {
                return qstId;
            }

            public void setQstId(Object qstId) {
                this.qstId = qstId;
            }

            public String getOptContent() {
                return optContent;
            }

            public void setOptContent(String optContent) {
                this.optContent = optContent;
            }

            public String getOptOrder() {
                return optOrder;
            }

            public void setOptOrder(String optOrder) {
                this.optOrder = optOrder;
            }

            public String getOptAnswer() {
                return optAnswer;
            }

            public void setOptAnswer(String optAnswer) {
                this.optAnswer = optAnswer;
            }

            public Object getAddTime() {
                return addTime;
            }

            public void setAddTime(Object addTime) {
                this.addTime = addTime;
            }

            public int getQstType() {
                return qstType;
            }

            public void setQstType(int qstType) {
                this.qstType = qstType;
            }

            public int getOptOrderNum() {
                return optOrderNum;
            }

            public void setOptOrderNum(int optOrderNum) {
                this.optOrderNum = optOrderNum;
            }
        }
    }

    /**
     * Adds nothing to BaseQuestionBean; the separate type only lets the questionAnalyze list be
     * typed apart from wrongAnalyze.
     */
    public static class QuestionAnalyzeBean extends BaseQuestionBean {

    }

    /**
     * Same fields as QuestionAnalyzeBean; only the class differs.
     */
    public static class WrongAnalyzeBean extends BaseQuestionBean {

    }

    /**
     * Minimal outcome per question: an id to match against the question records and an int flag
     * for correctness.
     */
    public static class ReplayResultBean {
        private int questionId;
        private int isRight;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public int getIsRight() {
            return isRight;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }
    }

    /**
     * State for retaking the test, held as five ints. Nothing here compares takeNum with examNum
     * or decides visibility from showable; any such rule is up to the callers.
     */
    public static class ReentryButton {
        private int score;
        private int examNum;
        private int showable;
        private int takeNum;
        private int type;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getExamNum() {
            return examNum;
        }

        public void setExamNum(int examNum) {
            this.examNum = examNum;
        }

        public int getShowable() {
            return showable;
        }

        public void setShowable(int showable) {
            this.showable = showable;
        }

        public int getTakeNum() {
            return takeNum;
        }

        public void setTakeNum(int takeNum) {
            this.takeNum = takeNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
