/*
 * Tag adapter for a FlowLayout that shows each ShopDialogAdapterEntity's name in an inflated chip.
 * When the tag layout selects or deselects a position, it restyles that chip: yellow_FF771F text
 * on the checked background when selected, and black text on the normal background when not.
 * Selection state itself is kept by the parent TagAdapter, and these overrides only change
 * appearance.
 */
package dfcx.elearning.activity.address;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopDialogAdapterEntity;
import dfcx.elearning.utils.ColorUtils;

import java.util.List;

public class MyShopXingAdaper extends TagAdapter<ShopDialogAdapterEntity> {


    public MyShopXingAdaper(List<ShopDialogAdapterEntity> datas) {
        super(datas);

    }

    @Override
    public View getView(FlowLayout parent, int position, ShopDialogAdapterEntity s) {
        // Inflating with a null parent drops the XML layout params of the item's root view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_good_type_false,
                null);
        TextView tv = (TextView) v.findViewById(R.id.color_checkbox_false);
        tv.setText(s.name);

        return v;
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);

        // Both callbacks find the chip by the same id, so the item layout must keep
        // color_checkbox_false as its TextView.
        TextView tv = (TextView) view.findViewById(R.id.color_checkbox_false);
        tv.setBackgroundResource(R.drawable.normal_choose_good_type);
        tv.setTextColor(ColorUtils.getColor(R.color.black));
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);

        // The chip is found inside the view that was passed in, so the style change touches only
        // the selected tag.
        TextView tv = (TextView) view.findViewById(R.id.color_checkbox_false);
        tv.setBackgroundResource(R.drawable.checked_choose_good_type);
        tv.setTextColor(ColorUtils.getColor(R.color.yellow_FF771F));

    }
}
