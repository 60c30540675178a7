/*
 * Binds each pending class to a row that shows its class name and its logo, which Glide loads from
 * the fixed base URL plus the logo path, with a placeholder until the image arrives.
 */
package dfcx.elearning.clazz.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.NeedDealtBean;

import java.util.List;

/**
 * 待办班级列表：logo and name of each class.
 */
public class NeedDealtAdapter extends BaseQuickAdapter<NeedDealtBean, BaseViewHolder> {
    public NeedDealtAdapter(int layoutResId, List<NeedDealtBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedDealtBean item) {
        helper.setText(R.id.tv_class_list_title, item.getClassName());
        // BaseViewHolder caches looked-up views, so a recycled row doesn't search its layout
        // again.
        ImageView imageView = helper.getView(R.id.iv_class_list);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder);
        // The logo path is appended to the fixed base URL.
        Glide.with(mContext).load("https://elearning.example/edu/" + item.getLogo()).apply(options).into(imageView);
    }
}
