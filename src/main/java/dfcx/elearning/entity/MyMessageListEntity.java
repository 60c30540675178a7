/*
 * Maps one page of the inbox. resultCode and resultMsg form the envelope, and content holds a
 * new-message flag, paging state and the message rows. Because resultCode is a String here while
 * other envelopes use an int, success checks must compare strings.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * The user's inbox, one page. resultCode is compared as a string here ("0" is success); status 1 in
 * content means there is a new message.
 */
public class MyMessageListEntity {

    /**
     * Compare with "0".equals(resultCode), which also handles null; == on strings compares
     * references and can fail even when the text is "0".
     */
    private String resultCode;
    private String resultMsg;
    private EntityBean content;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public EntityBean getContent() {
        return content;
    }

    public static class EntityBean {

        private int status;
        private PageBean page;
        private List<MessageList> messageList;

        public int getStatus() {
            return status;
        }

        public PageBean getPage() {
            return page;
        }

        public List<MessageList> getMessageList() {
            return messageList;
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
         * status 0 means unread; date is "yyyy-MM-dd HH:mm:ss".
         */
        public static class MessageList {

            private int id;
            private String title;
            /**
             * To turn it into a time, parse it with SimpleDateFormat using that same pattern; text
             * in any other form makes parse throw ParseException.
             */
            private String date;
            /**
             * The default 0 when the field is missing counts as unread.
             */
            private int status;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
