/*
 * Wraps one inbox message in the resultCode, resultMsg and content envelope. resultCode is an int
 * here, unlike in MyMessageListEntity, which holds it as a String; content carries only a title
 * and the body text.
 */
package dfcx.elearning.entity;

/**
 * One message of the user's inbox.
 */
public class MessageDetailEntity {

    private int resultCode;
    private String resultMsg;
    private ContentBean content;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
