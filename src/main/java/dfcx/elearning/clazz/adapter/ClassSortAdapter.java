/*
 * Shows sort keywords as labels and highlights the one whose adapter position equals the stored
 * position. A tap only forwards the keyword and its position to the click listener. Moving the
 * highlight is left to the caller, through setPosition followed by a refresh.
 */
package dfcx.elearning.clazz.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;

import java.util.List;

public class ClassSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ClassSortAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    /**
     * -1 highlights nothing.
     */
    private int position = -1;

    /**
     * This does not redraw; call notifyDataSetChanged afterwards for the new highlight to show.
     */
    public void setPosition(int position) {
        this.position = position;

    }

    private ClassSortClickListener classSortClickListener;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (helper.getAdapterPosition() == position) {
            helper.setText(R.id.tv_item_content, item)//设置选中的头部关键词
                    .setBackgroundRes(R.id.tv_item_content, R.drawable.frame_blue_fillet_5)//选中Item的背景样式
                    .setTextColor(R.id.tv_item_content, Color.parseColor("#1C86D3"));//选中Item的文字颜色
        } else {
            helper.setText(R.id.tv_item_content, item)//设置头部关键词
                    .setBackgroundRes(R.id.tv_item_content, R.drawable.frame_gray_fillet_5)//未选中Item的背景样式
                    .setTextColor(R.id.tv_item_content, Color.parseColor("#333333"));//未选中Item的文字颜色
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it must be set before any row
                // can be tapped.
                classSortClickListener.classSortClick(item, helper.getAdapterPosition());
            }
        });
    }

    public void setClassSortClickListener(ClassSortClickListener classSortClickListener) {
        this.classSortClickListener = classSortClickListener;
    }

    public interface ClassSortClickListener {
        void classSortClick(String item, int position);
    }
}
