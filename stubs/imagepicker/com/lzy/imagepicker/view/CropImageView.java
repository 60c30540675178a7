package com.lzy.imagepicker.view;

/**
 * Stand-in for lzy imagepicker's CropImageView (com.lzy.imagepicker, not served by any
 * registry). The app only names the crop frame shape; the stand-in picker does not crop.
 */
public final class CropImageView {

    private CropImageView() {
    }

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
