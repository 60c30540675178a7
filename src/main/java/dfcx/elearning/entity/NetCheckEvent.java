/*
 * Wraps one isBreak flag, set through the only constructor and changeable later through setBreak.
 */
package dfcx.elearning.entity;

public class NetCheckEvent {
    private boolean isBreak;

    public NetCheckEvent(boolean isBreak) {
        this.isBreak = isBreak;
    }

    public boolean isBreak() {
        return isBreak;
    }

    public void setBreak(boolean aBreak) {
        isBreak = aBreak;
    }
}
