/*
 * Describes one coupon with its id, four money values, info text and claim status; it is
 * Serializable so that lists of it can be serialized with their holder.
 */
package dfcx.elearning.entity;

import java.io.Serializable;

/**
 * One coupon of the coupon centre; status 0 means not claimed yet.
 */
public class CouponEntity implements Serializable {

    private int id;
    /**
     * amount, limitAmount, money and requirement are four separate doubles; nothing here relates
     * them, for example by checking an order against limitAmount.
     */
    private double amount;
    private double limitAmount;
    private double money;
    private double requirement;
    private String info;
    private int status;

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public double getLimitAmount() {
        return limitAmount;
    }

    public double getMoney() {
        return money;
    }

    public double getRequirement() {
        return requirement;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }
}
