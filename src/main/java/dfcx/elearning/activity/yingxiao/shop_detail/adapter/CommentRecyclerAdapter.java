/*
 * Binds one course comment per list row: loads the commenter's picture into the icon view with a
 * circle crop, then fills the name, comment text and time fields from the item.
 */
package dfcx.elearning.activity.yingxiao.shop_detail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.CourseCommentsEntity;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;

public class CommentRecyclerAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder> {
    public CommentRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentsEntity.EntityBean.CommentListBean item) {
        ImageView imageView = helper.getView(R.id.item_user_icon);
        GlidManageUtils.GlideCircleCrop(mContext    ,item.getPicImg(),imageView);
        helper.setText(R.id.item_user_name,item.getUserName())
                .setText(R.id.item_user_comment,item.getContent())
                .setText(R.id.item_user_time,item.getAddTime().split(" ")[0]);
    }
}
