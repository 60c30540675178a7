/*
 * Binds each subject of a major to a pill-shaped label and keeps one row, chosen by adapter
 * position, drawn blue while every other row is gray. A tap first reports the subject's id to the
 * registered listener. It then moves the selection to the tapped row and refreshes the whole list,
 * so the previously selected row returns to gray.
 */
package dfcx.elearning.clazz.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.MajorListBean;

import java.util.List;

public class ClassFactorAdapter extends BaseQuickAdapter<MajorListBean.SubjectListBeanX, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row; -1 matches no row, so nothing is highlighted until
     * a tap or a call to setSelectPosition.
     */
    private int selectPosition = -1;

    public ClassFactorAdapter(int layoutResId, List<MajorListBean.SubjectListBeanX> data) {
        super(layoutResId, data);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws every row so that both the old and the new selection are restyled.
        notifyDataSetChanged();
    }

    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelected(int subjectId);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MajorListBean.SubjectListBeanX item) {
        TextView tvFactor = helper.getView(R.id.tv_factor);
        tvFactor.setText(item.getSubjectName());
        // Both branches set the background and the text color, because a recycled holder would
        // otherwise keep the style of the row it showed before.
        if (selectPosition == helper.getAdapterPosition()) {
            tvFactor.setBackgroundResource(R.drawable.frame_blue_fillet_5);
            tvFactor.setTextColor(Color.parseColor("#1C86D3"));
        } else {
            tvFactor.setBackgroundResource(R.drawable.frame_gray_fillet_5);
            tvFactor.setTextColor(Color.parseColor("#333333"));
        }
        tvFactor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSelected(item.getSubjectId());
                }
                // The selection moves even when no listener is registered.
                selectPosition = helper.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }
}
