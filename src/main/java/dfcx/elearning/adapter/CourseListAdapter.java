/*
 * Binds course entities into rows of a BaseQuickAdapter list, setting each row's title and sign-up
 * count text and loading its cover image with Glide from the fixed media prefix plus the logo
 * path.
 */
package dfcx.elearning.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.CourseEntity;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseEntity.EntityBean.CourseListBean, BaseViewHolder> {
    public CourseListAdapter( int layoutResId,  List<CourseEntity.EntityBean.CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper,  CourseEntity.EntityBean.CourseListBean item) {
        // The count is shown as the buy count followed by "人报名", so 12 becomes "12人报名".
        helper.setText(R.id.titleText, item.getCourseName())
                .setText(R.id.courseNum, item.getPageBuycount()+"人报名");

        ImageView view = helper.getView(R.id.courseImage);
        // mContext comes from BaseQuickAdapter, which sets it when a row is created.
        Glide.with(mContext).load("https://courses.example/media/"+item.getLogo()).into(view);
    }
}
