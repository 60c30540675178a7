/*
 * Read-only model of the integral history reply. Each accList entry names its type by a string. To
 * show that type's description, look up the integralTypeList entry whose name equals the entry's
 * integralType.
 */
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

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<AccListBean> accList;
        private List<IntegralTypeListBean> integralTypeList;

        public List<AccListBean> getAccList() {
            return accList;
        }

        public List<IntegralTypeListBean> getIntegralTypeList() {
            return integralTypeList;
        }

        /**
         * One change of the user's integral; integralType matches an IntegralTypeListBean name.
         */
        public static class AccListBean {
            /**
             * id has no getter, so only the type, the amount and the time of an entry can be read.
             */
            private int id;
            private String integralType;
            /**
             * The amount is an int, so fractional amounts cannot be held; createTime stays the
             * server's text rather than a parsed date.
             */
            private int trxIntegralAmount;
            private String createTime;

            public String getIntegralType() {
                return integralType;
            }

            public int getTrxIntegralAmount() {
                return trxIntegralAmount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        /**
         * Lookup table for AccListBean.integralType: name is the key and description is the text
         * that belongs to it.
         */
        public static class IntegralTypeListBean {
            private String name;
            private String description;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
