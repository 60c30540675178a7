package dfcx.elearning.entity;

/**
 * One offline training application; times are "yyyy-MM-dd HH:mm:ss".
 */
public class OfflineApplyDetailBean {

    private String saleStoreMsg;
    private String roleMsg;
    private String userName;
    private String phone;
    private String identityCardNo;
    private String email;
    private String arriveTime;
    private String hotelArriveTime;
    private String hotelLeaveTime;
    private String startTime;
    private String endTime;
    private String pledge;

    public String getSaleStoreMsg() {
        return saleStoreMsg;
    }

    public void setSaleStoreMsg(String saleStoreMsg) {
        this.saleStoreMsg = saleStoreMsg;
    }

    public String getRoleMsg() {
        return roleMsg;
    }

    public void setRoleMsg(String roleMsg) {
        this.roleMsg = roleMsg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public void setIdentityCardNo(String identityCardNo) {
        this.identityCardNo = identityCardNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getHotelArriveTime() {
        return hotelArriveTime;
    }

    public void setHotelArriveTime(String hotelArriveTime) {
        this.hotelArriveTime = hotelArriveTime;
    }

    public String getHotelLeaveTime() {
        return hotelLeaveTime;
    }

    public void setHotelLeaveTime(String hotelLeaveTime) {
        this.hotelLeaveTime = hotelLeaveTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPledge() {
        return pledge;
    }

    public void setPledge(String pledge) {
        this.pledge = pledge;
    }
}
