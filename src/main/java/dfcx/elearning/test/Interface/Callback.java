package dfcx.elearning.test.Interface;

import android.app.Dialog;

/**
 * Confirm callback of DialogUtil.correctDialog: gets the dialog and the text entered; the
 * implementer dismisses the dialog when it is done.
 */
public interface Callback {
    void back(Dialog dialog, String str);
}
