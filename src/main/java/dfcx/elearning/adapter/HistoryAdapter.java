/*
 * Binds exam history records into BaseQuickAdapter rows. convert maps the record's sellType code
 * to a category label and decides whether the score fields and jump button are visible. It then
 * fills in the paper name, a date and the scores. The jump button is registered through
 * addOnClickListener, so the host handles its taps through the adapter's child-click callback.
 */
package dfcx.elearning.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.ExamHistoryEntity;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<ExamHistoryEntity.EntityBean.QueryPaperRecordListBean,
        BaseViewHolder> {

    public HistoryAdapter(int layoutResId, List<ExamHistoryEntity.EntityBean.QueryPaperRecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamHistoryEntity.EntityBean.QueryPaperRecordListBean item) {
        String his_type = null;
        boolean bb = true;
        String sellType = item.getSellType();
        TextView timeLabel = helper.getView(R.id.tt_time);
        // On the first bind the layout's original tt_time text is saved in the tag, and every bind
        // restores it. This is needed because practiceQuestion rows overwrite that label, and a
        // recycled row would otherwise keep the overwritten text.
        if (timeLabel.getTag() == null) {
            timeLabel.setTag(timeLabel.getText());
        }
        timeLabel.setText((CharSequence) timeLabel.getTag());
        if (TextUtils.equals(sellType, "examPackage")) {
            his_type = "考试套餐";
        } else if (TextUtils.equals(sellType, "passThrough")) {
            his_type = "闯关";
        } else if (TextUtils.equals(sellType, "practiceQuestion")) {
            his_type = "练习题库";
            // Practice-question rows and unknown sell types hide the score fields and jump button.
            // Unknown types also leave his_type null.
            bb = false;
            helper.setText(R.id.tt_time, "  做题时间：");
        } else if (TextUtils.equals(sellType, "examPaper")) {
            his_type = "试卷";
        } else {
            bb = false;
        }
        //截取时间
        String time = item.getUpdateTime().substring(0, 10);
        // The date is the first ten characters of the update time. Scores become text by
        // concatenation, because setText with an int would be read as a resource id.
        helper
                .setText(R.id.tt_his_type, his_type)
                .setText(R.id.tt_sellType, item.getPaperName())
                .setText(R.id.tt_pass_time, time)
                .setText(R.id.tt_result, item.getUserScore() + "")
                .setText(R.id.tt_full_mark, item.getPaperScore() + "")
                //按钮点击
                .addOnClickListener(R.id.btn_jump)
                //隐藏
                .setVisible(R.id.tt_result, bb)
                .setVisible(R.id.tt_result1, bb)
                .setVisible(R.id.tt_full_mark, bb)
                .setVisible(R.id.tt_full_mark1, bb)
                .setVisible(R.id.btn_jump, bb);
    }
}
