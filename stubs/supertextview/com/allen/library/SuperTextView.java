package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for SuperTextView (com.allen.library, not served by any registry). The app only uses
 * it as a field type (MeFragment.tvMineAccount), so a plain RelativeLayout that holds the
 * children written in the layout is enough.
 */
public class SuperTextView extends RelativeLayout {

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
