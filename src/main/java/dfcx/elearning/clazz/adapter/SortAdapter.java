/*
 * Lists sort options and draws the option at selectPosition in the highlight color and the rest in
 * the normal one. A tap records the row's current position and redraws all rows so that only this
 * row stays highlighted. It then passes the text and position to the optional listener.
 */
package dfcx.elearning.clazz.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;

import java.util.List;

/**
 * 排序方式列表 (popup RecyclerView). The tapped item becomes the highlighted one and goes to the
 * listener with its index; the first item is highlighted at first.
 */
public class SortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first option shows as chosen before any tap.
     */
    private int selectPosition = 0;
    private OnItemClickListener onItemClickListener;

    public SortAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv_item_content, item)
                .setTextColor(R.id.tv_item_content, mContext.getResources().getColor(
                        helper.getAdapterPosition() == selectPosition ? R.color.color_53 : R.color.color_33));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = helper.getAdapterPosition();
                // A full refresh is used because both the old and the new highlighted rows must be
                // rebound.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, selectPosition);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String content, int selectPosition);
    }
}
