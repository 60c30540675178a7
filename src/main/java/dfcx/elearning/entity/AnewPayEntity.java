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

    public static class EntityBean implements Serializable {

        private TrxorderBean trxorder;
        private List<OrderListBean> orderList;
        private MemberSaleBean memberSale;

        public TrxorderBean getTrxorder() {
            return trxorder;
        }

        public void setTrxorder(TrxorderBean trxorder) {
            this.trxorder = trxorder;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public MemberSaleBean getMemberSale() {
            return memberSale;
        }

        public void setMemberSale(MemberSaleBean memberSale) {
            this.memberSale = memberSale;
        }

        public static class TrxorderBean implements Serializable {

            private int orderId;
            private String orderNo;

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }
        }

        public static class OrderListBean implements Serializable {

            private int courseId;

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }
        }

        public static class MemberSaleBean implements Serializable {

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
