/*
 * Plain ScrollView subclass with the two standard constructors and no behavior of its own, usable
 * from layouts.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 页面的竖向滚动容器（一个子视图）。
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
