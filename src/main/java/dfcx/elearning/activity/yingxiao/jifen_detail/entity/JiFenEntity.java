package dfcx.elearning.activity.yingxiao.jifen_detail.entity;

import java.util.List;

/**
 * Integral history: {success, message, entity: {accList, integralTypeList}}.
 */
public class JiFenEntity {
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
        private List<AccListBean> accList;
        private List<IntegralTypeListBean> integralTypeList;

        public List<AccListBean> getAccList() {
            return accList;
        }

        public void setAccList(List<AccListBean> accList) {
            this.accList = accList;
        }

        public List<IntegralTypeListBean> getIntegralTypeList() {
            return integralTypeList;
        }

        public void setIntegralTypeList(List<IntegralTypeListBean> integralTypeList) {
            this.integralTypeList = integralTypeList;
        }

        /**
         * One change of the user's integral; integralType matches an IntegralTypeListBean name.
         */
        public static class AccListBean {
            private int id;
            private String integralType;
            private int trxIntegralAmount;
            private String createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIntegralType() {
                return integralType;
            }

            public void setIntegralType(String integralType) {
                this.integralType = integralType;
            }

            public int getTrxIntegralAmount() {
                return trxIntegralAmount;
            }

            public void setTrxIntegralAmount(int trxIntegralAmount) {
                this.trxIntegralAmount = trxIntegralAmount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        public static class IntegralTypeListBean {
            private String name;
            private String description;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
