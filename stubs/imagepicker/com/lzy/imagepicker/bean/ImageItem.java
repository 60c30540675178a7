package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for lzy imagepicker's ImageItem (com.lzy.imagepicker, not served by any registry):
 * one picked image, passed between the screens as a Serializable. Two items are equal when their
 * paths are.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String path;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String other = ((ImageItem) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
