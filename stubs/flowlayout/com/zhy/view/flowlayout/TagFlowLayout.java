package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for zhy flowlayout (not served by any registry): a FlowLayout of tags made by a
 * TagAdapter, one selectable at a time. A click on a tag selects it (the previous one is
 * unselected) or, when it was selected, unselects it; then OnSelectListener gets the selected
 * positions and OnTagClickListener the click. The tag views are the adapter's views themselves,
 * child i being tag i.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelected = new LinkedHashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelected.clear();
        buildTags();
    }

    @Override
    public void onChanged() {
        mSelected.clear();
        buildTags();
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            if (tagView.getParent() != null) {
                throw new IllegalStateException("tag view " + i + " already has a parent");
            }
            addView(tagView);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(v, position);
                }
            });
            // The loop runs in ascending order and stops selecting once one tag is chosen, so only
            // the lowest preset position is selected, while the library selects every preset
            // position.
            if (preChecked.contains(i) && mSelected.isEmpty()) {
                mSelected.add(i);
                tagView.setSelected(true);
                mTagAdapter.onSelected(i, tagView);
            }
        }
    }

    private void onTagClicked(View tagView, int position) {
        if (mSelected.contains(position)) {
            mSelected.remove(position);
            tagView.setSelected(false);
            mTagAdapter.unSelected(position, tagView);
        } else {
            for (Integer old : mSelected) {
                View oldView = getChildAt(old);
                if (oldView != null) {
                    oldView.setSelected(false);
                    mTagAdapter.unSelected(old, oldView);
                }
            }
            mSelected.clear();
            mSelected.add(position);
            tagView.setSelected(true);
            mTagAdapter.onSelected(position, tagView);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new LinkedHashSet<>(mSelected));
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tagView, position, this);
        }
    }
}
