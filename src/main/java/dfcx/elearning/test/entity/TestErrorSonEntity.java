package dfcx.elearning.test.entity;

import java.util.List;

/**
 * Knowledge points of a subject with the ids of the user's wrong questions. dispaly is a local flag
 * of the list (delete mode).
 */
public class TestErrorSonEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;
    private boolean dispaly;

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

    public boolean isDispaly() {
        return dispaly;
    }

    public void setDispaly(boolean dispaly) {
        this.dispaly = dispaly;
    }

    public static class EntityBean {
        private int id;
        private String name;
        private String errorQstIds;
        private int errorQstCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getErrorQstIds() {
            return errorQstIds;
        }

        public void setErrorQstIds(String errorQstIds) {
            this.errorQstIds = errorQstIds;
        }

        public int getErrorQstCount() {
            return errorQstCount;
        }

        public void setErrorQstCount(int errorQstCount) {
            this.errorQstCount = errorQstCount;
        }
    }
}
