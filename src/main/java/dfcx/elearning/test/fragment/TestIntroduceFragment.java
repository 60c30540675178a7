/*
 * Shows an exam's introduction text and a list of recommended papers, both passed in the fragment
 * arguments. initView binds the views and reads the arguments, initData fills the text view and
 * wraps the list in a TestRecommendedAdapter, and onDestroyView releases the bindings.
 */
package dfcx.elearning.test.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dfcx.elearning.R;
import dfcx.elearning.base.BaseFragment;
import dfcx.elearning.test.adapter.TestRecommendedAdapter;
import dfcx.elearning.test.entity.TestDetailsEntity;
import dfcx.elearning.view.NoScrollListView;

import java.util.List;

/**
 * 考试介绍
 */

public class TestIntroduceFragment extends BaseFragment {

    @BindView(R.id.tv_introduce_test)
    TextView tvIntroduceTest;
    @BindView(R.id.lv_recommend_test)
    NoScrollListView lvRecommendTest;
    Unbinder unbinder;
    private String queryPaper;
    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;
    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.test_introduce_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // getArguments() must be non-null here, or this line throws a NullPointerException.
        queryPaper = arguments.getString("queryPaper");
        // An unchecked cast of the serialized list; if the key is absent, null is passed unchanged
        // to the adapter.
        recommendPaperList = (List<TestDetailsEntity.EntityBean.RecommendPaperListBean>) arguments.getSerializable("recommendPaperList");

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        tvIntroduceTest.setText(queryPaper);
        TestRecommendedAdapter testRecommendedAdapter = new TestRecommendedAdapter(mContext, recommendPaperList);
        lvRecommendTest.setAdapter(testRecommendedAdapter);
    }

    @Override
    public void registerListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields, so nothing may touch tvIntroduceTest or lvRecommendTest
        // after this point.
        unbinder.unbind();
    }
}
