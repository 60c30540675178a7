/*
 * Maps one page of notices. resultCode and resultMsg form the envelope with an int code, and
 * content holds paging state and the notice rows. Each row holds only an id and a title, and the
 * notice text is not mapped here.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Notices, one page.
 */
public class NoticeListBean {

    private int resultCode;
    private String resultMsg;
    private EntityBean content;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public EntityBean getContent() {
        return content;
    }

    public static class EntityBean {

        private PageBean page;
        /**
         * Null when the response has no list, so check before iterating.
         */
        private List<NoticeDetail> noticeList;

        public PageBean getPage() {
            return page;
        }

        public List<NoticeDetail> getNoticeList() {
            return noticeList;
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
         * id goes to NoticeDetailActivity as the int extra "noticeId".
         */
        public static class NoticeDetail {

            /**
             * A missing id reads as 0, which would then go to the detail screen as noticeId 0.
             */
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
