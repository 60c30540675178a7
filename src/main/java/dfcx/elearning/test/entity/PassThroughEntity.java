package dfcx.elearning.test.entity;

import dfcx.elearning.test.entity.bean.QuestionBean;

import java.util.List;

/**
 * A pass-through paper: its levels with their questions, the champion and the users who took it.
 */
public class PassThroughEntity {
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

    public static class EntityBean {
        private ExamPaperBean examPaper;
        private List<PassThroughMiddleListBean> passThroughMiddleList;
        private ChampionUserBean championUser;
        private QueryPaperRecordBean queryPaperRecord;
        private List<UserListBean> userList;

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public void setExamPaper(ExamPaperBean examPaper) {
            this.examPaper = examPaper;
        }

        public List<PassThroughMiddleListBean> getPassThroughMiddleList() {
            return passThroughMiddleList;
        }

        public void setPassThroughMiddleList(List<PassThroughMiddleListBean> passThroughMiddleList) {
            this.passThroughMiddleList = passThroughMiddleList;
        }

        public ChampionUserBean getChampionUser() {
            return championUser;
        }

        public void setChampionUser(ChampionUserBean championUser) {
            this.championUser = championUser;
        }

        public QueryPaperRecordBean getQueryPaperRecord() {
            return queryPaperRecord;
        }

        public void setQueryPaperRecord(QueryPaperRecordBean queryPaperRecord) {
            this.queryPaperRecord = queryPaperRecord;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public static class ExamPaperBean {
            private int id;
            private int subjectId;
            private String name;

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
        }

        /**
         * One level; replyTime is in minutes.
         */
        public static class PassThroughMiddleListBean {
            private int replyTime;
            private List<QuestionBean> queryQuestionList;

            public int getReplyTime() {
                return replyTime;
            }

            public void setReplyTime(int replyTime) {
                this.replyTime = replyTime;
            }

            public List<QuestionBean> getQueryQuestionList() {
                return queryQuestionList;
            }

            public void setQueryQuestionList(List<QuestionBean> queryQuestionList) {
                this.queryQuestionList = queryQuestionList;
            }
        }

        public static class ChampionUserBean {
            private String displayName;

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }
        }

        /**
         * The champion's record; testTime is the time taken, in seconds.
         */
        public static class QueryPaperRecordBean {
            private int testTime;

            public int getTestTime() {
                return testTime;
            }

            public void setTestTime(int testTime) {
                this.testTime = testTime;
            }
        }

        public static class UserListBean {
            private String displayName;

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }
        }
    }
}
