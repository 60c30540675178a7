/*
 * Lays out every adapter item in one pass on each layout, wrapping rows like a flow layout, and
 * scrolls by shifting all children. verticalOffset is the current scroll distance and
 * contentHeight the total row height. onLayoutChildren places items shifted by the offset and
 * clamps it if the content shrank, and scrollVerticallyBy keeps it between zero and maxOffset.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式 LayoutManager：条目从左到右排列，放不下就换行，超出高度时可竖向滚动。
 * 条目一次全部摆好（答题卡等小列表）。autoMeasure 为 true 时 RecyclerView 按内容高度测量
 * （wrap_content 时显示全部行）。
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private final boolean autoMeasure;
    private int verticalOffset;
    private int contentHeight;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All current views go to scrap and are fetched again, so each layout re-adds every item,
        // not just the visible ones.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            verticalOffset = 0;
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // x > left lets an item wider than the row sit alone on its row.
            if (x > left && x + width > right) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y - verticalOffset, x + width, y + height - verticalOffset);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        // Example: top padding 10 and rows 40 and 50 high leave y at 50 with lineHeight 50, so
        // contentHeight is 50 + 50 - 10 = 90.
        contentHeight = y + lineHeight - getPaddingTop();
        // If the content got shorter, the offset is pulled back and children moved down by the
        // difference, so no blank space is left at the bottom.
        int offset = Math.min(verticalOffset, maxOffset());
        if (offset != verticalOffset) {
            offsetChildrenVertical(verticalOffset - offset);
            verticalOffset = offset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: offset 20, dy -50, max 100 gives target 0 and consumed -20; children move 20
        // down, and returning -20 tells RecyclerView the rest of the scroll was not used.
        int target = Math.max(0, Math.min(verticalOffset + dy, maxOffset()));
        int consumed = target - verticalOffset;
        verticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    private int maxOffset() {
        int visibleHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, contentHeight - visibleHeight);
    }
}
