/*
 * Holds a page of circle events that involve the user, with the paging info used for load-more.
 * Each event has an action type, the acting user's name, a time, the post text and the reply text.
 */
package dfcx.elearning.clazz.entity;

import java.util.List;

/**
 * Circle activity related to the user, one page: {success, message, entity: {circleRelateList,
 * page}}.
 */
public class RelatedToMeEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private PageBean page;
        private List<CircleRelateListBean> circleRelateList;

        public PageBean getPage() {
            return page;
        }

        public List<CircleRelateListBean> getCircleRelateList() {
            return circleRelateList;
        }

        public static class PageBean {
            private int totalPageSize;
            /**
             * Set on the final page, after which no more pages should be requested.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        /**
         * type tells the action (see RelatedToMeActivity.getStype); words is the post, content the
         * reply.
         */
        public static class CircleRelateListBean {
            /**
             * Numeric code, not an enum; an unknown value is not rejected here.
             */
            private int type;
            private String displayName;
            /**
             * Kept as received; no time parsing happens in this bean.
             */
            private String addTime;
            private String words;
            private String content;

            public int getType() {
                return type;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getWords() {
                return words;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
