package dfcx.elearning.entity;

/**
 * Answer of the exam sign-up call.
 */
public class BaoMingEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
