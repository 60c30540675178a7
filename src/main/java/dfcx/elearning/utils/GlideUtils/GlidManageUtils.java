/*
 * Every public method runs the same steps: the isGone check, then Glide.with(context), load(url),
 * optional RequestOptions, and into(imageView), so the request stays tied to that context's
 * lifecycle. The class keeps no state, and each call stands alone.
 */
package dfcx.elearning.utils.GlideUtils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads used across the app. The url is loaded as given (callers add the server prefix
 * where needed). Nothing is loaded for an activity that is already destroyed.
 */
public class GlidManageUtils {

    private GlidManageUtils() {
    }

    public static void GlidUtils(Context context, String url, ImageView imageView) {
        // Glide.with throws on a destroyed activity, so the check must come before the request is
        // built.
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void GlidUtils(Context context, String url, ImageView imageView, RequestOptions options) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * The placeholder resource shows while loading, the error resource shows when the load fails,
     * and the strategy decides what Glide keeps in its disk cache.
     */
    public static void GlidUtils(Context context, String url, ImageView imageView, int placeholder, int error,
                                 DiskCacheStrategy strategy) {
        if (isGone(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(strategy);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void GlideCnterCrop(Context context, String url, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        // centerCrop scales the image to fill the view and crops the overflow.
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    public static void GlideCircleCrop(Context context, String url, ImageView imageView) {
        if (isGone(context)) {
            return;
        }
        // circleCrop crops to a centred square and masks it to a circle, e.g. for avatars.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Only a null context or a destroyed Activity counts as gone; an application or other
     * non-Activity context always passes.
     */
    private static boolean isGone(Context context) {
        return context == null
                || (context instanceof Activity && ((Activity) context).isDestroyed());
    }
}
