package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): swipe events of a
 * BaseItemDraggableAdapter. Positions are data indexes (headers not counted).
 */
public interface OnItemSwipeListener {

    /** The user started swiping the row at pos. */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * The swipe of the row at pos is over. After a completed swipe this comes right after
     * onItemSwiped, while the item is still in the adapter's data; it is removed just after.
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /** The row at pos was swiped out; its item is removed from the data after clearView. */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                           boolean isCurrentlyActive);
}
