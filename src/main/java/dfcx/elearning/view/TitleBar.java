/*
 * RelativeLayout used as a title bar base; it only adds a white background when the layout gave it
 * none.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 标题栏底板：布局把返回键和标题叠在它上面；没有设置背景时为白色。
 */
public class TitleBar extends RelativeLayout {

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The check runs after super, so a background set in the XML attributes is kept.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }
}
