/*
 * Shows picked photos in a BaseQuickAdapter grid. Each LocalMedia path is loaded with Glide, and
 * the image is registered as a child click target for the adapter's listener.
 */
package dfcx.elearning.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import dfcx.elearning.R;

import java.util.List;

public class ZhaoPianAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public ZhaoPianAdapter(List<LocalMedia> data) {
        super(R.layout.item_order_list_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView imageView = helper.getView(R.id.comment_img);
        String path = item.getPath();
        // An item with a null or empty path shows the blue_add drawable instead, so a LocalMedia
        // with no path renders as the add cell.
        if (path == null || path.isEmpty()) {
            Glide.with(mContext).load(R.drawable.blue_add).into(imageView);
        } else {
            Glide.with(mContext).load(path).into(imageView);
        }
        helper.addOnClickListener(R.id.comment_img);
    }
}
