/*
 * Fills each novice-task row of the sign-in centre with the task name, its points, today's
 * progress and an icon loaded from a base URL plus the icon path.
 */
package dfcx.elearning.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.sign_center.entity.SignCenterListEntity;

import java.util.List;

public class NewTaskAdapter extends BaseQuickAdapter<SignCenterListEntity.EntityBean.IntrgralInfoBean.NoviceJobBean, BaseViewHolder> {

    public NewTaskAdapter(int layoutResId, List<SignCenterListEntity.EntityBean.IntrgralInfoBean.NoviceJobBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignCenterListEntity.EntityBean.IntrgralInfoBean.NoviceJobBean noviceJobBean) {
        // Registering finish_btn lets the adapter's child-click listener receive taps on that
        // button, so the hosting page decides how a task is completed.
        helper.setText(R.id.jifen_tv, noviceJobBean.getName())
                .addOnClickListener(R.id.finish_btn);
        helper.setText(R.id.jifen_number, noviceJobBean.getIntegral() + "分");
        // Progress reads as done over required; for example, progressNum 1 and jobNum 3 show
        // 今日获得1/3.
        helper.setText(R.id.tv_today_get, "今日获得" + noviceJobBean.getProgressNum() + "/" + noviceJobBean.getJobNum() + "");

        ImageView imageView = helper.getView(R.id.jifen_img);
        // The placeholder also serves as the error image, so a failed icon load still leaves an
        // image in place.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder);
        Glide.with(mContext)
                .load("https://learning.example/edu/" + noviceJobBean.getIcon())
                .apply(options)
                .into(imageView);
    }
}
