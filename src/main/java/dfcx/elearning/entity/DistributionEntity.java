package dfcx.elearning.entity;

/**
 * Invite (distribution) page: poster image, reward rules and the service switches they depend on.
 */
public class DistributionEntity {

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

        private String inviteImg;
        private InviteBean invite;
        private ServiceSwitchBean serviceSwitch;

        public String getInviteImg() {
            return inviteImg;
        }

        public void setInviteImg(String inviteImg) {
            this.inviteImg = inviteImg;
        }

        public InviteBean getInvite() {
            return invite;
        }

        public void setInvite(InviteBean invite) {
            this.invite = invite;
        }

        public ServiceSwitchBean getServiceSwitch() {
            return serviceSwitch;
        }

        public void setServiceSwitch(ServiceSwitchBean serviceSwitch) {
            this.serviceSwitch = serviceSwitch;
        }

        /**
         * Rule flags are "ON" or "OFF"; amounts and percents are shown as given.
         */
        public static class InviteBean {

            private String registrationReturns;
            private String cashback;
            private String consumptionReturns;
            private String coursePercent;
            private String livePercent;
            private String coursePackagePercent;
            private String examPaperPercent;
            private String passThroughPercent;
            private String practiceQuestionPercent;
            private String examPackagePercent;
            private String classPercent;

            public String getRegistrationReturns() {
                return registrationReturns;
            }

            public void setRegistrationReturns(String registrationReturns) {
                this.registrationReturns = registrationReturns;
            }

            public String getCashback() {
                return cashback;
            }

            public void setCashback(String cashback) {
                this.cashback = cashback;
            }

            public String getConsumptionReturns() {
                return consumptionReturns;
            }

            public void setConsumptionReturns(String consumptionReturns) {
                this.consumptionReturns = consumptionReturns;
            }

            public String getCoursePercent() {
                return coursePercent;
            }

            public void setCoursePercent(String coursePercent) {
                this.coursePercent = coursePercent;
            }

            public String getLivePercent() {
                return livePercent;
            }

            public void setLivePercent(String livePercent) {
                this.livePercent = livePercent;
            }

            public String getCoursePackagePercent() {
                return coursePackagePercent;
            }

            public void setCoursePackagePercent(String coursePackagePercent) {
                this.coursePackagePercent = coursePackagePercent;
            }

            public String getExamPaperPercent() {
                return examPaperPercent;
            }

            public void setExamPaperPercent(String examPaperPercent) {
                this.examPaperPercent = examPaperPercent;
            }

            public String getPassThroughPercent() {
                return passThroughPercent;
            }

            public void setPassThroughPercent(String passThroughPercent) {
                this.passThroughPercent = passThroughPercent;
            }

            public String getPracticeQuestionPercent() {
                return practiceQuestionPercent;
            }

            public void setPracticeQuestionPercent(String practiceQuestionPercent) {
                this.practiceQuestionPercent = practiceQuestionPercent;
            }

            public String getExamPackagePercent() {
                return examPackagePercent;
            }

            public void setExamPackagePercent(String examPackagePercent) {
                this.examPackagePercent = examPackagePercent;
            }

            public String getClassPercent() {
                return classPercent;
            }

            public void setClassPercent(String classPercent) {
                this.classPercent = classPercent;
            }
        }

        /**
         * Switches are "ON" or "OFF"; PackageSwitch keeps the capitalised name used by
         * SwitchEntity.
         */
        public static class ServiceSwitchBean {

            private String live;
            private String PackageSwitch;
            private String exam;
            private String classGrade;

            public String getLive() {
                return live;
            }

            public void setLive(String live) {
                this.live = live;
            }

            public String getPackageSwitch() {
                return PackageSwitch;
            }

            public void setPackageSwitch(String PackageSwitch) {
                this.PackageSwitch = PackageSwitch;
            }

            public String getExam() {
                return exam;
            }

            public void setExam(String exam) {
                this.exam = exam;
            }

            public String getClassGrade() {
                return classGrade;
            }

            public void setClassGrade(String classGrade) {
                this.classGrade = classGrade;
            }
        }
    }
}
