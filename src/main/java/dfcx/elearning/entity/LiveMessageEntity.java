package dfcx.elearning.entity;

/**
 * One chat message of a live room; time is in epoch milliseconds.
 */
public class LiveMessageEntity {

    private String ava;
    private String nick;
    private String content;
    private long time;

    public String getAva() {
        return ava;
    }

    public String getNick() {
        return nick;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
