package dfcx.elearning.entity;

/**
 * EventBus event: again=true asks the test detail screen to reopen ordered practice.
 */
public class LikeEntity {

    private boolean again;

    public boolean isAgain() {
        return again;
    }
}
