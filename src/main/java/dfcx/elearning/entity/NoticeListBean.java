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

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public EntityBean getContent() {
        return content;
    }

    public void setContent(EntityBean content) {
        this.content = content;
    }

    public static class EntityBean {

        private PageBean page;
        private List<NoticeDetail> noticeList;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<NoticeDetail> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<NoticeDetail> noticeList) {
            this.noticeList = noticeList;
        }

        public static class PageBean {

            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }
        }

        /**
         * id goes to NoticeDetailActivity as the int extra "noticeId".
         */
        public static class NoticeDetail {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
