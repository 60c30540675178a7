/*
 * Single-choice list of feedback categories: the adapter installs its own item click listener,
 * stores the tapped data index and redraws, so only the tapped row shows select_true.
 */
package dfcx.elearning.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;

import java.util.List;

/**
 * 意见反馈：问题分类单选列表。A tap selects the row; getPosition() is the selected index, -1 while
 * none is selected.
 */
public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 matches no row, so nothing is marked until the first tap.
     */
    private int position = -1;

    public FeedbackAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        // Set in the constructor, so a later setOnItemClickListener call from the screen would
        // replace this selection handling.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FeedbackAdapter.this.position = position;
                // A full refresh is needed so the previously marked row loses its mark; tapping
                // the marked row again keeps it selected.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Layout position minus header rows gives the data index, the same index the click stored;
        // e.g. with one header, layout position 3 is item 2.
        boolean checked = helper.getLayoutPosition() - getHeaderLayoutCount() == position;
        helper.setText(R.id.tv_feed_back, item)
                .setImageResource(R.id.iv_feed_back_check, checked ? R.drawable.select_true : R.drawable.select_false);
    }

    public int getPosition() {
        return position;
    }
}
