/*
 * Runs the discover screen. It requests recommendation data through FindPresenter, fills a
 * recommended grid and a hot grid from the response, and opens course details when an item with a
 * positive course id is tapped. initData must call Frist before the first request. Pull to refresh
 * repeats the same request, load more is disabled, and the header icons open search or, depending
 * on login state, the message screen or the login screen.
 */
package dfcx.elearning.fragment.main.find;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.mepage.memessage.MeMessageActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.adapter.HomeGoodAdapter;
import dfcx.elearning.entity.FindEntity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.NoScrollGridView;

public class FindFragment extends MVPBaseFragment<FindContract.View, FindPresenter> implements FindContract.View, AdapterView.OnItemClickListener {

    @BindView(R.id.iv_main_srarch)
    ImageView ivMainSrarch;
    @BindView(R.id.iv_srarch)
    ImageView ivSrarch;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.gv_recommend)
    NoScrollGridView gvRecommend;
    @BindView(R.id.gv_hot)
    NoScrollGridView gvHot;
    Unbinder unbinder;

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * Set only from a successful response and read by onItemClick to look up the tapped course, so
     * its lists must match the adapters.
     */
    private FindEntity findEntity;

    private ProgressDialog progressDialog;

    @Override
    public void initData() {
        // Builds the presenter's service; getCourseMethod below depends on it.
        mPresenter.Frist();

        progressDialog = new ProgressDialog(getActivity());
        ivMainSrarch.setVisibility(View.VISIBLE);
        ivNews.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("因酷科技");
        //推荐
        gvRecommend.setOnItemClickListener(this);
        //热门
        gvHot.setOnItemClickListener(this);
        // Only pull to refresh is active; onLoadMore below is left empty.
        easylayout.setLoadMoreModel(LoadModel.NONE);




        // Initial load; onRefreshing repeats the same call.
        getCourseMethod();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {


            }

            @Override
            public void onRefreshing() {

                getCourseMethod();
            }
        });

    }

    private void getCourseMethod() {
        mPresenter.getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_fragment;
    }

    @OnClick({R.id.iv_main_srarch, R.id.iv_news})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_main_srarch:
                intent.setClass(getContext(), SearchActivity.class);
                intent.putExtra("search", "course");
                getContext().startActivity(intent);

                break;
            case R.id.iv_news:
                // A zero Constants.ID sends the user to the login screen; any other id opens the
                // message screen.
                if (Constants.ID == 0) {
                    intent.setClass(getContext(), SSOLoginPageActivity.class);
                    getContext().startActivity(intent);
                } else {
                    intent.setClass(getContext(), MeMessageActivity.class);
                    getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The parent's id picks which list of findEntity to index, and position indexes that list
     * directly because LoadingDtat gave the same list to that grid's adapter. Ids of 0 or less
     * open nothing; for courseId 42 the details screen gets "42" as a string under key_free.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.gv_recommend:
                //推荐
                if (findEntity.getEntity().getForyouRecommend().get(position).getCourseId() > 0) {
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(findEntity.getEntity().getForyouRecommend().get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.gv_hot:
                //热门
                if (findEntity.getEntity().getHotRecommend().get(position).getCourseId() > 0) {
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(findEntity.getEntity().getHotRecommend().get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onError(String error) {
        Utils.exitProgressDialog(progressDialog);
        // Stops the refresh spinner when the failure came from a pull to refresh; on the initial
        // load the layout is not refreshing and this is skipped.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }

    }

    @Override
    public void onResponse(FindEntity response) {

        // Ends the refresh before checking success, so both outcomes stop the spinner.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
        if (response.isSuccess()) {
            LoadingDtat(response);
        } else {

            // On failure the grids and findEntity keep their previous contents.
            Utils.setToast(getContext(), response.getMessage());
            Utils.exitProgressDialog(progressDialog);
        }


    }


    /**
     * Stores the entity before building the adapters, so clicks always index the lists now on
     * screen. Each response creates new adapters, replacing the old grid contents rather than
     * adding to them.
     */
    private void LoadingDtat(FindEntity entity) {
        findEntity = entity;

        HomeGoodAdapter homeCourseAdapter = new HomeGoodAdapter(getContext(), entity.getEntity().getForyouRecommend(), "recommend");
        gvRecommend.setAdapter(homeCourseAdapter);
        HomeGoodAdapter ab = new HomeGoodAdapter(getContext(), entity.getEntity().getHotRecommend(), "gvhot");
        gvHot.setAdapter(ab);
        Utils.exitProgressDialog(progressDialog);

    }
}
