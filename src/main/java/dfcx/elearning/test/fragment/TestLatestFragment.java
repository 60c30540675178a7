package dfcx.elearning.test.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;
import dfcx.elearning.base.BaseFragment;
import dfcx.elearning.test.adapter.TestRecommendedAdapter;
import dfcx.elearning.test.entity.TestDetailsEntity;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;
import dfcx.elearning.view.GlideCircleTransform;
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
        // These keys differ from the "recommendPaperList" key used by TestIntroduceFragment. A
        // missing key yields a null list.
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
        // Users scroll as a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewTest.setLayoutManager(linearLayoutManager);
        recyclerviewTest.setAdapter(testRecyclerViewLatestAdapter);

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

    /**
     *
     * 最新版考试RecyclerView适配器
     */

    public class TestRecyclerViewLatestAdapter extends RecyclerView.Adapter<TestRecyclerViewLatestAdapter.ViewHolderLatest> {

        private Context mContext;
        private List<TestDetailsEntity.EntityBean.UserListBean> userList;

        /**
         * This is an inner, non-static class, so every instance also references the fragment. Its
         * own mContext field shadows the fragment's field.
         */
        public TestRecyclerViewLatestAdapter(Context mContext, List<TestDetailsEntity.EntityBean.UserListBean> userList) {
            this.mContext = mContext;
            this.userList = userList;
        }

        @Override
        public ViewHolderLatest onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, the item root's XML width and height are dropped, and the
            // LayoutManager's wrap_content defaults apply instead.
            View view = View.inflate(mContext, R.layout.item_latest_adapter, null);
            return new ViewHolderLatest(view);
        }

        @Override
        public void onBindViewHolder(ViewHolderLatest holder, int position) {

            // position is always below getItemCount, so userList is non-null here.
            String displayName = userList.get(position).getDisplayName();
            String picImg = userList.get(position).getPicImg();

            // Each avatar is cropped to a circle, and a new options object is built on every bind.
            RequestOptions options = new RequestOptions().transform(new GlideCircleTransform());
            GlidManageUtils.GlidUtils(mContext, picImg, holder.ivLatestUser, options);
            holder.tvLatestUser.setText(displayName);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the strip simply shows no users.
            return userList == null ? 0 : userList.size();
        }

        class ViewHolderLatest extends RecyclerView.ViewHolder {

            ImageView ivLatestUser;
            TextView tvLatestUser;

            public ViewHolderLatest(View itemView) {
                super(itemView);
                ivLatestUser = (ImageView) itemView.findViewById(R.id.iv_latest_user);
                tvLatestUser = (TextView) itemView.findViewById(R.id.tv_latest_user);
            }
        }
    }
}
