/*
 * Gives every RecyclerView item the same margin on all four sides, so neighbouring items end up
 * 12dp apart.
 */
package dfcx.elearning.test.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 答题卡题号之间的间距：每个条目四周各留 6dp。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context) {
        // Converts 6dp to pixels and rounds to the nearest pixel: density 3 gives 18 px, and
        // density 1.5 gives 9.5, which becomes 10.
        space = (int) (6 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
