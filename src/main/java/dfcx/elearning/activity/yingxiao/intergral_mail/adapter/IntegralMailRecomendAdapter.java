/*
 * Shows each recommended mall item as one list row: BaseQuickAdapter inflates the given layout and
 * calls convert once per row with that row's item. The logo is loaded center-cropped through the
 * Glide helper, and the name, buy count and two prices are written as text.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.intergral_mail.entity.IntegralMailEntity;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;

import java.util.List;

public class IntegralMailRecomendAdapter extends BaseQuickAdapter<IntegralMailEntity.CommodityDtoListTwoBean, BaseViewHolder> {

    public IntegralMailRecomendAdapter(int layoutResId, List<IntegralMailEntity.CommodityDtoListTwoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralMailEntity.CommodityDtoListTwoBean commodityDtoListTwoBean) {
        ImageView recommendImage = holder.getView(R.id.recommendImage);
        GlidManageUtils.GlideCnterCrop(mContext,commodityDtoListTwoBean.getLogo(),recommendImage);
        holder.setText(R.id.recommendTitle, commodityDtoListTwoBean.getCourseName());
        // Each getter result is joined with an empty string so setText receives text; if a getter
        // returns an int, the overload that takes a string resource id would be used instead.
        holder.setText(R.id.remain_number, commodityDtoListTwoBean.getPageBuycount() + "");
        holder.setText(R.id.jifen_number, commodityDtoListTwoBean.getIntegralPrice() + "");
        holder.setText(R.id.money_number, commodityDtoListTwoBean.getCurrentPrice() + "");
    }

}
