/*
 * Renders a shipment tracking timeline with BaseQuickAdapter, one row per TraceEntity, showing its
 * time and station. The first row is styled as the latest step: a distinct dot brought to the
 * front, no line above it, and green text. Every later row shows the normal dot, the top line and
 * gray text.
 */
package dfcx.elearning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.TraceEntity;

import java.util.List;

/**
 * 物流详情
 */

public class TraceListAdapter extends BaseQuickAdapter<TraceEntity, BaseViewHolder> {
    /**
     * These fields are overwritten on every convert call and refer only to the row being bound at
     * that moment.
     */
    private TextView tvAcceptTime, tvAcceptStation, tvTopLine, tvDot;
    private ImageView tvDot1;

    public TraceListAdapter(List<TraceEntity> datas) {
        super(R.layout.item_trace, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, TraceEntity item) {
        tvAcceptTime = helper.getView(R.id.tvAcceptTime);
        tvAcceptStation = helper.getView(R.id.tvAcceptStation);
        tvTopLine = helper.getView(R.id.tvTopLine);
        tvDot = helper.getView(R.id.tvDot);
        tvDot1 = helper.getView(R.id.tvDot1);

        // Both branches set every visibility and color explicitly because rows are recycled.
        // Without this, a row reused from position 0 would keep its green text and hidden line at
        // a later position.
        if (helper.getPosition() == 0) {
            tvDot1.setVisibility(View.VISIBLE);
            tvDot1.bringToFront();
            tvDot.setVisibility(View.GONE);
            tvTopLine.setVisibility(View.INVISIBLE);
            tvAcceptTime.setTextColor(mContext.getResources().getColor(R.color.green_26));
            tvAcceptStation.setTextColor(mContext.getResources().getColor(R.color.green_26));
        } else {
            tvDot.setVisibility(View.VISIBLE);
            tvDot1.setVisibility(View.GONE);
            tvTopLine.setVisibility(View.VISIBLE);
            tvAcceptTime.setTextColor(mContext.getResources().getColor(R.color.gray_99));
            tvAcceptStation.setTextColor(mContext.getResources().getColor(R.color.gray_99));
            tvDot.setBackgroundResource(R.drawable.timelline_dot_normal);
        }

        tvAcceptTime.setText(item.getAcceptTime());
        tvAcceptStation.setText(item.getAcceptStation());
    }

}
