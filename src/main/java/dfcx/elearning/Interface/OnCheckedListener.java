/*
 * Callback interface that reports one boolean checked state to its listener.
 */
package dfcx.elearning.Interface;

public interface OnCheckedListener {
    void onChecked(boolean isChecked);
}
