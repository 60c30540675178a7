/*
 * Binds shop comment rows: the user's avatar, name, comment text and time, plus a three-column
 * image grid that a nested adapter fills from the comment's image list.
 */
package dfcx.elearning.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.comment_list.entity.ShopCommentEntity;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<ShopCommentEntity.EntityBean.CommentListBean, BaseViewHolder> {

    /**
     * No data is passed here, so rows appear only after data is set on the adapter later.
     */
    public OrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCommentEntity.EntityBean.CommentListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.user_head_img);
        GlidManageUtils.GlideCnterCrop(mContext, item.getPicImg(), imageView);
        helper.setText(R.id.user_name_tv, item.getUserName());
        helper.setText(R.id.user_comment_tv, item.getContent());
        helper.setText(R.id.user_time_tv, item.getAddTime());
        RecyclerView view = helper.getView(R.id.item_recycler_view);
        List<String> imageList = item.getImageList();
        // Each bind sets a new three-column grid manager and a new nested adapter, so a recycled
        // row never shows the previous comment's images, at the cost of fresh allocations on every
        // bind.
        view.setLayoutManager(new GridLayoutManager(mContext, 3));
        //创建adapter
        ItemOrderListAdapter orderListAdapter = new ItemOrderListAdapter(R.layout.item_order_list_img);
        //给RecyclerView设置adapter
        view.setAdapter(orderListAdapter);
        //设置适配数据
        orderListAdapter.setNewData(imageList);

    }
}
