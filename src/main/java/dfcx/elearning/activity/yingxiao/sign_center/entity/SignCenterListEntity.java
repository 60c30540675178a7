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
        private int userIntegral;
        private int userIntegralTody;
        private IntrgralInfoBean intrgralInfo;

        public int getUserIntegral() {
            return userIntegral;
        }

        public void setUserIntegral(int userIntegral) {
            this.userIntegral = userIntegral;
        }

        public int getUserIntegralTody() {
            return userIntegralTody;
        }

        public void setUserIntegralTody(int userIntegralTody) {
            this.userIntegralTody = userIntegralTody;
        }

        public IntrgralInfoBean getIntrgralInfo() {
            return intrgralInfo;
        }

        public void setIntrgralInfo(IntrgralInfoBean intrgralInfo) {
            this.intrgralInfo = intrgralInfo;
        }

        public static class IntrgralInfoBean {
            private List<DayJobBean> dayJob;
            private List<NoviceJobBean> noviceJob;

            public List<DayJobBean> getDayJob() {
                return dayJob;
            }

            public void setDayJob(List<DayJobBean> dayJob) {
                this.dayJob = dayJob;
            }

            public List<NoviceJobBean> getNoviceJob() {
                return noviceJob;
            }

            public void setNoviceJob(List<NoviceJobBean> noviceJob) {
                this.noviceJob = noviceJob;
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
                private int progressNum;
                private int jobNum;
                private boolean progress;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getOpen() {
                    return open;
                }

                public void setOpen(String open) {
                    this.open = open;
                }

                public int getIntegral() {
                    return integral;
                }

                public void setIntegral(int integral) {
                    this.integral = integral;
                }

                public int getProgressNum() {
                    return progressNum;
                }

                public void setProgressNum(int progressNum) {
                    this.progressNum = progressNum;
                }

                public int getJobNum() {
                    return jobNum;
                }

                public void setJobNum(int jobNum) {
                    this.jobNum = jobNum;
                }

                public boolean isProgress() {
                    return progress;
                }

                public void setProgress(boolean progress) {
                    this.progress = progress;
                }
            }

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

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getOpen() {
                    return open;
                }

                public void setOpen(String open) {
                    this.open = open;
                }

                public int getIntegral() {
                    return integral;
                }

                public void setIntegral(int integral) {
                    this.integral = integral;
                }

                public int getProgressNum() {
                    return progressNum;
                }

                public void setProgressNum(int progressNum) {
                    this.progressNum = progressNum;
                }

                public int getJobNum() {
                    return jobNum;
                }

                public void setJobNum(int jobNum) {
                    this.jobNum = jobNum;
                }
            }
        }
    }
}
