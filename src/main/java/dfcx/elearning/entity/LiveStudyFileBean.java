/*
 * Holds one live lesson entirely as strings, each with only a getter. Callers branch on videotype
 * with equals and read the fields that branch needs. type, fileType and the courseware fields sit
 * apart from videotype and are not interpreted here.
 */
package dfcx.elearning.entity;

/**
 * Live lesson: videotype keNewLive (room login data) or keNewLivePlayBack (recording).
 */
public class LiveStudyFileBean {

    /**
     * Compare as "keNewLive".equals(videotype), so a null value matches neither kind instead of
     * throwing.
     */
    private String videotype;
    private String url;
    private String userId;
    private String name;
    /**
     * Kept as text exactly as received.
     */
    private String playPass;
    private String type;
    private String recordId;
    /**
     * coursewareUrl and coursewareName come as a pair describing an attached courseware file.
     */
    private String coursewareUrl;
    private String coursewareName;
    private String fileType;

    public String getVideotype() {
        return videotype;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPlayPass() {
        return playPass;
    }

    public String getType() {
        return type;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getCoursewareUrl() {
        return coursewareUrl;
    }

    public String getCoursewareName() {
        return coursewareName;
    }

    public String getFileType() {
        return fileType;
    }
}
