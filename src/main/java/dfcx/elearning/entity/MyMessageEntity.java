package dfcx.elearning.entity;

import java.util.List;

/**
 * Unread messages of the user; the "me" page shows only their count.
 */
public class MyMessageEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * One unread message; no field of it is read.
     */
    public static class EntityBean {
    }
}
