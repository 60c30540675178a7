/*
 * Shows one exchange record per row, only its order number after the 订单号： prefix, and passes taps
 * on its two buttons to the adapter's child-click listener.
 */
package dfcx.elearning.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.ExChangeRecordEntity;

import java.util.List;

/**
 * 兑换记录列表。watch_btn (物流) and pingjia_btn (评价) are child clicks handled by the screen.
 */
public class ExchangeRecodeAdapter extends BaseQuickAdapter<ExChangeRecordEntity.EntityBean.RecordBean, BaseViewHolder> {

    public ExchangeRecodeAdapter(Context context, List<ExChangeRecordEntity.EntityBean.RecordBean> data) {
        super(R.layout.item_exchange_record, data);
        // The given context is stored in the base adapter's mContext field.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExChangeRecordEntity.EntityBean.RecordBean item) {
        // No record data goes onto the buttons, so the child-click handler must look the record up
        // by position.
        helper.setText(R.id.tv_order_no, "订单号：" + item.getOrderId())
                .addOnClickListener(R.id.watch_btn)
                .addOnClickListener(R.id.pingjia_btn);
    }
}
