/*
 * Fills each comment row with the commenter's name, the text, a short form of the post time from
 * Utils.timeToShort and the commenter's avatar. It registers tv_reply as a child view whose taps
 * go to the adapter's item-child click listener.
 */
package dfcx.elearning.clazz.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.CourseCommentsEntity;
import dfcx.elearning.utils.Utils;

import java.util.List;

/**
 * 帖子详情的评论列表. tv_reply is a child click: the screen starts a reply to that comment.
 */
public class PublishCommentAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder> {
    public PublishCommentAdapter(int layoutResId, List<CourseCommentsEntity.EntityBean.CommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentsEntity.EntityBean.CommentListBean item) {
        helper.setText(R.id.tv_name, item.getDisplayName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, Utils.timeToShort(item.getAddTime()))
                .addOnClickListener(R.id.tv_reply);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.head_circle);
        // The avatar path is appended to the fixed base URL.
        Glide.with(mContext).load("https://elearning.example/edu/" + item.getPicImg()).apply(options).into(ivIcon);
    }
}
