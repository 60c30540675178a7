/*
 * Shows selectable choice entries for a shop detail dialog, using one layout for item type 0 and
 * another for type 1, and writes each item's name into the text view of the matching layout.
 */
package dfcx.elearning.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopDialogAdapterEntity;

import java.util.List;

public class ChooseGoodAdapter extends BaseMultiItemQuickAdapter<ShopDialogAdapterEntity, BaseViewHolder> {

    public ChooseGoodAdapter(List<ShopDialogAdapterEntity> data) {
        super(data);
        addItemType(0, R.layout.item_choose_good_type_false);
        addItemType(1, R.layout.item_choose_good_type_true);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDialogAdapterEntity item) {
        // The check mirrors the two layouts: type 1 writes to the view id of the "true" layout,
        // and every other type writes to the view id of the "false" layout.
        if (item.getItemType() != 1) {
            helper.setText(R.id.color_checkbox_false, item.name);
        } else {
            helper.setText(R.id.color_checkbox_true, item.name);
        }
    }
}
