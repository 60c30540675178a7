package dfcx.elearning.entity;

import java.util.List;

/**
 * The user's inbox, one page. resultCode is compared as a string here ("0" is success); status 1 in
 * content means there is a new message.
 */
public class MyMessageListEntity {

    private String resultCode;
    private String resultMsg;
    private EntityBean content;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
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

        private int status;
        private PageBean page;
        private List<MessageList> messageList;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<MessageList> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<MessageList> messageList) {
            this.messageList = messageList;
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
         * status 0 means unread; date is "yyyy-MM-dd HH:mm:ss".
         */
        public static class MessageList {

            private int id;
            private String title;
            private String date;
            private int status;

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

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
