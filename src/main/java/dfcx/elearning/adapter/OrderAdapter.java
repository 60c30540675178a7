/*
 * Binds each order row. It maps the order state to a status label and colour, and shows the pay
 * button and the amount due only for unpaid orders. It also fills a nested list with the order's
 * line items through OrderCourseAdapter. The cancel and pay buttons are registered for child
 * clicks, so the hosting screen handles them.
 */
package dfcx.elearning.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.MyOrderEntity;
import dfcx.elearning.utils.Utils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.OrderListBean, BaseViewHolder> {

    public OrderAdapter(int layoutResId,
                        List<MyOrderEntity.EntityBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.OrderListBean item) {
        String paymentText;
        String states = item.getStates();
        // states must be non-null, because a switch on a null String throws NullPointerException;
        // any state other than the three listed is shown as cancelled.
        switch (states) {
            case "SUCCESS":
                paymentText = "支付完成";
                break;
            case "CANCEL":
                paymentText = "已取消";
                break;
            case "INIT":
                paymentText = "待支付";
                break;
            default:
                paymentText = "已取消";
                break;
        }
        helper.setText(R.id.tv_order_number, item.getOrderNo())
                .setGone(R.id.order_btn, TextUtils.equals(states, "INIT"))
                .setTextColor(R.id.tv_order_pay, Utils.getColor(TextUtils.equals(states, "SUCCESS") ? R.color.color_2b : R.color.color_00))
                .setText(R.id.tv_order_pay, paymentText)
                .setText(R.id.tv_zhifu, TextUtils.equals(states, "INIT") ?
                        "实际付款：" + item.getSumMoney() : "")
                .addOnClickListener(R.id.bt_order_cancel)
                .addOnClickListener(R.id.bt_order_pay);
        List<MyOrderEntity.EntityBean.OrderListBean.TrxorderDetailListBean>
                trxorderDetailList = item.getTrxorderDetailList();
        // With no line items, the nested adapter is set to null, so a recycled row does not keep
        // the previous order's items.
        if (trxorderDetailList != null && trxorderDetailList.size() > 0) {
            String orderType = item.getOrderType();
            helper.setAdapter(R.id.listView, new OrderCourseAdapter(mContext, trxorderDetailList,
                    item.getCreateTime(), orderType));
        } else {
            helper.setAdapter(R.id.listView, null);
        }
    }
}
