/*
 * Gives presenters the Android Context of their view, for example for dialogs.
 */
package dfcx.elearning.mvp;

import android.content.Context;

public interface BaseView {
    Context getContext();
}
