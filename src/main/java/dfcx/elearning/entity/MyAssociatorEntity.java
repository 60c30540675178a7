/*
 * Maps the membership response. success and message form the envelope, and entity combines the
 * current membership state, the offer on sale, two lists of membership types and one page of
 * purchase records. Both type lists use the same MemberListBean, so one row layout can serve
 * opened and not-yet-opened types alike. Every class has getters only, so the data is read-only
 * after parsing.
 */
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

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String memberShowInfo;
        /**
         * Kept as a String, not parsed into a date; comparing it with another time needs parsing
         * first.
         */
        private String authTime;
        private MemberSaleBean memberSale;
        /**
         * Either type list can be null when the response omits it, so check each one before
         * iterating.
         */
        private List<MemberListBean> openedMemberList;
        private List<MemberListBean> noOpenedMemberList;
        private PageBean page;
        private List<QueryTrxorderDetailListBean> queryTrxorderDetailList;

        public String getMemberShowInfo() {
            return memberShowInfo;
        }

        public String getAuthTime() {
            return authTime;
        }

        public MemberSaleBean getMemberSale() {
            return memberSale;
        }

        public List<MemberListBean> getOpenedMemberList() {
            return openedMemberList;
        }

        public List<MemberListBean> getNoOpenedMemberList() {
            return noOpenedMemberList;
        }

        public PageBean getPage() {
            return page;
        }

        public List<QueryTrxorderDetailListBean> getQueryTrxorderDetailList() {
            return queryTrxorderDetailList;
        }

        /**
         * days is the length in months.
         */
        public static class MemberSaleBean {

            private int id;
            /**
             * Counts months despite the name, so a value of 12 means a year and 1 means one month,
             * not one day.
             */
            private int days;
            /**
             * A double, so format the price for display rather than printing the raw value.
             */
            private double price;

            public int getId() {
                return id;
            }

            public int getDays() {
                return days;
            }

            public double getPrice() {
                return price;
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

            public String getTitle() {
                return title;
            }
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * Of all the page beans in this package, only this one carries a total record count
             * besides the page count, so a list can show how many purchase records exist in all.
             */
            private int totalResultSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class QueryTrxorderDetailListBean {

            private String courseName;
            private String courseImg;
            private String orderNo;
            private String createTime;
            /**
             * Also a double, so the same display formatting applies as for the sale price.
             */
            private double sourcePrice;
            /**
             * Begin and update times stay strings; ordering or comparing them needs parsing first.
             */
            private String beginTime;
            private String lastUpdateTime;

            public String getCourseName() {
                return courseName;
            }

            public String getCourseImg() {
                return courseImg;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getSourcePrice() {
                return sourcePrice;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getLastUpdateTime() {
                return lastUpdateTime;
            }
        }
    }
}
