/*
 * Data for one row of a multi-type adapter; the row's view type comes from the numeric text in
 * select.
 */
package dfcx.elearning.activity.yingxiao.shop_detail.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopDialogAdapterEntity implements MultiItemEntity {
    public String id;
    public String name;
    public String select;
    public String amount;
    public String orderId;
    public String sellAmount;
    public String statue;

    @Override
    public int getItemType() {
        int type = 0;
        // A null select gives type 0; any other value is parsed, so non-numeric text throws
        // NumberFormatException.
        if(select == null) {
            return  type;
        }else {
            type = Integer.parseInt(select);
            return type;
        }
    }
}
