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
        private boolean isClock;
        private int clockNum;
        private List<Integer> clockList;

        public boolean isIsClock() {
            return isClock;
        }

        public void setIsClock(boolean isClock) {
            this.isClock = isClock;
        }

        public int getClockNum() {
            return clockNum;
        }

        public void setClockNum(int clockNum) {
            this.clockNum = clockNum;
        }

        public List<Integer> getClockList() {
            return clockList;
        }

        public void setClockList(List<Integer> clockList) {
            this.clockList = clockList;
        }
    }
}
