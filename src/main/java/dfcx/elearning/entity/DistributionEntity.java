/*
 * Holds the invite page response: an image address, a block of reward rules and a block of service
 * switches. Every value in the two inner blocks is a String, including the percentages and the
 * on/off flags. Callers therefore compare with "ON".equals(value), which also treats null as off,
 * and parse any number before doing arithmetic with it. Only the entity has a getter, so the
 * image, rules and switches are all reached through getEntity.
 */
package dfcx.elearning.entity;

/**
 * Invite (distribution) page: poster image, reward rules and the service switches they depend on.
 */
public class DistributionEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Address of the invite poster image, kept as given.
         */
        private String inviteImg;
        private InviteBean invite;
        private ServiceSwitchBean serviceSwitch;

        public String getInviteImg() {
            return inviteImg;
        }

        public InviteBean getInvite() {
            return invite;
        }

        public ServiceSwitchBean getServiceSwitch() {
            return serviceSwitch;
        }

        /**
         * Rule flags are "ON" or "OFF"; amounts and percents are shown as given.
         */
        public static class InviteBean {

            /**
             * These three top-level rule values are strings that may be null if unset; test them
             * with "ON".equals(value) rather than value.equals("ON"), which would throw.
             */
            private String registrationReturns;
            private String cashback;
            private String consumptionReturns;
            /**
             * Percentages are per product kind and held as text; turning one into a number, for
             * example with Integer.parseInt, throws NumberFormatException on text that is not
             * numeric.
             */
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

            public String getCashback() {
                return cashback;
            }

            public String getConsumptionReturns() {
                return consumptionReturns;
            }

            public String getCoursePercent() {
                return coursePercent;
            }

            public String getLivePercent() {
                return livePercent;
            }

            public String getCoursePackagePercent() {
                return coursePackagePercent;
            }

            public String getExamPaperPercent() {
                return examPaperPercent;
            }

            public String getPassThroughPercent() {
                return passThroughPercent;
            }

            public String getPracticeQuestionPercent() {
                return practiceQuestionPercent;
            }

            public String getExamPackagePercent() {
                return examPackagePercent;
            }

            public String getClassPercent() {
                return classPercent;
            }
        }

        /**
         * Switches are "ON" or "OFF"; PackageSwitch keeps the capitalised name used by
         * SwitchEntity.
         */
        public static class ServiceSwitchBean {

            /**
             * Each switch is a string; "ON".equals(live) is false both for "OFF" and for a missing
             * value.
             */
            private String live;
            /**
             * Any mapper that binds by field name needs the key to match this exact case; renaming
             * the field to packageSwitch would leave it null while the getter name stayed the
             * same.
             */
            private String PackageSwitch;
            private String exam;
            private String classGrade;

            public String getLive() {
                return live;
            }

            public String getPackageSwitch() {
                return PackageSwitch;
            }

            public String getExam() {
                return exam;
            }

            public String getClassGrade() {
                return classGrade;
            }
        }
    }
}
