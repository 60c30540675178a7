/*
 * Maps the account response. success and message form the envelope, and entity bundles the current
 * balance, the paging state and one page of history rows. Every class has getters only, so the
 * data is read-only once parsed, and each nested class is static so it can be created without an
 * outer instance.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Account balance and its history, one page.
 */
public class MeAccountEntity {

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

        private UserAccountBean userAccount;
        private PageBean page;
        private List<AccListBean> accList;

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public PageBean getPage() {
            return page;
        }

        public List<AccListBean> getAccList() {
            return accList;
        }

        public static class UserAccountBean {

            /**
             * Kept as a String, so showing it needs no formatting, but any arithmetic has to parse
             * it first.
             */
            private String balance;

            public String getBalance() {
                return balance;
            }
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * Lets a paging list tell whether this page is the final one; totalPageSize gives the
             * page count.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        /**
         * trxAmount is positive for income, negative for spending.
         */
        public static class AccListBean {

            /**
             * A double, so sums of amounts such as 0.1 and 0.2 are not exact; format the value for
             * display rather than printing it raw.
             */
            private double trxAmount;
            private String description;
            private String formateCreateTime;

            public double getTrxAmount() {
                return trxAmount;
            }

            public String getDescription() {
                return description;
            }

            public String getFormateCreateTime() {
                return formateCreateTime;
            }
        }
    }
}
