/*
 * Carries a success flag, a message and an EntityBean whose fields are all Strings rather than
 * booleans. Each field has a plain getter and setter, so nothing here interprets a value: an unset
 * one is null, and any meaning of the text is left to the code that reads it. entity itself is
 * null until setEntity is called, so reading any field goes through a null check on it first.
 */
package dfcx.elearning.entity;

/**
 * 功能开关的实体类
 */

public class SwitchEntity {

    /**
     * Defaults to false when never set, independently of message.
     */
    private boolean success;
    private String message;

    private EntityBean entity;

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
     * The fields are declared in a different order from the accessors below. Accessors pair with
     * fields by name, not by position.
     */
    public static class EntityBean {
        /**
         * WeChatProgram and PackageSwitch start with a capital letter while their accessors read
         * getWeChatProgram and getPackageSwitch, so code that matches by field name must use the
         * capitalised spelling.
         */
        private String WeChatProgram;
        private String appApi;
        private String thirdLoginBinding;
        /**
         * verifySINA, verifyQQ and verifyWeiXin are separate Strings. Nothing here combines them,
         * so each has to be read on its own.
         */
        private String verifySINA;
        private String videoProgressBar;
        private String limitLogin;
        private String account;
        private String indexLive;
        private String classGrade;
        private String noLoginSeeFreeVideo;
        private String verifyQQ;
        private String member;
        private String cardServer;
        private String bargain;
        private String groupServer;
        private String recharge;
        private String questions;
        private String coupon;
        /**
         * yibaopay, weixinpay, iosOnlinePay and alipay are likewise independent. A caller that
         * needs an answer for several of them must read each one.
         */
        private String yibaopay;
        private String invite;
        private String lineClass;
        private String videoPaoMaDeng;
        private String verifyWeiXin;
        private String live;
        private String PackageSwitch;
        private String exam;
        private String weixinpay;
        private String iosOnlinePay;
        private String updateBindInfo;
        private String alipay;
        private String passThrough;
        private String integralSwitch;

        /**
         * Stores the string unchanged, as every setter here does. A value with a trailing space
         * and the same value without it stay distinct.
         */
        public void setIntegralSwitch(String integralSwitch) {
            this.integralSwitch = integralSwitch;
        }

        public String getIntegralSwitch() {
            return integralSwitch;
        }

        public String getCardServer() {
            return cardServer;
        }

        public void setCardServer(String cardServer) {
            this.cardServer = cardServer;
        }

        public String getIndexLive() {
            return indexLive;
        }

        public void setIndexLive(String indexLive) {
            this.indexLive = indexLive;
        }

        public String getLineClass() {
            return lineClass;
        }

        public void setLineClass(String lineClass) {
            this.lineClass = lineClass;
        }

        public String getQuestions() {
            return questions;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }

        public String getYibaopay() {
            return yibaopay;
        }

        public void setYibaopay(String yibaopay) {
            this.yibaopay = yibaopay;
        }

        public String getGroupServer() {
            return groupServer;
        }

        public void setGroupServer(String groupServer) {
            this.groupServer = groupServer;
        }

        public String getBargain() {
            return bargain;
        }

        public void setBargain(String bargain) {
            this.bargain = bargain;
        }

        public String getWeixinpay() {
            return weixinpay;
        }

        public void setWeixinpay(String weixinpay) {
            this.weixinpay = weixinpay;
        }

        public String getThirdLoginBinding() {
            return thirdLoginBinding;
        }

        public void setThirdLoginBinding(String thirdLoginBinding) {
            this.thirdLoginBinding = thirdLoginBinding;
        }

        public String getRecharge() {
            return recharge;
        }

        public void setRecharge(String recharge) {
            this.recharge = recharge;
        }

        /**
         * Returns the field with the capital P unchanged, or null if setPackageSwitch was never
         * called.
         */
        public String getPackageSwitch() {
            return PackageSwitch;
        }

        public void setPackageSwitch(String PackageSwitch) {
            this.PackageSwitch = PackageSwitch;
        }

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public String getVideoProgressBar() {
            return videoProgressBar;
        }

        public void setVideoProgressBar(String videoProgressBar) {
            this.videoProgressBar = videoProgressBar;
        }

        public String getAppApi() {
            return appApi;
        }

        public void setAppApi(String appApi) {
            this.appApi = appApi;
        }

        public String getLimitLogin() {
            return limitLogin;
        }

        public void setLimitLogin(String limitLogin) {
            this.limitLogin = limitLogin;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public String getClassGrade() {
            return classGrade;
        }

        public void setClassGrade(String classGrade) {
            this.classGrade = classGrade;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getVideoPaoMaDeng() {
            return videoPaoMaDeng;
        }

        public void setVideoPaoMaDeng(String videoPaoMaDeng) {
            this.videoPaoMaDeng = videoPaoMaDeng;
        }

        public String getIosOnlinePay() {
            return iosOnlinePay;
        }

        public void setIosOnlinePay(String iosOnlinePay) {
            this.iosOnlinePay = iosOnlinePay;
        }

        public String getUpdateBindInfo() {
            return updateBindInfo;
        }

        public void setUpdateBindInfo(String updateBindInfo) {
            this.updateBindInfo = updateBindInfo;
        }

        public String getVerifySINA() {
            return verifySINA;
        }

        public void setVerifySINA(String verifySINA) {
            this.verifySINA = verifySINA;
        }

        public String getExam() {
            return exam;
        }

        public void setExam(String exam) {
            this.exam = exam;
        }

        public String getPassThrough() {
            return passThrough;
        }

        public void setPassThrough(String passThrough) {
            this.passThrough = passThrough;
        }

        public String getNoLoginSeeFreeVideo() {
            return noLoginSeeFreeVideo;
        }

        public void setNoLoginSeeFreeVideo(String noLoginSeeFreeVideo) {
            this.noLoginSeeFreeVideo = noLoginSeeFreeVideo;
        }

        public String getWeChatProgram() {
            return WeChatProgram;
        }

        public void setWeChatProgram(String WeChatProgram) {
            this.WeChatProgram = WeChatProgram;
        }

        public String getVerifyWeiXin() {
            return verifyWeiXin;
        }

        public void setVerifyWeiXin(String verifyWeiXin) {
            this.verifyWeiXin = verifyWeiXin;
        }

        public String getVerifyQQ() {
            return verifyQQ;
        }

        public void setVerifyQQ(String verifyQQ) {
            this.verifyQQ = verifyQQ;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        /**
         * Returns null if setAccount was never called, as every getter in this type does; no
         * default text is supplied.
         */
        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
