/*
 * Gives each item a leading gap of space pixels, except the first, which gets it only with
 * includeEdge, and gives a trailing gap only to the last item with includeEdge. Gaps go on top and
 * bottom for VERTICAL and on left and right otherwise.
 */
package dfcx.elearning.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表间距：相邻条目之间留 space 像素，includeEdge 时首尾也留。
 * orientation 取 RecyclerView.VERTICAL / HORIZONTAL。
 */
public class DividerListItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;
    private final boolean includeEdge;

    public DividerListItemDecoration(int orientation, int space, boolean includeEdge) {
        this.orientation = orientation;
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        // Example with 3 items, space 10 and includeEdge: before/after offsets are 10/0, 10/0,
        // 10/10; without includeEdge they are 0/0, 10/0, 10/0.
        int before = position == 0 ? (includeEdge ? space : 0) : space;
        int after = position == count - 1 && includeEdge ? space : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
