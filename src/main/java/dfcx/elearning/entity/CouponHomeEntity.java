package dfcx.elearning.entity;

import java.util.List;

/**
 * Coupon centre lists, and the coupons just claimed.
 */
public class CouponHomeEntity {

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

        private List<CouponEntity> couponDTOList;
        private List<CouponEntity> allTypeCouponList;
        private List<CouponEntity> receivedCoupon;

        public List<CouponEntity> getCouponDTOList() {
            return couponDTOList;
        }

        public void setCouponDTOList(List<CouponEntity> couponDTOList) {
            this.couponDTOList = couponDTOList;
        }

        public List<CouponEntity> getAllTypeCouponList() {
            return allTypeCouponList;
        }

        public void setAllTypeCouponList(List<CouponEntity> allTypeCouponList) {
            this.allTypeCouponList = allTypeCouponList;
        }

        public List<CouponEntity> getReceivedCoupon() {
            return receivedCoupon;
        }

        public void setReceivedCoupon(List<CouponEntity> receivedCoupon) {
            this.receivedCoupon = receivedCoupon;
        }
    }
}
