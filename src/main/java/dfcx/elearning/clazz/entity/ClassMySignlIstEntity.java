package dfcx.elearning.clazz.entity;

import java.util.List;

/**
 * The user's sign-ins of a month: whether signed today, how many days, and which days of the month.
 */
public class ClassMySignlIstEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private boolean isClock;
        private int clockNum;
        private List<Integer> clockList;

        public boolean isIsClock() {
            return isClock;
        }

        public int getClockNum() {
            return clockNum;
        }

        public List<Integer> getClockList() {
            return clockList;
        }
    }
}
