/*
 * Renders the sign-in ranking. Each row shows the member's avatar, name and formatted sign-in
 * time, plus either a trophy image or a numeric rank. Rows at adapter positions 1, 2 and 3 get the
 * first, second and third trophies. Every other position, including 0, shows item.getRank() as
 * text. The trophy choice follows the row's position, not the rank value stored in the item.
 */
package dfcx.elearning.clazz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.clazz.entity.ClassSignListEntity;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;
import dfcx.elearning.utils.Utils;

import java.util.List;

public class ClassSignListAdapter extends BaseQuickAdapter<ClassSignListEntity.EntityBean.ClockListBean, BaseViewHolder> {
    public int One = 0;
    public int Two = 1;
    public int Three =2;
    /**
     * These hold the views of the most recently bound row only, since each bind overwrites them.
     */
    private ImageView ivHeardRanking;
    private ImageView ivRanking;
    private RelativeLayout rlRanking;
    private Context mContext;

    public ClassSignListAdapter(Context mContext,int layoutResId, List<ClassSignListEntity.EntityBean.ClockListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public void setInt(int one, int two, int three) {
        One = one;
        Three = three;
        Two = two;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassSignListEntity.EntityBean.ClockListBean item) {
        ivHeardRanking = helper.getView(R.id.iv_heard_ranking);
        //第1.2.3名的奖杯
        ivRanking = helper.getView(R.id.iv_ranking);
        rlRanking = helper.getView(R.id.rl_ranking);
        int adapterPosition = helper.getAdapterPosition();
        Log.i("TAG","adapterPosition:"+adapterPosition);
        switch (adapterPosition) {
            case 1://第一名
                // INVISIBLE rather than GONE keeps the space of the number box, so trophy rows and
                // numbered rows keep the same layout.
                rlRanking.setVisibility(View.INVISIBLE);
                ivRanking.setVisibility(View.VISIBLE);
                ivRanking.setImageResource(R.drawable.class1);
                break;
            case 2://第二名
                rlRanking.setVisibility(View.INVISIBLE);
                ivRanking.setVisibility(View.VISIBLE);
                ivRanking.setImageResource(R.drawable.class2);
                break;
            case 3://第三名
                rlRanking.setVisibility(View.INVISIBLE);
                ivRanking.setVisibility(View.VISIBLE);
                ivRanking.setImageResource(R.drawable.class3);
                break;
            default://其余显示名次数字
                // Both views get a visibility on every branch, so a recycled row drops the state
                // left from its previous position.
                ivRanking.setVisibility(View.INVISIBLE);
                rlRanking.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_ranking, String.valueOf(item.getRank()));
                break;
        }
        final String icon = "https://elearning.example/edu/" + item.getPicImg();
        GlidManageUtils.GlidUtils(mContext, icon, ivHeardRanking);
        // addTime is turned into a Long of milliseconds before it is formatted as a date and time.
        helper.setText(R.id.tv_name, item.getDisplayName())
                .setText(R.id.tv_complete_name_ranking, Utils.getDateTimeFromMillisecond(Long.valueOf(item.getAddTime())));
    }
}
