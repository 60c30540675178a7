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

    public void setOfflineClassId(String offlineClassId) {
        this.offlineClassId = offlineClassId;
    }

    public String getOfflineClassName() {
        return offlineClassName;
    }

    public void setOfflineClassName(String offlineClassName) {
        this.offlineClassName = offlineClassName;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getPledge() {
        return pledge;
    }

    public void setPledge(String pledge) {
        this.pledge = pledge;
    }
}
