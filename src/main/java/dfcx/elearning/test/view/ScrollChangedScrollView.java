/*
 * Every scroll change is forwarded to the listener, and each one reposts stopCheck. The check
 * therefore runs only after 100 ms pass with no further scrolling, and it reports whether the view
 * can still scroll down. Without a listener, nothing is forwarded or posted.
 */
package dfcx.elearning.test.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 报告滚动位置变化的滚动视图（一个子视图）；滚动停下时回调 onScrollStop，
 * 参数表示是否已到底部。
 */
public class ScrollChangedScrollView extends NestedScrollView {
    private static final long STOP_DELAY = 100;

    private ScrollViewListener scrollViewListener;
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (scrollViewListener != null) {
                // canScrollVertically(1) returns false once the content cannot move any further
                // down, which means the view is at the bottom.
                scrollViewListener.onScrollStop(!canScrollVertically(1));
            }
        }
    };

    public ScrollChangedScrollView(Context context) {
        super(context);
    }

    public ScrollChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
            // Removing before posting keeps a single pending check, so a steady scroll keeps
            // pushing the stop report back.
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, STOP_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending check, so the listener is not called after the view has left its window.
        removeCallbacks(stopCheck);
        super.onDetachedFromWindow();
    }

    public interface ScrollViewListener {
        void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStop(boolean isBottom);
    }
}
