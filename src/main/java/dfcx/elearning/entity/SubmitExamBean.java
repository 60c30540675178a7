package dfcx.elearning.entity;

/**
 * Answer of an exam submission.
 */
public class SubmitExamBean {

    private int paperId;

    public int getPaperId() {
        return paperId;
    }
}
