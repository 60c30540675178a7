package dfcx.elearning.entity;

/**
 * An offline training class one can apply for; pledge is the path of its pledge form.
 */
public class OfflineApplyClassListBean {

    private String offlineClassId;
    private String offlineClassName;
    private String startTimeStr;
    private String endTimeStr;
    private String pledge;

    public String getOfflineClassId() {
        return offlineClassId;
    }

    public String getOfflineClassName() {
        return offlineClassName;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getPledge() {
        return pledge;
    }
}
