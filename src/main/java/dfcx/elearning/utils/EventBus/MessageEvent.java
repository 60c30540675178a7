package dfcx.elearning.utils.EventBus;

/**
 * General EventBus event: subscribers switch on type and read message.
 */
public class MessageEvent {

    public String message;
    public String type;

    public MessageEvent(String message, String type) {
        this.message = message;
        this.type = type;
    }
}
