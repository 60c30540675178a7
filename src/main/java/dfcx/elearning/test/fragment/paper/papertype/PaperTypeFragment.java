/*
 * Shows a paper's title and answer time on a screen whose back button closes the host activity.
 * initData reads the name from the fragment arguments, setAnswerTime can update the time label
 * later, and clicks reach onViewClicked through the field bindings.
 */
package dfcx.elearning.test.fragment.paper.papertype;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import dfcx.elearning.R;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.mvp.MVPBaseFragment;

public class PaperTypeFragment extends MVPBaseFragment<PaperTypeContract.View, PaperTypePresenter> implements
        PaperTypeContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.answer_time)
    TextView answerTime;
    @BindView(R.id.back)
    ImageView back;
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paper_type;
    }
    
    /**
     * Ignores calls made while the label is unbound or with an empty time, so the label keeps its
     * previous text.
     */
    public void setAnswerTime(String time) {
        if (answerTime != null && !TextUtils.isEmpty(time)) {
            answerTime.setText(time);
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // A missing position argument defaults to 0.
        position = bundle.getInt("position", 0);
        String paperName = bundle.getString("papername");
        QstMiddleListBean middleListBean = (QstMiddleListBean) bundle.getSerializable("PaperMiddleListBean");
        // With no name argument, the title keeps the layout's text.
        if (paperName != null) tvTitle.setText(paperName);
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                Activity activity = getActivity();
                // getActivity returns null once the fragment is detached, so a late click does
                // nothing.
                if (activity != null) {
                    activity.finish();
                }
                break;
        }
    }
}
