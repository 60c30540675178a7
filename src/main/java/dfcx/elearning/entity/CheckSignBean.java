/*
 * Wraps a sign-in check in the resultCode/resultMsg/content envelope, with the sign-in count and
 * today's status inside ContentBean.
 */
package dfcx.elearning.entity;

/**
 * Monthly sign-in state; signStatus 1 means signed today.
 */
public class CheckSignBean {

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

        /**
         * signNum and signStatus are ints, so an unset value reads as 0, which is not the signed
         * state.
         */
        private int signNum;
        private int signStatus;

        public int getSignNum() {
            return signNum;
        }

        public int getSignStatus() {
            return signStatus;
        }
    }
}
