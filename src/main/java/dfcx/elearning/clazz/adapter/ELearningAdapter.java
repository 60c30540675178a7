/*
 * Binds each courseware item of an e-learning list to a row: its course name as the title, and its
 * logo fetched by Glide with a placeholder shown while loading.
 */
package dfcx.elearning.clazz.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.ELearningListBean;

import java.util.List;

/**
 * E-learning 课件列表：logo and name of each courseware.
 */
public class ELearningAdapter extends BaseQuickAdapter<ELearningListBean.CoursewareListBean, BaseViewHolder> {
    public ELearningAdapter(int layoutResId, List<ELearningListBean.CoursewareListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ELearningListBean.CoursewareListBean item) {
        helper.setText(R.id.tv_elearning_list_title, item.getCourseName());
        ImageView imageView = helper.getView(R.id.iv_elearning_list);
        // A new options object is built on each bind and holds only the placeholder, so the logo
        // is not cropped here, unlike the image grid.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder);
        // The logo path is appended to the fixed base URL.
        Glide.with(mContext).load("https://elearning.example/edu/" + item.getLogo()).apply(options).into(imageView);
    }
}
