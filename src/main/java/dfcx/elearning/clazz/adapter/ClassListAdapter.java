/*
 * Binds course entries to list rows. Each row shows the title, the enrolment period as start and
 * end joined by "~", the enrolment count followed by a sign-up suffix, and the learning content. A
 * cover image is loaded by Glide from the server prefix plus the item's logo path.
 */
package dfcx.elearning.clazz.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.ClassListBean;

import java.util.List;

public class ClassListAdapter extends BaseQuickAdapter<ClassListBean.CourseListBean, BaseViewHolder> {
    public ClassListAdapter(int layoutResId, List<ClassListBean.CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassListBean.CourseListBean item) {
        // Both join times are shown exactly as the item returns them, with no formatting, and the
        // count is concatenated as is.
        helper.setText(R.id.tv_class_list_title, item.getCourseName())
                .setText(R.id.tv_class_list_time, item.getStartJoinTime() + "~" + item.getEndJoinTime())
                .setText(R.id.tv_class_list_like, item.getJoinNum() + "人报名")
                .setText(R.id.tv_class_list_type, item.getLearningContent());
        ImageView imageView = helper.getView(R.id.iv_class_list);
        Glide.with(mContext).load("https://elearning.example/edu/"+item.getLogo()).into(imageView);
    }
}
