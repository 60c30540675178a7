package dfcx.elearning.entity;

/**
 * Coupon campaign shown at the foot of the home page; status "-1.0" means none.
 */
public class HomeCounpontEntity {

    private String status;

    public String getStatus() {
        return status;
    }
}
