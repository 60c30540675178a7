/*
 * Holds the sign-in centre reply: the user's total integral, the integral earned today, and two
 * lists of jobs, daily and novice. The beans are read-only. Their int and boolean fields read as 0
 * or false when the reply omits them, while strings and lists read as null. Daily jobs carry a
 * progress flag; novice jobs have the same fields without it.
 */
package dfcx.elearning.activity.yingxiao.sign_center.entity;

import java.util.List;

/**
 * Sign-in centre: the user's integral and the daily and novice jobs.
 */
public class SignCenterListEntity {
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
        private int userIntegral;
        /**
         * The integral earned today, kept separate from the total above.
         */
        private int userIntegralTody;
        private IntrgralInfoBean intrgralInfo;

        public int getUserIntegral() {
            return userIntegral;
        }

        public int getUserIntegralTody() {
            return userIntegralTody;
        }

        public IntrgralInfoBean getIntrgralInfo() {
            return intrgralInfo;
        }

        public static class IntrgralInfoBean {
            /**
             * Either list is null if its key is missing, so guard both before iterating.
             */
            private List<DayJobBean> dayJob;
            private List<NoviceJobBean> noviceJob;

            public List<DayJobBean> getDayJob() {
                return dayJob;
            }

            public List<NoviceJobBean> getNoviceJob() {
                return noviceJob;
            }

            /**
             * open "ON" shows the job; progress true means it is done for today.
             */
            public static class DayJobBean {
                private String id;
                private String name;
                private String icon;
                private String open;
                private int integral;
                /**
                 * progressNum and jobNum come as two separate ints. No ratio or completion state
                 * is derived from them here.
                 */
                private int progressNum;
                private int jobNum;
                /**
                 * Read directly from the reply, not recomputed from progressNum and jobNum.
                 */
                private boolean progress;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }

                public String getOpen() {
                    return open;
                }

                public int getIntegral() {
                    return integral;
                }

                public int getProgressNum() {
                    return progressNum;
                }

                public int getJobNum() {
                    return jobNum;
                }

                public boolean isProgress() {
                    return progress;
                }
            }

            /**
             * Same fields as DayJobBean except progress, so a novice job has no done flag of its
             * own.
             */
            public static class NoviceJobBean {
                private String id;
                private String name;
                private String icon;
                private String open;
                private int integral;
                private int progressNum;
                private int jobNum;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }

                public String getOpen() {
                    return open;
                }

                public int getIntegral() {
                    return integral;
                }

                public int getProgressNum() {
                    return progressNum;
                }

                public int getJobNum() {
                    return jobNum;
                }
            }
        }
    }
}
