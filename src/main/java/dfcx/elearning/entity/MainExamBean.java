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
    private String startExamTime;
    private String endExamTime;
    private int score;
    private int flag;
    private int publishStatus;

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartExamTime() {
        return startExamTime;
    }

    public void setStartExamTime(String startExamTime) {
        this.startExamTime = startExamTime;
    }

    public String getEndExamTime() {
        return endExamTime;
    }

    public void setEndExamTime(String endExamTime) {
        this.endExamTime = endExamTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }
}
