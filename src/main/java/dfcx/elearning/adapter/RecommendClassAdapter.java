/*
 * Binds each recommended class of the home page to a card, filling its title text and loading its
 * logo image into the card's image view.
 */
package dfcx.elearning.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.MyRecommendEntity;

import java.util.List;

/**
 * 首页推荐：班级 (horizontal cards): logo and name; the screen handles the item clicks.
 */
public class RecommendClassAdapter extends BaseQuickAdapter<MyRecommendEntity.RecommendClassBean, BaseViewHolder> {

    public RecommendClassAdapter(int layoutResId, List<MyRecommendEntity.RecommendClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRecommendEntity.RecommendClassBean item) {
        helper.setText(R.id.tv_title, item.getCourseName());
        ImageView imageView = helper.getView(R.id.iv_image);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder);
        // Glide loads the image host joined with the item's logo path, so the logo must be a path
        // relative to that host; the placeholder shows until the load ends.
        Glide.with(mContext).load("https://elearning.example/edu/" + item.getLogo()).apply(options).into(imageView);
    }
}
