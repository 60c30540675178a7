/*
 * Shows each paper as a row whose title is a sale-type label joined to the paper name with "--".
 * convert runs once per bound row: it sets the row background, stops for a null item, and
 * otherwise maps getSellType to one of five labels.
 */
package dfcx.elearning.test.adapter;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.test.entity.TestListEntity;

import java.util.List;

public class TestListAdapter extends BaseQuickAdapter<TestListEntity.EntityBean.PaperListBean, BaseViewHolder> {
    public TestListAdapter(int layoutResId, List<TestListEntity.EntityBean.PaperListBean> data) {
        super(layoutResId, data);


    }

    private boolean isBargain;

    /**
     * Stores the flag and calls notifyDataSetChanged, so every visible row is rebound through
     * convert.
     */
    public void setBargain(boolean bargain) {
        isBargain = bargain;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TestListEntity.EntityBean.PaperListBean item) {
        RelativeLayout rlRelativelayout = helper.getView(R.id.rl_relativelayout);
        // The background is set before the null check, so a row with a null item still gets it.
        rlRelativelayout.setBackgroundResource(R.drawable.examination_bg);

        if (item == null) {
            return;

        }

        String title=null;

        if (TextUtils.equals(item.getSellType(), "examPackage")) {
            title="考试套餐";
        }else if (TextUtils.equals(item.getSellType(), "passThrough")) {

            title="闯关";

        }  else if (TextUtils.equals(item.getSellType(), "practiceQuestion")) {
            title="练习题库";
        }else if (TextUtils.equals(item.getSellType(), "examPaper")) {
            title="试卷";
        }else if (TextUtils.equals(item.getSellType(), "examTimed")) {
            title="定时试卷";
        }






        // A sell type outside the five known values leaves title null, and string concatenation
        // renders it as "null--" followed by the name.
        helper.setText(R.id.tv_title_test, title+"--" + item.getName());

    }

}
