package dfcx.elearning.clazz.activity.classsign;

/**
 * Lets the sign-in screen tell the calendar adapter that the shown month moved.
 */
public interface ChangerDateOfAdapter {
    /**
     * @param month months to move by: -1 for the previous month, 1 for the next
     */
    void changerMonth(int month);
}
