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

        private String payprice;
        private double yhmoney;
        private double tempPrice;

        public String getPayprice() {
            return payprice;
        }

        public void setPayprice(String payprice) {
            this.payprice = payprice;
        }

        public double getYhmoney() {
            return yhmoney;
        }

        public void setYhmoney(double yhmoney) {
            this.yhmoney = yhmoney;
        }

        public double getTempPrice() {
            return tempPrice;
        }

        public void setTempPrice(double tempPrice) {
            this.tempPrice = tempPrice;
        }
    }
}
