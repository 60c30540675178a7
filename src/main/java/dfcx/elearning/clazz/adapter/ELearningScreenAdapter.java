/*
 * Renders filter labels as a single-choice list: the row at selectPosition gets the highlighted
 * background and text color, and every other row gets the plain ones. A tap stores the row's
 * position and redraws every row through notifyDataSetChanged so the old highlight clears. It then
 * reports the label and position to the optional listener.
 */
package dfcx.elearning.clazz.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;

import java.util.List;

/**
 * E-learning 筛选：课件类型 (全部/视频/文档/H5课件). The tapped item becomes the highlighted one and
 * goes to the listener with its index; the first item is highlighted at first.
 */
public class ELearningScreenAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the highlighted row; 0 highlights the first label until a tap changes it, and the
     * value is not compared with the list size.
     */
    private int selectPosition = 0;
    private OnELearningScreenClickListener onELearningScreenClickListener;

    public ELearningScreenAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv_item_content, item);
        if (helper.getAdapterPosition() == selectPosition) {
            helper.setBackgroundRes(R.id.tv_item_content, R.drawable.item_screen_bg_yes)
                    .setTextColor(R.id.tv_item_content, mContext.getResources().getColor(R.color.color_53));
        } else {
            helper.setBackgroundRes(R.id.tv_item_content, R.drawable.item_screen_select_bg_no)
                    .setTextColor(R.id.tv_item_content, mContext.getResources().getColor(R.color.color_66));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so this is the row's current position, not the one it had when
                // it was bound.
                selectPosition = helper.getAdapterPosition();
                notifyDataSetChanged();
                if (onELearningScreenClickListener != null) {
                    onELearningScreenClickListener.clickELearningScreen(item, selectPosition);
                }
            }
        });
    }

    public void setOnELearningScreenClickListener(OnELearningScreenClickListener onELearningScreenClickListener) {
        this.onELearningScreenClickListener = onELearningScreenClickListener;
    }

    public interface OnELearningScreenClickListener {
        void clickELearningScreen(String str, int position);
    }
}
