/*
 * LinearLayoutManager with a switch that turns off scrolling; when it is off, the RecyclerView
 * reports that it cannot scroll, so a surrounding container handles the drags.
 */
package dfcx.elearning.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可关闭滚动的 LinearLayoutManager，放在 ScrollView 里时关掉滚动，由外层滚动。
 */
public class NoRecycleView extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public NoRecycleView(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both checks keep the base orientation rule, so turning scrolling on never lets a
        // vertical manager scroll horizontally.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
