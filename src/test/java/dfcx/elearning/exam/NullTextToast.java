package dfcx.elearning.exam;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host helper: Android's Toast.makeText takes a null text (course96k.ToastUtil builds its one
 * toast so and sets the text afterwards); Robolectric's shadow does not.
 */
@Implements(Toast.class)
public class NullTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
