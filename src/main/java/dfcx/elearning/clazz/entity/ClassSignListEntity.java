package dfcx.elearning.clazz.entity;

import java.util.List;

/**
 * Sign-in ranking of a class: {success, message, entity: {clockList}}.
 */
public class ClassSignListEntity {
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
        private List<ClockListBean> clockList;

        public List<ClockListBean> getClockList() {
            return clockList;
        }

        public void setClockList(List<ClockListBean> clockList) {
            this.clockList = clockList;
        }

        /**
         * addTime is the sign-in time in epoch milliseconds, as text.
         */
        public static class ClockListBean {
            private int rank;
            private String displayName;
            private String picImg;
            private String addTime;

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }
        }
    }
}
