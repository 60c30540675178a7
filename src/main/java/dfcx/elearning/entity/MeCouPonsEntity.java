/*
 * Maps the coupon list response. success and message form the envelope, and entity holds paging
 * state, one page of coupons and three per-state counters. The counters sit beside the list rather
 * than inside it, so totals can be shown without walking couponList. Coupon rows have setters, so
 * code can change a row in memory after parsing, while the outer classes stay read-only.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * The user's coupons, one page, with the counts per state; status 1 means usable.
 */
public class MeCouPonsEntity {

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

        private PageBean page;
        private List<CouponListBean> couponList;
        /**
         * Each of the three counters is a primitive int, so a counter missing from the response
         * reads as 0 instead of null.
         */
        private int noUserdSum;
        private int hasUserdSum;
        private int overdue;

        public PageBean getPage() {
            return page;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public int getNoUserdSum() {
            return noUserdSum;
        }

        public int getHasUserdSum() {
            return hasUserdSum;
        }

        public int getOverdue() {
            return overdue;
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * Lets a paging list tell whether this page is the final one, alongside the page count
             * in totalPageSize.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class CouponListBean {

            /**
             * Both amounts are doubles, so values such as 0.1 are not exact; format them for
             * display instead of printing the raw number.
             */
            private double amount;
            private double limitAmount;
            private String couponCode;
            private String title;
            private String startTime;
            private String endTime;
            /**
             * Only 1 has a stated meaning. Code that checks for 1 treats every other value as not
             * usable, including the default 0 when the field is missing.
             */
            private int status;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getLimitAmount() {
                return limitAmount;
            }

            public void setLimitAmount(double limitAmount) {
                this.limitAmount = limitAmount;
            }

            public String getCouponCode() {
                return couponCode;
            }

            public void setCouponCode(String couponCode) {
                this.couponCode = couponCode;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
