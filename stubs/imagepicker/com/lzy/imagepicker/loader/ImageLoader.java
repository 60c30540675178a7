package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Stand-in for lzy imagepicker's ImageLoader (com.lzy.imagepicker, not served by any registry):
 * how the picker screens load a local image file into a view. The app implements it
 * (utils.GlideUtils.GlideImageLoader) and hands it to ImagePicker.setImageLoader.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
