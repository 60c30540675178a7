package dfcx.elearning.test.entity;

import dfcx.elearning.test.entity.bean.QuestionBean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of questions (by ids): {success, message, entity: [question]}. Serializable (put in a
 * Bundle).
 */
public class QuestionInfoEntity implements Serializable {
    private boolean success;
    private String message;
    private List<QuestionBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<QuestionBean> getEntity() {
        return entity;
    }

    public void setEntity(List<QuestionBean> entity) {
        this.entity = entity;
    }
}
