/*
 * Renders the list activity's category tabs with two layouts, using item type 0 for the unselected
 * tab layout and type 1 for the selected one. convert writes the bean's name into the text view of
 * whichever layout that type uses, so each type must match the layout registered for it by
 * addItemType.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.intergral_mail.entity.IntegralMailEntity;

import java.util.List;

public class IntegralMailListTitleAdapter extends BaseMultiItemQuickAdapter<IntegralMailEntity.WebsiteCommodityListBean, BaseViewHolder> {


    public IntegralMailListTitleAdapter(List<IntegralMailEntity.WebsiteCommodityListBean> data) {
        super(data);
        addItemType(0, R.layout.item_mail_title_false);
        addItemType(1, R.layout.item_mail_title_true);

    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralMailEntity.WebsiteCommodityListBean item) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.mail_title_false_tv, item.getName());//标题内容
        } else {
            helper.setText(R.id.mail_title_true_tv, item.getName());//点击后标题内容
        }

    }
}
