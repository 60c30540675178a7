package dfcx.elearning.entity;

/**
 * EventBus event posted when the server ends the session (result code 1004 or 1005).
 */
public class LoginOutEvent {

    private String showMessage;

    public LoginOutEvent(String showMessage) {
        this.showMessage = showMessage;
    }

    public String getShowMessage() {
        return showMessage;
    }
}
