/*
 * Renders one ranking row per PaperListBean through BaseQuickAdapter's convert callback. Ranks 1,
 * 2 and 3 replace the rank text with a medal background, and every other rank shows its number as
 * text.
 */
package dfcx.elearning.test.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.test.entity.bean.RankingBean;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingBean.PaperListBean, BaseViewHolder> {
    public RankingAdapter(int layoutResId, List<RankingBean.PaperListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, RankingBean.PaperListBean item) {
        if (item.getRank() == 1) {
            // The text is cleared so the medal drawable is shown without a number over it.
            helper.setText(R.id.tv_rank, "");
            helper.setBackgroundRes(R.id.tv_rank, R.drawable.rank_one);
        } else if (item.getRank() == 2) {
            helper.setText(R.id.tv_rank, "");
            helper.setBackgroundRes(R.id.tv_rank, R.drawable.rank_two);
        } else if (item.getRank() == 3) {
            helper.setText(R.id.tv_rank, "");
            helper.setBackgroundRes(R.id.tv_rank, R.drawable.rank_three);
        } else {
            helper.setText(R.id.tv_rank, String.valueOf(item.getRank()));
            // Resource 0 removes any medal background left on a recycled row from an earlier rank
            // 1–3 item.
            helper.setBackgroundRes(R.id.tv_rank, 0);
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_fraction, String.valueOf(item.getScore()));
    }
}
