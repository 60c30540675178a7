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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean implements Serializable {
        private ExamPaperBean examPaper;
        private PageBean page;
        private List<QuestionBean> queryQuestionList;

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public void setExamPaper(ExamPaperBean examPaper) {
            this.examPaper = examPaper;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<QuestionBean> getQueryQuestionList() {
            return queryQuestionList;
        }

        public void setQueryQuestionList(List<QuestionBean> queryQuestionList) {
            this.queryQuestionList = queryQuestionList;
        }

        /**
         * replyTime is in minutes.
         */
        public static class ExamPaperBean implements Serializable {
            private int id;
            private int subjectId;
            private String name;
            private int replyTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getReplyTime() {
                return replyTime;
            }

            public void setReplyTime(int replyTime) {
                this.replyTime = replyTime;
            }
        }

        public static class PageBean implements Serializable {
            private int currentPage;
            private int totalResultSize;

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public void setTotalResultSize(int totalResultSize) {
                this.totalResultSize = totalResultSize;
            }
        }
    }
}
