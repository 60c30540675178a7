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

    public String getExamTime() {
        return examTime;
    }

    public int getTime() {
        return time;
    }
}
