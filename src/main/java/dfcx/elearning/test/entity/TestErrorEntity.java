package dfcx.elearning.test.entity;

import java.util.List;

/**
 * Subjects that have wrong answers of the user: {success, message, entity: [{id, name}]}.
 */
public class TestErrorEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
