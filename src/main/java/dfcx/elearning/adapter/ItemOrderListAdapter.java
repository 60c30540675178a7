/*
 * Binds each string path to the row's single image view. It logs the path at error level and
 * passes it with the view to GlidManageUtils.GlideCnterCrop.
 */
package dfcx.elearning.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;

public class ItemOrderListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ItemOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The row layout must contain a view with id comment_img.
        ImageView  img = helper.getView(R.id.comment_img);
        Log.e(TAG, "convert: 加载路径 "+item );

        GlidManageUtils.GlideCnterCrop(mContext,item,img);


    }
}
