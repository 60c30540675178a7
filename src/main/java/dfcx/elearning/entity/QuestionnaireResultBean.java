/*
 * Wraps a single ExamResultBean that holds counts, a name and a time for one result; examResult is
 * null until it is set. The counts are stored as given. No score or ratio is worked out here, and
 * nothing checks that correctNum stays within sumNum or doneCount.
 */
package dfcx.elearning.entity;

public class QuestionnaireResultBean {

    private ExamResultBean examResult;

    public ExamResultBean getExamResult() {
        return examResult;
    }

    public void setExamResult(ExamResultBean examResult) {
        this.examResult = examResult;
    }

    public static class ExamResultBean {

        private int doneCount;
        private String examName;
        /**
         * Kept as a String, so any arithmetic on it needs the caller to parse it first.
         */
        private String useTime;
        private int sumNum;
        private int correctNum;

        public int getDoneCount() {
            return doneCount;
        }

        public void setDoneCount(int doneCount) {
            this.doneCount = doneCount;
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

        public int getCorrectNum() {
            return correctNum;
        }

        public void setCorrectNum(int correctNum) {
            this.correctNum = correctNum;
        }
    }
}
