/*
 * Shows majors as selectable labels with one highlighted row, drawn blue while the others are
 * gray. A tap reports the tapped adapter position to the listener and only then moves the
 * highlight. With no listener registered, a tap changes nothing. getSelectPosition lets callers
 * read the current choice and falls back to the first row.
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

public class ClassMajorAdapter extends BaseQuickAdapter<MajorListBean, BaseViewHolder> {
    /**
     * -1 means no row is highlighted yet.
     */
    private int selectPosition = -1;

    public ClassMajorAdapter(int layoutResId, List<MajorListBean> data) {
        super(layoutResId, data);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Maps the unset value -1 to 0, so a caller that reads the choice before any selection gets
     * the first row.
     */
    public int getSelectPosition() {
        return selectPosition == -1 ? 0 : selectPosition;
    }

    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelected(int position);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, MajorListBean item) {
        TextView tvFactor = helper.getView(R.id.tv_factor);
        tvFactor.setText(item.getSubjectName());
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
                // The selection update sits inside the null check, so the highlight only moves
                // while a listener is set.
                if (listener != null) {
                    listener.onSelected(helper.getAdapterPosition());
                    selectPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                }
            }
        });
    }
}
