/*
 * Carries a bargaining answer: EntityBean holds the published bargain, a share text and a share
 * link.
 */
package dfcx.elearning.entity;

public class BargainingEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private BargainPublishBean bargainPublish;
        private String shareInfo;
        private String bargainShareUrl;

        public BargainPublishBean getBargainPublish() {
            return bargainPublish;
        }

        public String getShareInfo() {
            return shareInfo;
        }

        public String getBargainShareUrl() {
            return bargainShareUrl;
        }

        public static class BargainPublishBean {

            private int id;
            /**
             * bargainSumMoney is a double, so a value such as 0.1 is not held exactly; for example
             * 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double bargainSumMoney;
            /**
             * endTime is kept as text; any date parsing happens outside this class.
             */
            private String endTime;

            public int getId() {
                return id;
            }

            public double getBargainSumMoney() {
                return bargainSumMoney;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
