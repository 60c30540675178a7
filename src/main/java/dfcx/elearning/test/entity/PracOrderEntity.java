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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private String userQUestions;
        private List<TitleNumberBean> titleNumber;

        public String getUserQUestions() {
            return userQUestions;
        }

        public void setUserQUestions(String userQUestions) {
            this.userQUestions = userQUestions;
        }

        public List<TitleNumberBean> getTitleNumber() {
            return titleNumber;
        }

        public void setTitleNumber(List<TitleNumberBean> titleNumber) {
            this.titleNumber = titleNumber;
        }

        public static class TitleNumberBean {
            private List<Integer> number;

            public List<Integer> getNumber() {
                return number;
            }

            public void setNumber(List<Integer> number) {
                this.number = number;
            }
        }
    }
}
