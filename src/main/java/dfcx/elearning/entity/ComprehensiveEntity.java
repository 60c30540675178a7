/*
 * Holds a list of images inside the success/message/entity envelope; entity here is a List, not a
 * single bean, and each EntityBean carries only an image url.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Splash and guide images.
 */
public class ComprehensiveEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String imagesUrl;

        public String getImagesUrl() {
            return imagesUrl;
        }
    }
}
