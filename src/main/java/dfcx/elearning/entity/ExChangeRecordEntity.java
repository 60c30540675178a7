/*
 * Holds one page of the user's exchange records inside the success/message/entity envelope. Only
 * RecordBean implements Serializable, since it is the piece handed on alone as an extra; the
 * envelope and paging types are never serialized themselves. Every member is a getter.
 */
package dfcx.elearning.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Integral-mall exchange records (webapp envelope).
 */
public class ExChangeRecordEntity {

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

        private PageBean page;
        /**
         * The list is named orderList although its elements are RecordBean; a name-based mapper
         * matches the field name, not the type.
         */
        private List<RecordBean> orderList;

        public PageBean getPage() {
            return page;
        }

        public List<RecordBean> getOrderList() {
            return orderList;
        }

        public static class PageBean {

            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        /**
         * One exchange; passed on as the "recordPublishGoodComment" extra.
         */
        public static class RecordBean implements Serializable {

            /**
             * orderId and courseId are plain int ids and read as 0 if never assigned.
             */
            private int orderId;
            private int courseId;

            public int getOrderId() {
                return orderId;
            }

            public int getCourseId() {
                return courseId;
            }
        }
    }
}
