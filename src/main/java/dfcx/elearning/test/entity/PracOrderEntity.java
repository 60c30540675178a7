package dfcx.elearning.test.entity;

import java.util.List;

/**
 * Answer card of ordered practice: question numbers by group, and the answered ones as a comma
 * list.
 */
public class PracOrderEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String userQUestions;
        private List<TitleNumberBean> titleNumber;

        public String getUserQUestions() {
            return userQUestions;
        }

        public List<TitleNumberBean> getTitleNumber() {
            return titleNumber;
        }

        public static class TitleNumberBean {
            private List<Integer> number;

            public List<Integer> getNumber() {
                return number;
            }
        }
    }
}
