package dfcx.elearning.entity;

/**
 * Envelope of the app API: resultCode 0 is success, 1004 and 1005 end the session.
 */
public class NetBaseBean<T> {

    private int resultCode;
    private String resultMsg;
    private T content;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
