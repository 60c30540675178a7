/*
 * showKeyboard makes the field focusable, focuses it and asks the input method to show;
 * hideKeyboard closes the keyboard through the field's window token.
 */
package dfcx.elearning.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows or hides the soft keyboard for one input field.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showKeyboard(EditText editText) {
        // requestFocus fails on a view that cannot take focus, and showSoftInput then shows
        // nothing.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a soft request that the system may ignore.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A field that is not attached has no window token, and then nothing is hidden.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
