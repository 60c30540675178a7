package dfcx.elearning.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A paper being answered: its questions, the end time ("yyyy-MM-dd HH:mm:ss") and the seconds left
 * (time).
 */
public class AnswerBean implements Serializable {

    private String paperName;
    private String examEndTime;
    private int time;
    private List<QstMiddleListBean> qstMiddleList;

    public String getPaperName() {
        return paperName;
    }

    public String getExamEndTime() {
        return examEndTime;
    }

    public int getTime() {
        return time;
    }

    public List<QstMiddleListBean> getQstMiddleList() {
        return qstMiddleList;
    }
}
