/*
 * Maps the order list response. success and message form the envelope, and entity holds paging
 * state and one page of orders. Each order carries its type, total and state, plus detail lines
 * for the items bought. Only the state has a setter, so code can mark a row in memory, for example
 * as CANCEL, without reloading the page.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * The user's orders, one page; states is SUCCESS, CANCEL or INIT (unpaid).
 */
public class MyOrderEntity {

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
        private List<OrderListBean> orderList;

        public PageBean getPage() {
            return page;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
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
         * orderType is COURSE, ACCOUNT or MEMBER.
         */
        public static class OrderListBean {

            private int orderId;
            private String orderNo;
            /**
             * Compared as text, so checks should put the constant first, as in
             * "SUCCESS".equals(states), which returns false rather than throwing when states is
             * null.
             */
            private String states;
            /**
             * Order total as a double; format it for display, since values such as 0.1 are not
             * exact.
             */
            private double sumMoney;
            private String orderType;
            private String createTime;
            /**
             * Null when the response has no lines, so check before iterating.
             */
            private List<TrxorderDetailListBean> trxorderDetailList;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getStates() {
                return states;
            }

            public void setStates(String states) {
                this.states = states;
            }

            public double getSumMoney() {
                return sumMoney;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<TrxorderDetailListBean> getTrxorderDetailList() {
                return trxorderDetailList;
            }

            public static class TrxorderDetailListBean {

                private int courseId;
                private String courseName;
                private String courseImgUrl;
                /**
                 * Price of this one line as a double; the order's total is sumMoney on the outer
                 * order.
                 */
                private double currentPirce;
                /**
                 * Each line has its own sellType, kept separate from the order's orderType, so the
                 * lines of one order can be told apart by kind.
                 */
                private String sellType;

                public int getCourseId() {
                    return courseId;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getCourseImgUrl() {
                    return courseImgUrl;
                }

                public double getCurrentPirce() {
                    return currentPirce;
                }

                public String getSellType() {
                    return sellType;
                }
            }
        }
    }
}
