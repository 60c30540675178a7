/*
 * Holds one page of exam records: paging data plus rows, each with a record id, paper kind, name,
 * update time and two scores. Scores are ints, so a percentage must be computed in floating point.
 * For example, userScore 45 and paperScore 60 give 45 * 100.0 / 60 = 75.0, while 45 / 60 in int
 * arithmetic is 0. A paperScore of 0 makes that division give Infinity, or NaN when both are 0.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * The user's exam records (webapp envelope).
 */
public class ExamHistoryEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private PageBean page;
        private List<QueryPaperRecordListBean> queryPaperRecordList;

        public PageBean getPage() {
            return page;
        }

        public List<QueryPaperRecordListBean> getQueryPaperRecordList() {
            return queryPaperRecordList;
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

        /**
         * sellType is examPackage, passThrough, practiceQuestion or examPaper; updateTime is "yyyy-
         * MM-dd HH:mm:ss".
         */
        public static class QueryPaperRecordListBean {

            /**
             * Id of this exam record, an int.
             */
            private int qstrcdId;
            /**
             * Raw string; compare it with equals against each known kind, and any other value, or
             * null, matches none of them.
             */
            private String sellType;
            private String paperName;
            /**
             * Parse it with a matching pattern such as new SimpleDateFormat("yyyy-MM-dd
             * HH:mm:ss"); text in any other shape makes parse throw ParseException.
             */
            private String updateTime;
            private int userScore;
            private int paperScore;

            public int getQstrcdId() {
                return qstrcdId;
            }

            public String getSellType() {
                return sellType;
            }

            public String getPaperName() {
                return paperName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public int getUserScore() {
                return userScore;
            }

            public int getPaperScore() {
                return paperScore;
            }
        }
    }
}
