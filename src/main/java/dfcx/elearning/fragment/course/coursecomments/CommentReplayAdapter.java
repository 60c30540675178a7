/*
 * Binds each nested reply under a course comment into one list row. The replier's name and the
 * reply text are joined into one string, and only the name is coloured blue; the time is set as
 * plain text. The avatar is loaded by Glide from a fixed base URL plus the reply's image path, and
 * a round head drawable is shown while it loads and if it fails.
 */
package dfcx.elearning.fragment.course.coursecomments;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.CourseCommentsBean;
import dfcx.elearning.utils.ColorUtils;

public class CommentReplayAdapter extends BaseQuickAdapter<CourseCommentsBean.CommentListBean.ChildListBean, BaseViewHolder> {


    public CommentReplayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentsBean.CommentListBean.ChildListBean item) {

        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.blue_3478f4));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(item.getUserName() + " 回复：" + item.getContent());
        // The span runs from 0 to the name's length, so it covers only the name, because the name
        // starts the built string. For the name "Li", characters 0 and 1 turn blue, while the
        // label and the content keep the default colour.
        spannableString.setSpan(blueSpan, 0, item.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.reply_contend, spannableString);
        helper.setText(R.id.reply_time, item.getAddtime());
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.head_circle)
                .placeholder(R.drawable.head_circle);
        ImageView rp_head = helper.getView(R.id.reply_icon);
        Glide.with(mContext)
                .load("https://elearning.example/dfedu/" + item.getUserPicImg())
                .apply(options)
                .into(rp_head);

    }
}
