/*
 * One page of the user's exams: page gives the paging state, and paperList gives the entries, each
 * with paper, exam and record ids, a name, a time window, a score and two status codes. It follows
 * the questionnaire list but adds recordId and score.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * The user's exams, one page; flag 1 done, 2 open, 3 missed; publishStatus 0 cancelled.
 */
public class TestListBean {

    private PageBean page;
    private List<PaperListBean> paperList;

    public PageBean getPage() {
        return page;
    }

    public List<PaperListBean> getPaperList() {
        return paperList;
    }

    public static class PageBean {

        private int totalPageSize;
        private boolean last;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public boolean isLast() {
            return last;
        }
    }

    public static class PaperListBean {

        private int paperId;
        private int examId;
        /**
         * recordId and score read 0 when the source leaves them out, so 0 alone cannot tell an
         * entry without a score from a score of zero.
         */
        private int recordId;
        private String name;
        private String startExamTime;
        private String endExamTime;
        private int score;
        /**
         * flag and publishStatus are separate codes, so an entry can carry an open flag and a
         * cancelled publishStatus at the same time.
         */
        private int flag;
        private int publishStatus;

        public int getPaperId() {
            return paperId;
        }

        public int getExamId() {
            return examId;
        }

        public int getRecordId() {
            return recordId;
        }

        public String getName() {
            return name;
        }

        public String getStartExamTime() {
            return startExamTime;
        }

        public String getEndExamTime() {
            return endExamTime;
        }

        public int getScore() {
            return score;
        }

        public int getFlag() {
            return flag;
        }

        public int getPublishStatus() {
            return publishStatus;
        }
    }
}
