package com.beloo.widget.chipslayoutmanager;

import android.content.Context;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Stand-in for ChipsLayoutManager (com.beloo.widget, not served by any registry): the served
 * flexbox FlexboxLayoutManager, laying the chips out in rows that wrap.
 */
public class ChipsLayoutManager extends FlexboxLayoutManager {

    public static final int HORIZONTAL = 1;

    private ChipsLayoutManager(Context context) {
        super(context, FlexDirection.ROW, FlexWrap.WRAP);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        /** Only HORIZONTAL is used (and supported): rows that wrap. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager(context);
        }
    }
}
