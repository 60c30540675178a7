/*
 * Binds teacher entries to rows with the name, the career text rendered from HTML, and a photo
 * loaded by Glide from the server prefix plus the item's picture path.
 */
package dfcx.elearning.clazz.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.ClassDetailBean;

import java.util.List;

public class ClassTeacherAdapter extends BaseQuickAdapter<ClassDetailBean.TeacherListBean, BaseViewHolder> {
    public ClassTeacherAdapter(int layoutResId, List<ClassDetailBean.TeacherListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailBean.TeacherListBean item) {
        // Html.fromHtml turns markup in the career text into styled text instead of showing the
        // raw tags.
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_content, Html.fromHtml(item.getCareer()));
        ImageView imageView = helper.getView(R.id.iv_icon);
        Glide.with(mContext).load("https://elearning.example/edu/" +item.getPicPath()).into(imageView);
    }
}
