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

    public List<EntityBean> getEntity() {
        return entity;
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

        public String getName() {
            return name;
        }

        public String getErrorQstIds() {
            return errorQstIds;
        }

        public int getErrorQstCount() {
            return errorQstCount;
        }
    }
}
