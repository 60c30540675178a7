/*
 * Models one exam question with its score, content, analysis, options and the user's current
 * answer. It is Serializable, as is its nested option class, so a whole question can be passed on.
 * Only paperMiddleId and userAnswer can be changed once it is filled.
 */
package dfcx.elearning.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a paper; qstType picks the answer form, userAnswer holds the chosen option
 * orders.
 */
public class QstMiddleListBean implements Serializable {

    private int paperMiddleId;
    private int qstId;
    private int qstType;
    private int score;
    private String qstContent;
    private String qstAnalyze;
    /**
     * setUserAnswer replaces the answer as a whole, so an answer with several options must be
     * joined into one string before it is set.
     */
    private String userAnswer;
    private List<OptionListBean> optionList;

    public int getPaperMiddleId() {
        return paperMiddleId;
    }

    public void setPaperMiddleId(int paperMiddleId) {
        this.paperMiddleId = paperMiddleId;
    }

    public int getQstId() {
        return qstId;
    }

    public int getQstType() {
        return qstType;
    }

    public int getScore() {
        return score;
    }

    public String getQstContent() {
        return qstContent;
    }

    public String getQstAnalyze() {
        return qstAnalyze;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    /**
     * Options must stay Serializable, or serializing a question whose optionList holds options
     * fails at runtime with NotSerializableException.
     */
    public static class OptionListBean implements Serializable {

        private String optOrder;
        private String optContent;

        public String getOptOrder() {
            return optOrder;
        }

        public String getOptContent() {
            return optContent;
        }
    }
}
