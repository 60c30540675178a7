/*
 * Shows a horizontally scrolling list of users and a list of recommended papers, both taken from
 * the fragment arguments under "UserList" and "recommendPaperList_Latest". initView binds the
 * views and reads the arguments. initData gives the RecyclerView a horizontal LinearLayoutManager
 * and a TestRecyclerViewLatestAdapter, and gives the list view a TestRecommendedAdapter.
 * onDestroyView releases the bindings.
 */
package dfcx.elearning.test.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dfcx.elearning.R;
import dfcx.elearning.base.BaseFragment;
import dfcx.elearning.test.adapter.TestRecommendedAdapter;
import dfcx.elearning.test.adapter.TestRecyclerViewLatestAdapter;
import dfcx.elearning.test.entity.TestDetailsEntity;
import dfcx.elearning.view.NoScrollListView;
import dfcx.elearning.view.TestRecyclerView;

import java.util.List;

/**
 * 最新考试Fragment
 */

public class TestLatestFragment extends BaseFragment {

    @BindView(R.id.recyclerview_test)
    TestRecyclerView recyclerviewTest;
    @BindView(R.id.lv_recommend_test)
    NoScrollListView lvRecommendTest;
    Unbinder unbinder;
    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;
    private List<TestDetailsEntity.EntityBean.UserListBean> userList;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.test_latest_fragment, null);
        //初始化查找视图
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // Unchecked casts of the serialized lists; a missing key yields null, which is handed
        // unchanged to the adapters in initData.
        recommendPaperList = (List<TestDetailsEntity.EntityBean.RecommendPaperListBean>) arguments.getSerializable("recommendPaperList_Latest");
        userList = (List<TestDetailsEntity.EntityBean.UserListBean>) arguments.getSerializable("UserList");

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        //设置适配器
        TestRecyclerViewLatestAdapter testRecyclerViewLatestAdapter = new TestRecyclerViewLatestAdapter(mContext, userList);
        //设置管理者
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The layout manager is set before the adapter, so the user items are laid out in a single
        // horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewTest.setLayoutManager(linearLayoutManager);
        recyclerviewTest.setAdapter(testRecyclerViewLatestAdapter);

        // The same adapter type as in TestIntroduceFragment, here fed the "latest" recommendation
        // list.
        TestRecommendedAdapter testRecommendedAdapter = new TestRecommendedAdapter(mContext, recommendPaperList);
        lvRecommendTest.setAdapter(testRecommendedAdapter);
    }

    @Override
    public void registerListener() {

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
