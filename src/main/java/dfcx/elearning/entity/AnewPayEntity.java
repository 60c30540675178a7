/*
 * Holds a repay-order answer as nested plain objects: an outer success flag and message wrap an
 * EntityBean, which carries the order (TrxorderBean), its per-course lines (OrderListBean) and a
 * member sale (MemberSaleBean). Every class has getters only, so nothing here changes an instance
 * after it is filled. Each nested class implements Serializable, because Java serialization of the
 * outer object fails on any field type that is not serializable.
 */
package dfcx.elearning.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Repay-order answer; its entity goes to the buy screens as the "aneworder" extra.
 */
public class AnewPayEntity implements Serializable {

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

    /**
     * Getters return fields as stored, so an absent orderList reaches callers as null, not as an
     * empty list.
     */
    public static class EntityBean implements Serializable {

        private TrxorderBean trxorder;
        private List<OrderListBean> orderList;
        private MemberSaleBean memberSale;

        public TrxorderBean getTrxorder() {
            return trxorder;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public MemberSaleBean getMemberSale() {
            return memberSale;
        }

        public static class TrxorderBean implements Serializable {

            private int orderId;
            private String orderNo;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }
        }

        public static class OrderListBean implements Serializable {

            private int courseId;

            public int getCourseId() {
                return courseId;
            }
        }

        public static class MemberSaleBean implements Serializable {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
