/*
 * Groups three coupon lists inside the success/message/entity envelope; all three hold
 * CouponEntity, so the same accessors serve every list.
 */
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

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<CouponEntity> couponDTOList;
        private List<CouponEntity> allTypeCouponList;
        /**
         * The getter returns the field as stored, so an absent receivedCoupon list reads as null,
         * not as empty.
         */
        private List<CouponEntity> receivedCoupon;

        public List<CouponEntity> getCouponDTOList() {
            return couponDTOList;
        }

        public List<CouponEntity> getAllTypeCouponList() {
            return allTypeCouponList;
        }

        public List<CouponEntity> getReceivedCoupon() {
            return receivedCoupon;
        }
    }
}
