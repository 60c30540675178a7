/*
 * Binds one commodity bean to a grid cell. The logo is loaded center-cropped through
 * GlidManageUtils, then the name, integral price, buy count and current price are set as text.
 * Both the home adapter's first grid and the list activity's paged grid use it with the
 * item_jifen_mall_item layout.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.intergral_mail.entity.IntegralMailEntity;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;

import java.util.List;

public class IntegralMailItemAdapter extends BaseQuickAdapter<IntegralMailEntity.CommodityDtoListOneBean, BaseViewHolder> {

    public IntegralMailItemAdapter(int layoutResId, List<IntegralMailEntity.CommodityDtoListOneBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralMailEntity.CommodityDtoListOneBean item) {
        ImageView imageView = helper.getView(R.id.recommendImage);
        GlidManageUtils.GlideCnterCrop(mContext, item.getLogo(), imageView);
        helper.setText(R.id.recommendTitle, item.getCourseName());
        helper.setText(R.id.jifen_number,item.getIntegralPrice());
        helper.setText(R.id.remain_number,item.getPageBuycount());
        helper.setText(R.id.money_number,item.getCurrentPrice());
    }
}
