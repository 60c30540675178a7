/*
 * Shows the papers of a test item as ListView rows and opens the matching screen when a row is
 * tapped. getView fills each recycled row with the paper's name, sale-type label, allowed attempts
 * and question count. It then installs a click listener that checks Constants.ID and the
 * hasVip/isOk access flags before calling ContentItemlistener. ContentItemlistener picks the
 * target activity from the sell type and passes the paper id under keys that differ by activity.
 * All clicks share one Intent instance held in a field.
 */
package dfcx.elearning.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dfcx.elearning.R;
import dfcx.elearning.test.activity.answer.AnswerActivity;
import dfcx.elearning.test.activity.passthrough.PassThroughActivity;
import dfcx.elearning.test.activity.practise.PractiseActivity;
import dfcx.elearning.test.entity.TestDetailsEntity;
import dfcx.elearning.test.utlis.TestUtlis;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.List;

public class TestContentAdapter extends BaseAdapter {

    private List<TestDetailsEntity.EntityBean.PaperListBean> paperList;
    private Context context;
    private boolean hasVip;
    private boolean isOk;
    private Intent intent = new Intent();

    public TestContentAdapter(Context context, List<TestDetailsEntity.EntityBean.PaperListBean> paperList, boolean hasVip, boolean isOk) {
        this.context = context;
        this.paperList = paperList;
        this.hasVip = hasVip;
        this.isOk = isOk;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return paperList == null ? 0 : paperList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as a Long rather than the paper bean.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {

        ViewHolderContent viewHolderContent;
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.item_test_content_adpater, null);
            viewHolderContent = new ViewHolderContent(contentView);
            contentView.setTag(viewHolderContent);
        } else {
            viewHolderContent = (ViewHolderContent) contentView.getTag();
        }
        TestDetailsEntity.EntityBean.PaperListBean paperListBean = paperList.get(position);

        // Declared final so the click listener created below can capture it.
        final String sellType = paperListBean.getSellType();
        String type = TestUtlis.Selltype(sellType);
        viewHolderContent.tvTitleTestContent.setText(paperListBean.getName());
        viewHolderContent.tvContentTestType.setText(type);


        if (TextUtils.equals(sellType, "examPaper")) {
            // For examPaper only, 0 means no limit; for example, 3 shows "可做3次". Other sell types
            // always show the unlimited text.
            int joinFrequency = paperListBean.getJoinFrequency();
            if (joinFrequency == 0) {
                viewHolderContent.tvContentTestNumber.setText("无限次");
            } else {
                viewHolderContent.tvContentTestNumber.setText("可做" + joinFrequency + "次");
            }
        } else {
            viewHolderContent.tvContentTestNumber.setText("无限次");
        }

        viewHolderContent.tvContentTestTopic.setText("共" + String.valueOf(paperListBean.getQstCount()) + "道题目");

        // The listener is replaced on each bind, so a recycled row always opens the paper now at
        // its position.
        viewHolderContent.llTestContentApdater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Two checks run in order. Constants.ID must be positive, or a login prompt toast
                // appears. Then hasVip or isOk must be true, or a purchase prompt toast appears.
                if (Constants.ID > 0) {
                    if (hasVip || isOk) {
                        // 进入相应界面
                        ContentItemlistener(sellType, position);

                    } else {
                        Utils.setToast(context, "请购买套餐");
                    }
                } else {
                    Utils.setToast(context, "请登录查做题");
                }
            }
        });

        return contentView;
    }

    public void ContentItemlistener(String type, int position) {

        Log.i("TAG", "sellType===" + type);

        // "passThrough" and "practiceQuestion" go to their own activities with the id under "id".
        // Any other type, including null, falls through to AnswerActivity.
        if (TextUtils.equals(type, "passThrough")) {

            intent.setClass(context, PassThroughActivity.class);
            intent.putExtra("id", paperList.get(position).getId());
        } else if (TextUtils.equals(type, "practiceQuestion")) {

            intent.setClass(context, PractiseActivity.class);
            intent.putExtra("id", paperList.get(position).getId());
            intent.putExtra("type", "Practise");

        } else {

            intent.setClass(context, AnswerActivity.class);
            // AnswerActivity receives the same paper id as both "paperId" and "examId", plus the
            // int type 1.
            intent.putExtra("paperId", paperList.get(position).getId()).putExtra("examId", paperList.get(position).getId()).putExtra("type", 1);
        }

        context.startActivity(intent);

    }


    /**
     * ButterKnife binds the five row views on construction. The holder is stored in the row's tag
     * and reused when the view is recycled.
     */
    static class ViewHolderContent {
        @BindView(R.id.tv_title_test_content)
        TextView tvTitleTestContent;
        @BindView(R.id.tv_content_test_type)
        TextView tvContentTestType;
        @BindView(R.id.tv_content_test_number)
        TextView tvContentTestNumber;
        @BindView(R.id.ll_test_content_apdater)
        LinearLayout llTestContentApdater;
        @BindView(R.id.tv_content_test_topic)
        TextView tvContentTestTopic;

        ViewHolderContent(View contentView) {
            ButterKnife.bind(this, contentView);
        }
    }
}
