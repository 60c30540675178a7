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

        private UserAccountBean userAccount;
        private PageBean page;
        private List<AccListBean> accList;

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(UserAccountBean userAccount) {
            this.userAccount = userAccount;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<AccListBean> getAccList() {
            return accList;
        }

        public void setAccList(List<AccListBean> accList) {
            this.accList = accList;
        }

        public static class UserAccountBean {

            private String balance;

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }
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
         * trxAmount is positive for income, negative for spending.
         */
        public static class AccListBean {

            private double trxAmount;
            private String description;
            private String formateCreateTime;

            public double getTrxAmount() {
                return trxAmount;
            }

            public void setTrxAmount(double trxAmount) {
                this.trxAmount = trxAmount;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getFormateCreateTime() {
                return formateCreateTime;
            }

            public void setFormateCreateTime(String formateCreateTime) {
                this.formateCreateTime = formateCreateTime;
            }
        }
    }
}
