/*
 * Lists receipt addresses in an adapter whose base class supports dragging. Each row shows the
 * name, the address and a phone number formatted by Utils.getPhone, and an icon marks the default
 * entry. Taps on the edit and default-address areas go to the child-click listener, which decides
 * what they do.
 */
package dfcx.elearning.activity.coupon.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.address.entity.ReceiveAddreEntity;
import dfcx.elearning.utils.Utils;

import java.util.List;

public class ReceiptAddressAdapter extends BaseItemDraggableAdapter<ReceiveAddreEntity, BaseViewHolder> {
    public ReceiptAddressAdapter(List<ReceiveAddreEntity> data) {
        super(R.layout.item_receipt_address, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReceiveAddreEntity addressEntity) {
        // The unselected icon is the fallback. Only a status exactly equal to "default" selects
        // it, and status must not be null or equals throws here.
        int IconId = R.drawable.select_false;
        if (addressEntity.status.equals("default")) {
            IconId = R.drawable.select_true;
        }
        holder.setText(R.id.tv_name, addressEntity.name)
                .setText(R.id.tv_address, addressEntity.getAddress())
                .setText(R.id.tv_phone, Utils.getPhone(addressEntity.phone))
                .setImageResource(R.id.default_address_iv, IconId)
                .addOnClickListener(R.id.edit_address_ll)
                .addOnClickListener(R.id.default_address_ll);
    }
}
