/*
 * Builds one Glide request per call for the picker: the path is wrapped in a File, the image is
 * centre-cropped and resized only when a size is given.
 */
package dfcx.elearning.utils.GlideUtils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Image loader handed to ImagePicker.setImageLoader: shows local picture files with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions().centerCrop();
        // A zero or negative dimension skips override, and Glide then sizes the image to the
        // target view.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(activity).load(new File(path)).apply(options).into(imageView);
    }

    /**
     * Left empty, so the picker never clears Glide's memory cache through this loader.
     */
    @Override
    public void clearMemoryCache() {
    }
}
