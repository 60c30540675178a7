package dfcx.elearning.entity;

/**
 * Exam or questionnaire before it starts; time is the number of seconds until it opens.
 */
public class ExamInfoBean {

    private String paperName;
    private String examTime;
    private int time;

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
