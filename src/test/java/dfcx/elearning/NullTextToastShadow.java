package dfcx.elearning;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's Toast shadow calls toString() on the text of makeText, where Android takes a null
 * text; the app's ToastUtil makes its toast with none and sets the text afterwards.
 */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
