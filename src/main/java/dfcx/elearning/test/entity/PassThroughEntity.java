/*
 * Carries a pass-through paper as nested read-only beans: the paper's identity, a list of levels
 * each with its own time limit and questions, the champion's name and time, and a user list.
 * Callers walk from entity to the level list and then to each level's queryQuestionList. Every
 * getter returns the stored reference, so an absent part comes back as null, not as an empty list.
 */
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

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private ExamPaperBean examPaper;
        /**
         * getPassThroughMiddleList returns this reference as it is, so a null value is never
         * replaced by an empty list.
         */
        private List<PassThroughMiddleListBean> passThroughMiddleList;
        /**
         * The champion's name lives here and the champion's time lives in queryPaperRecord, so
         * both beans must be non-null before a name and a time can be shown together.
         */
        private ChampionUserBean championUser;
        private QueryPaperRecordBean queryPaperRecord;
        private List<UserListBean> userList;

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public List<PassThroughMiddleListBean> getPassThroughMiddleList() {
            return passThroughMiddleList;
        }

        public ChampionUserBean getChampionUser() {
            return championUser;
        }

        public QueryPaperRecordBean getQueryPaperRecord() {
            return queryPaperRecord;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class ExamPaperBean {
            private int id;
            private int subjectId;
            private String name;

            public int getId() {
                return id;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One level; replyTime is in minutes.
         */
        public static class PassThroughMiddleListBean {
            /**
             * Minutes per level: a value of 5 gives 5 × 60 = 300 seconds for a countdown that runs
             * in seconds.
             */
            private int replyTime;
            private List<QuestionBean> queryQuestionList;

            public int getReplyTime() {
                return replyTime;
            }

            public List<QuestionBean> getQueryQuestionList() {
                return queryQuestionList;
            }
        }

        public static class ChampionUserBean {
            private String displayName;

            public String getDisplayName() {
                return displayName;
            }
        }

        /**
         * The champion's record; testTime is the time taken, in seconds.
         */
        public static class QueryPaperRecordBean {
            /**
             * Seconds, unlike replyTime's minutes: 150 here is 2 min 30 s (150 / 60 = 2, remainder
             * 30).
             */
            private int testTime;

            public int getTestTime() {
                return testTime;
            }
        }

        /**
         * displayName has no getter, so the entries of userList can be counted but their names
         * cannot be read through this class.
         */
        public static class UserListBean {
            private String displayName;
        }
    }
}
