package dfcx.elearning.entity;

import java.util.List;

/**
 * Unread messages of the user; the "me" page shows only their count.
 */
public class MyMessageEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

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

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * One unread message; no field of it is read.
     */
    public static class EntityBean {
    }
}
