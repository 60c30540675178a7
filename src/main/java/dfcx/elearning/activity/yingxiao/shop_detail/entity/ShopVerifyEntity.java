package dfcx.elearning.activity.yingxiao.shop_detail.entity;

/**
 * Answer of the check before ordering a good: {success, message, entity}.
 */
public class ShopVerifyEntity {
    private boolean success;
    private String message;
    private String entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getEntity() {
        return entity;
    }
}
