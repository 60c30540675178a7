/*
 * Binds course entries of the older list model to rows. Each row shows the title, the live start
 * and end times joined by "~", and the view count followed by a learned suffix. A cover image is
 * loaded by Glide from the server prefix plus the logo path.
 */
package dfcx.elearning.clazz.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.clazz.entity.ClassListEntity;

import java.util.List;

public class ClassListOldAdapter extends BaseQuickAdapter<ClassListEntity.EntityBean.CourseListBean, BaseViewHolder> {
    public ClassListOldAdapter(int layoutResId, List<ClassListEntity.EntityBean.CourseListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassListEntity.EntityBean.CourseListBean item) {
        // The count is concatenated directly, so a count of 12 shows as "12人已学习".
        baseViewHolder.setText(R.id.tv_class_list_title, item.getCourseName())
                .setText(R.id.tv_class_list_time, item.getLiveBeginTime() + "~" + item.getLiveEndTime())
                .setText(R.id.tv_class_list_like, item.getPageViewcount() + "人已学习");
        ImageView imageView = baseViewHolder.getView(R.id.iv_class_list);
        Glide.with(mContext).load("https://elearning.example/edu/" + item.getLogo()).into(imageView);
    }
}
