package dfcx.elearning.entity;

import java.util.List;

/**
 * Membership (VIP) state, the membership on sale and the membership purchase records.
 */
public class MyAssociatorEntity {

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

        private String memberShowInfo;
        private String authTime;
        private MemberSaleBean memberSale;
        private List<MemberListBean> openedMemberList;
        private List<MemberListBean> noOpenedMemberList;
        private PageBean page;
        private List<QueryTrxorderDetailListBean> queryTrxorderDetailList;

        public String getMemberShowInfo() {
            return memberShowInfo;
        }

        public void setMemberShowInfo(String memberShowInfo) {
            this.memberShowInfo = memberShowInfo;
        }

        public String getAuthTime() {
            return authTime;
        }

        public void setAuthTime(String authTime) {
            this.authTime = authTime;
        }

        public MemberSaleBean getMemberSale() {
            return memberSale;
        }

        public void setMemberSale(MemberSaleBean memberSale) {
            this.memberSale = memberSale;
        }

        public List<MemberListBean> getOpenedMemberList() {
            return openedMemberList;
        }

        public void setOpenedMemberList(List<MemberListBean> openedMemberList) {
            this.openedMemberList = openedMemberList;
        }

        public List<MemberListBean> getNoOpenedMemberList() {
            return noOpenedMemberList;
        }

        public void setNoOpenedMemberList(List<MemberListBean> noOpenedMemberList) {
            this.noOpenedMemberList = noOpenedMemberList;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<QueryTrxorderDetailListBean> getQueryTrxorderDetailList() {
            return queryTrxorderDetailList;
        }

        public void setQueryTrxorderDetailList(List<QueryTrxorderDetailListBean> queryTrxorderDetailList) {
            this.queryTrxorderDetailList = queryTrxorderDetailList;
        }

        /**
         * days is the length in months.
         */
        public static class MemberSaleBean {

            private int id;
            private int days;
            private double price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }

        /**
         * A membership type (opened or not yet opened).
         */
        public static class MemberListBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class PageBean {

            private int totalPageSize;
            private int totalResultSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public void setTotalResultSize(int totalResultSize) {
                this.totalResultSize = totalResultSize;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }
        }

        public static class QueryTrxorderDetailListBean {

            private String courseName;
            private String courseImg;
            private String orderNo;
            private String createTime;
            private double sourcePrice;
            private String beginTime;
            private String lastUpdateTime;

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCourseImg() {
                return courseImg;
            }

            public void setCourseImg(String courseImg) {
                this.courseImg = courseImg;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public void setSourcePrice(double sourcePrice) {
                this.sourcePrice = sourcePrice;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getLastUpdateTime() {
                return lastUpdateTime;
            }

            public void setLastUpdateTime(String lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }
        }
    }
}
