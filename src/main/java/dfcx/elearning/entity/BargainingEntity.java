package dfcx.elearning.entity;

public class BargainingEntity {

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

        private BargainPublishBean bargainPublish;
        private String shareInfo;
        private String bargainShareUrl;

        public BargainPublishBean getBargainPublish() {
            return bargainPublish;
        }

        public void setBargainPublish(BargainPublishBean bargainPublish) {
            this.bargainPublish = bargainPublish;
        }

        public String getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(String shareInfo) {
            this.shareInfo = shareInfo;
        }

        public String getBargainShareUrl() {
            return bargainShareUrl;
        }

        public void setBargainShareUrl(String bargainShareUrl) {
            this.bargainShareUrl = bargainShareUrl;
        }

        public static class BargainPublishBean {

            private int id;
            private double bargainSumMoney;
            private String endTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getBargainSumMoney() {
                return bargainSumMoney;
            }

            public void setBargainSumMoney(double bargainSumMoney) {
                this.bargainSumMoney = bargainSumMoney;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
