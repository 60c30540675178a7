/*
 * RecyclerView that manages its parent's touch interception while a finger is down. It blocks
 * interception on touch down, keeps blocking while the drag is at least as horizontal as it is
 * vertical, and releases it once the movement turns mainly vertical or the gesture ends.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在竖向滚动视图里的横向列表：横向拖动时不让外层滚动视图抢走触摸。
 */
public class TestRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public TestRecyclerView(Context context) {
        this(context, null);
    }

    public TestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the down point: 30px across and 10px down keeps the
                // touch here, while 10 across and 30 down lets the parent take it.
                boolean horizontal = Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(horizontal);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The parent's flag is set before the list handles the event itself.
        return super.dispatchTouchEvent(ev);
    }
}
