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

    public void setAva(String ava) {
        this.ava = ava;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
