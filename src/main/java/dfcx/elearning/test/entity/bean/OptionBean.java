package dfcx.elearning.test.entity.bean;

import java.io.Serializable;

/**
 * An option of a question; optOrderNum is how many users chose it. Serializable like QuestionBean.
 */
public class OptionBean implements Serializable {
    private String optOrder;
    private String optContent;
    private int optOrderNum;
    private int qstType;

    public String getOptOrder() {
        return optOrder;
    }

    public String getOptContent() {
        return optContent;
    }

    public int getOptOrderNum() {
        return optOrderNum;
    }

    public int getQstType() {
        return qstType;
    }
}
