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

        private PageBean page;
        private List<QueryPaperRecordListBean> queryPaperRecordList;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<QueryPaperRecordListBean> getQueryPaperRecordList() {
            return queryPaperRecordList;
        }

        public void setQueryPaperRecordList(List<QueryPaperRecordListBean> queryPaperRecordList) {
            this.queryPaperRecordList = queryPaperRecordList;
        }

        public static class PageBean {

            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }
        }

        /**
         * sellType is examPackage, passThrough, practiceQuestion or examPaper; updateTime is "yyyy-
         * MM-dd HH:mm:ss".
         */
        public static class QueryPaperRecordListBean {

            private int qstrcdId;
            private String sellType;
            private String paperName;
            private String updateTime;
            private int userScore;
            private int paperScore;

            public int getQstrcdId() {
                return qstrcdId;
            }

            public void setQstrcdId(int qstrcdId) {
                this.qstrcdId = qstrcdId;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public String getPaperName() {
                return paperName;
            }

            public void setPaperName(String paperName) {
                this.paperName = paperName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserScore() {
                return userScore;
            }

            public void setUserScore(int userScore) {
                this.userScore = userScore;
            }

            public int getPaperScore() {
                return paperScore;
            }

            public void setPaperScore(int paperScore) {
                this.paperScore = paperScore;
            }
        }
    }
}
