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

    public void setOptOrder(String optOrder) {
        this.optOrder = optOrder;
    }

    public String getOptContent() {
        return optContent;
    }

    public void setOptContent(String optContent) {
        this.optContent = optContent;
    }

    public int getOptOrderNum() {
        return optOrderNum;
    }

    public void setOptOrderNum(int optOrderNum) {
        this.optOrderNum = optOrderNum;
    }

    public int getQstType() {
        return qstType;
    }

    public void setQstType(int qstType) {
        this.qstType = qstType;
    }
}
