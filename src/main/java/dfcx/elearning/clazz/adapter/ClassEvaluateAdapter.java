/*
 * Binds course comments: user name, content and time text, a star rating from the comment score,
 * and an avatar loaded with Glide from a fixed base address plus the user's picture path, with a
 * placeholder shown while it loads.
 */
package dfcx.elearning.clazz.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.CourseCommentsBean;
import dfcx.elearning.utils.NumberUtils;
import dfcx.elearning.view.MyRatingBar;

import java.util.List;

public class ClassEvaluateAdapter extends BaseQuickAdapter<CourseCommentsBean.CommentListBean, BaseViewHolder> {
    public ClassEvaluateAdapter(int layoutResId, @Nullable List<CourseCommentsBean.CommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentsBean.CommentListBean item) {
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getAddtime());
        MyRatingBar ratingbar = helper.getView(R.id.ratingbar);
        // The score is turned into a float by NumberUtils.getEnterFloat and halved, so a score of
        // 8 shows 4 stars.
        ratingbar.setStar(NumberUtils.getEnterFloat(item.getCommentScore()) / 2);

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // A new options object is built on every bind; the placeholder appears until the image
        // loads.
        RequestOptions myOptions = new RequestOptions();
        myOptions.placeholder(mContext.getResources().getDrawable(R.drawable.head_circle));
        // The URL is the base address followed directly by the user's picture path.
        Glide.with(mContext).load("https://elearning.host.example/edu/" + item.getUserPicImg()).apply(myOptions).into(iv_icon);
    }
}
