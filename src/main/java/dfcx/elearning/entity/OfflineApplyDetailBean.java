/*
 * Holds the fields of one offline training application as read-only strings. The class has no
 * constructor arguments or setters, so its private fields can only be filled from outside the
 * normal API, for example by reflection.
 */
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
    /**
     * The five time strings keep the class format as received; nothing here parses them or checks
     * that the end time follows the start time.
     */
    private String arriveTime;
    private String hotelArriveTime;
    private String hotelLeaveTime;
    private String startTime;
    private String endTime;
    private String pledge;

    public String getSaleStoreMsg() {
        return saleStoreMsg;
    }

    public String getRoleMsg() {
        return roleMsg;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public String getEmail() {
        return email;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getHotelArriveTime() {
        return hotelArriveTime;
    }

    public String getHotelLeaveTime() {
        return hotelLeaveTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPledge() {
        return pledge;
    }
}
