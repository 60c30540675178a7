/*
 * Carries the one exam or questionnaire the home page shows, as read-only fields with getters
 * only. The ids and the state codes are primitive ints, so any of them missing from the response
 * reads as 0.
 */
package dfcx.elearning.entity;

/**
 * Latest exam or questionnaire of the home page; flag 1 means done (show result), 2 means open;
 * publishStatus 0 means cancelled.
 */
public class MainExamBean {

    private int paperId;
    private int examId;
    private int recordId;
    private String name;
    /**
     * Start and end times stay strings; nothing here parses or compares them.
     */
    private String startExamTime;
    private String endExamTime;
    private int score;
    /**
     * Only 1 and 2 have a meaning; the default 0 matches neither, so code that branches on flag
     * needs a path for it.
     */
    private int flag;
    /**
     * A missing value defaults to 0, which reads the same as a cancelled paper.
     */
    private int publishStatus;

    public int getPaperId() {
        return paperId;
    }

    public int getExamId() {
        return examId;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getName() {
        return name;
    }

    public String getStartExamTime() {
        return startExamTime;
    }

    public String getEndExamTime() {
        return endExamTime;
    }

    public int getScore() {
        return score;
    }

    public int getFlag() {
        return flag;
    }

    public int getPublishStatus() {
        return publishStatus;
    }
}
