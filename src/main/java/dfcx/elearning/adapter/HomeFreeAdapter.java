/*
 * Binds course list entries into BaseQuickAdapter rows: a logo loaded from the base URL plus the
 * relative path, the course name, the join window as "start~end", and the enrollment count with a
 * suffix.
 */
package dfcx.elearning.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.ClassListBean;

import java.util.List;

/**
 * 课程列表
 */
public class HomeFreeAdapter extends BaseQuickAdapter<ClassListBean.CourseListBean, BaseViewHolder> {

    public HomeFreeAdapter(int layoutResId, List<ClassListBean.CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassListBean.CourseListBean item) {
        ImageView imageView = helper.getView(R.id.courseImage);
        // Glide is called only when the logo is non-null and non-empty.
        if (item.getLogo()!=null&&!item.getLogo().isEmpty()){
            Glide.with(mContext)
                    .load("https://elearning.example/edu/"+item.getLogo())
                    .into(imageView);
        }
        // For example, a joinNum of 12 is shown as "12人报名".
        helper.setText(R.id.titleText, item.getCourseName())
                .setText(R.id.timeText, item.getStartJoinTime()+ "~" +item.getEndJoinTime())
               .setText(R.id.courseNum, item.getJoinNum() + "人报名");

    }
}
