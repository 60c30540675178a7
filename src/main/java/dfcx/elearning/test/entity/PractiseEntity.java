/*
 * Carries a practice paper together with one page of its questions. Every class here is
 * Serializable, so the whole object can travel in a Bundle. The page bean tells where this page
 * sits in the full result set, and the paper bean carries the time limit.
 */
package dfcx.elearning.test.entity;

import dfcx.elearning.test.entity.bean.QuestionBean;

import java.io.Serializable;
import java.util.List;

/**
 * A practice paper with one page of its questions. Serializable (put in a Bundle).
 */
public class PractiseEntity implements Serializable {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean implements Serializable {
        private ExamPaperBean examPaper;
        private PageBean page;
        /**
         * Holds only the current page's questions; the total across all pages is in
         * page.totalResultSize.
         */
        private List<QuestionBean> queryQuestionList;

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public PageBean getPage() {
            return page;
        }

        public List<QuestionBean> getQueryQuestionList() {
            return queryQuestionList;
        }

        /**
         * replyTime is in minutes.
         */
        public static class ExamPaperBean implements Serializable {
            private int id;
            private int subjectId;
            private String name;
            /**
             * Minutes: 30 here is 30 × 60 = 1800 seconds for a timer that counts in seconds.
             */
            private int replyTime;

            public int getId() {
                return id;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public String getName() {
                return name;
            }

            public int getReplyTime() {
                return replyTime;
            }
        }

        public static class PageBean implements Serializable {
            private int currentPage;
            /**
             * Counts every question of the paper, not only this page's: with 45 in total and 20
             * per page there would be 3 pages (45 / 20, rounded up).
             */
            private int totalResultSize;

            public int getCurrentPage() {
                return currentPage;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }
        }
    }
}
