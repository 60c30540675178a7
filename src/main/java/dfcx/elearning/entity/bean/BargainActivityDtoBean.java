package dfcx.elearning.entity.bean;

import java.io.Serializable;

/**
 * Bargain campaign of a course: the price starts at originalPrice and can go down to lowPrice.
 */
public class BargainActivityDtoBean implements Serializable {

    private int id;
    private double originalPrice;
    private double lowPrice;

    public int getId() {
        return id;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }
}
