/*
 * Holds a class sign-in ranking reply: a success flag and message, and a list of entries, each
 * with rank, display name, avatar path and sign-in time.
 */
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

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ClockListBean> clockList;

        public List<ClockListBean> getClockList() {
            return clockList;
        }

        /**
         * addTime is the sign-in time in epoch milliseconds, as text.
         */
        public static class ClockListBean {
            /**
             * Rank comes from the server; the list order is not checked against it.
             */
            private int rank;
            private String displayName;
            private String picImg;
            /**
             * Kept as text, so a reader must parse it, for example with Long.parseLong, before
             * formatting a date.
             */
            private String addTime;

            public int getRank() {
                return rank;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}
