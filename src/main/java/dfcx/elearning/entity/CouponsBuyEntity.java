package dfcx.elearning.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Coupons usable for an order; handed to UseCouponActivity ("couponEntity").
 */
public class CouponsBuyEntity implements Serializable {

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

    public static class EntityBean implements Serializable {

        private List<CanUseListBean> canUseList;

        public List<CanUseListBean> getCanUseList() {
            return canUseList;
        }

        public void setCanUseList(List<CanUseListBean> canUseList) {
            this.canUseList = canUseList;
        }

        public static class CanUseListBean implements Serializable {

            private String couponCode;
            private double amount;
            private double limitAmount;
            private String endTime;

            public String getCouponCode() {
                return couponCode;
            }

            public void setCouponCode(String couponCode) {
                this.couponCode = couponCode;
            }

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

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
