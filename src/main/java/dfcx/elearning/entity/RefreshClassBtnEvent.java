/*
 * Wraps one isCanWatch flag, set through the only constructor and changeable later through
 * setCanWatch. There is no no-argument constructor.
 */
package dfcx.elearning.entity;

public class RefreshClassBtnEvent {

    private boolean isCanWatch;

    public RefreshClassBtnEvent(boolean isCanWatch) {
        this.isCanWatch = isCanWatch;
    }

    public boolean isCanWatch() {
        return isCanWatch;
    }

    public void setCanWatch(boolean canWatch) {
        isCanWatch = canWatch;
    }
}
