/*
 * Holds a success flag, a message, a tokenValidateInfo string and an EntityBean. That EntityBean
 * has seven String fields named for QQ, Wechat and Sina Weibo app ids, keys and secrets, plus one
 * AppKey. Every accessor stores or returns its field unchanged, with no checks, and entity stays
 * null until setEntity is called.
 */
package dfcx.elearning.entity;

public class ShareEntity {

    private String message;
    private EntityBean entity;
    /**
     * A String set independently of success and message; nothing here derives any one of them from
     * another.
     */
    private String tokenValidateInfo;
    /**
     * Defaults to false when never set.
     */
    private boolean success;

    public String getTokenValidateInfo() {
        return tokenValidateInfo;
    }

    public void setTokenValidateInfo(String tokenValidateInfo) {
        this.tokenValidateInfo = tokenValidateInfo;
    }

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

    /**
     * Each field name starts with a capital letter, while its accessors follow the usual get/set
     * prefix, as with AppKey and getAppKey. Code that maps by field name must use the capitalised
     * spelling. Each of the seven values is null until its setter is called.
     */
    public static class EntityBean {

        private String SinaWeiboAppSecret;
        private String QQAppKey;
        private String WechatAppSecret;
        private String AppKey;
        private String QQAppId;
        private String WechatAppId;
        private String SinaWeiboAppKey;

        public String getQQAppId() {
            return QQAppId;
        }

        /**
         * Like every setter in this type, stores the string unchanged: no trimming, no case change
         * and no null check.
         */
        public void setQQAppId(String QQAppId) {
            this.QQAppId = QQAppId;
        }

        public String getSinaWeiboAppKey() {
            return SinaWeiboAppKey;
        }

        public void setSinaWeiboAppKey(String SinaWeiboAppKey) {
            this.SinaWeiboAppKey = SinaWeiboAppKey;
        }

        public String getAppKey() {
            return AppKey;
        }

        public void setAppKey(String AppKey) {
            this.AppKey = AppKey;
        }

        public String getSinaWeiboAppSecret() {
            return SinaWeiboAppSecret;
        }

        public void setSinaWeiboAppSecret(String SinaWeiboAppSecret) {
            this.SinaWeiboAppSecret = SinaWeiboAppSecret;
        }

        public String getWechatAppId() {
            return WechatAppId;
        }

        public void setWechatAppId(String WechatAppId) {
            this.WechatAppId = WechatAppId;
        }

        public String getWechatAppSecret() {
            return WechatAppSecret;
        }

        public void setWechatAppSecret(String WechatAppSecret) {
            this.WechatAppSecret = WechatAppSecret;
        }

        public String getQQAppKey() {
            return QQAppKey;
        }

        public void setQQAppKey(String QQAppKey) {
            this.QQAppKey = QQAppKey;
        }
    }
}
