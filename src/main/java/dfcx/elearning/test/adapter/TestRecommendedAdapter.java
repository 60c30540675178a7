/*
 * Lists recommended papers as ListView rows, each showing a type-prefixed title and a price, and
 * opens the paper's detail screen on tap. getView reuses row views through the TestViewHolder
 * stored in each view's tag. It builds the title from five sale-type labels and colours the price
 * by whether it is zero.
 */
package dfcx.elearning.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dfcx.elearning.R;
import dfcx.elearning.test.activity.testdetails.TestDetailsActivity;
import dfcx.elearning.test.entity.TestDetailsEntity;

import java.util.List;

public class TestRecommendedAdapter extends BaseAdapter {

    private Context mContext;
    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;

    public TestRecommendedAdapter(Context context, List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList) {
        this.mContext = context;
        this.recommendPaperList = recommendPaperList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return recommendPaperList==null?0:recommendPaperList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as a Long, not the bean.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TestViewHolder testViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.test_fragment_adpater, null);
            testViewHolder = new TestViewHolder(convertView);
            convertView.setTag(testViewHolder);
        } else {
            testViewHolder = (TestViewHolder) convertView.getTag();
        }
        //重组标题内容
        String title=null;

        String value = recommendPaperList.get(position).getSellType();


        // An unknown or null sell type leaves title null, which gives "null--" plus the name.
        if (TextUtils.equals(value, "examPackage")) {
            title="考试套餐";
        }else if (TextUtils.equals(value, "passThrough")) {

            title="闯关";

        }  else if (TextUtils.equals(value, "practiceQuestion")) {
            title="练习题库";
        }else if (TextUtils.equals(value, "examPaper")) {
            title="试卷";
        }else if (TextUtils.equals(value, "examTimed")) {
            title="定时试卷";
        }


        String contentText = title  + "--" + recommendPaperList.get(position).getName();

        testViewHolder.tvTitleTest.setText(contentText);

        //售价为0显示免费，其他显示售价
        double moneyText = recommendPaperList.get(position).getSellingPrice();
        // Exactly zero shows the free text. Any other value is appended as a double, so 20 shows
        // "￥20.0" and 12.5 shows "￥12.5".
        testViewHolder.tvMoney.setText(moneyText == 0 ? "免费" : "￥" + recommendPaperList.get(position).getSellingPrice());
        //免费与收费使用不同颜色
        testViewHolder.tvMoney.setTextColor(mContext.getResources().getColor(moneyText == 0 ? R.color.color_09 : R.color.color_00));
        // Copied into a final local so the listener can capture it. Each bind installs a new
        // listener carrying the id of the paper now in that row.
        final int id = recommendPaperList.get(position).getId();
        testViewHolder.rlRelativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, TestDetailsActivity.class);
                // TestDetailsActivity receives the paper id under "memberPaperId".
                intent.putExtra("memberPaperId", id);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    class TestViewHolder {
        @BindView(R.id.tv_title_test)
        TextView tvTitleTest;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.rl_relativelayout)
        RelativeLayout rlRelativelayout;

        TestViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
