/*
 * Lists the coupons usable for an order inside the success/message/entity envelope; EntityBean
 * holds canUseList, whose CanUseListBean items each carry a code, amount, limit and end time. All
 * three classes implement Serializable, so the whole answer can travel as one object.
 */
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

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean implements Serializable {

        private List<CanUseListBean> canUseList;

        public List<CanUseListBean> getCanUseList() {
            return canUseList;
        }

        public static class CanUseListBean implements Serializable {

            private String couponCode;
            /**
             * amount and limitAmount are doubles, so values such as 0.1 are not held exactly;
             * comparing an order total with limitAmount happens outside this class.
             */
            private double amount;
            private double limitAmount;
            /**
             * endTime stays a string; no date parsing happens here.
             */
            private String endTime;

            public String getCouponCode() {
                return couponCode;
            }

            public double getAmount() {
                return amount;
            }

            public double getLimitAmount() {
                return limitAmount;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
