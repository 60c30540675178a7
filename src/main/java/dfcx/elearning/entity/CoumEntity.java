/*
 * Holds the result of applying a coupon to an order, inside the success/message/entity envelope.
 */
package dfcx.elearning.entity;

/**
 * Price of an order after a coupon is applied.
 */
public class CoumEntity {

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

        /**
         * payprice is a string, while yhmoney and tempPrice are doubles, so the pay price has to
         * be parsed before any arithmetic with the other two.
         */
        private String payprice;
        private double yhmoney;
        private double tempPrice;

        public String getPayprice() {
            return payprice;
        }

        public double getYhmoney() {
            return yhmoney;
        }

        public double getTempPrice() {
            return tempPrice;
        }
    }
}
