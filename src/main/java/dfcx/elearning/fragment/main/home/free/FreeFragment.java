/*
 * Shows a paged course list chosen by a "type" argument, with pull-to-refresh and load-more.
 * initData() sets up the presenter, maps the type to a subject id, builds the list and requests
 * page 1. The presenter then calls getNetData(String) with raw JSON and exitProgressDialog() to
 * close any running refresh or load. currentPage, totalPageSize and the entity list are shared by
 * the refresh callbacks, the parser and the click handler.
 */
package dfcx.elearning.fragment.main.home.free;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.adapter.HomeFreeAdapter;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.entity.ClassListBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FreeFragment extends MVPBaseFragment<FreeContract.View, FreePresenter> implements FreeContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_free_view)
    RecyclerView rvFreeView;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;

    private HomeFreeAdapter adapter;
    private String type = "";
    private ProgressDialog progressDialog;
    private List<ClassListBean.CourseListBean> entity;
    private Unbinder unbinder;
    /**
     * 1-based page counter; load-more raises it before requesting, and a failed response lowers it
     * again.
     */
    private int currentPage = 1;
    private int totalPageSize;
    //学科ID
    private String subjectId = "0";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free;
    }

    @Override
    public void initData() {
        //初始化
        mPresenter.first();
        //Bundle传参
        type = getArguments().getString("type");
        // Only these two type values change the subject id; any other type keeps the default "0".
        if (type.equals("preSaleClass")) {
            subjectId = "100";
        } else if (type.equals("afterSaleClass")) {
            subjectId = "101";
        }

        // Binding happens before any bound view field is used below; the returned Unbinder is
        // released in onDestroyView().
        unbinder = ButterKnife.bind(this, view);
        progressDialog = new ProgressDialog(getContext());

        //RecyclerView的初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvFreeView.setLayoutManager(linearLayoutManager);
        // Inflated with attachToRoot false because the adapter attaches it as a footer. It sits
        // after the course rows, so adapter positions still match indexes in entity.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.list_foot, rvFreeView, false);
        // The adapter holds this same list, so later clear and addAll on it, followed by
        // notifyDataSetChanged, update the screen.
        entity = new ArrayList<>();
        adapter = new HomeFreeAdapter(R.layout.item_course, entity);
        adapter.addFooterView(footView);
        rvFreeView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        //网络请求
        if (NetUtil.getNetWorkState(getContext()) > -1) {
            mPresenter.getNetData(currentPage, subjectId);
        } else {
            Utils.setToast("网络开小差了，请重试一下！");
        }
        //刷新
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // totalPageSize stays 0 until the first page is parsed, so load-more only closes
                // the load view before then. It also stops at the last page.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    mPresenter.getNetData(currentPage, subjectId);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh always restarts at page 1, which makes parseData clear the old rows
                // before adding the new ones.
                currentPage = 1;
                if (NetUtil.getNetWorkState(getContext()) > -1) {
                    mPresenter.getNetData(currentPage, subjectId);
                } else {
                    Utils.setToast("网络开小差了，请重试一下！");
                    // The refresh spinner is closed here directly because no request runs that
                    // would reach exitProgressDialog().
                    easylayout.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        // Only one of the two states is ended, and refresh is checked before loading.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void getNetData(String content) {
        if (content == null) {
            return;
        }
        try {
            Gson gson = new Gson();
            Type objectType = new TypeToken<NetBaseBean<ClassListBean>>() {
            }.getType();
            NetBaseBean<ClassListBean> baseBean = gson.fromJson(content, objectType);
            // Result code 0 means success; any other code shows the server message. Example: a
            // load-more that moved currentPage from 2 to 3 and fails puts it back to 2, so the
            // next load-more asks for page 3 again.
            if (baseBean.getResultCode() == 0) {
                ClassListBean classListBean = baseBean.getContent();
                parseData(classListBean);
            } else {
                if (currentPage > 1) {
                    currentPage--;
                }
                Utils.setToast(baseBean.getResultMsg());
            }
        } catch (Exception e) {
            // Parse errors are only printed; the list and the page counter stay as they were.
            e.printStackTrace();
        }
    }

    //填充数据
    private void parseData(ClassListBean classListBean) {
        ClassListBean.PageBean pageBean = classListBean.getPage();
        // Stored for onLoadMore: with totalPageSize 3 and currentPage 3 the check fails and
        // load-more just closes.
        totalPageSize = pageBean.getTotalPageSize();
        // The server's isLast flag turns load-more off, and it is switched back on when a later
        // response, such as a refresh, is not the last page.
        if (pageBean.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        // On page 1 the old rows are dropped first, so a refresh replaces the list instead of
        // appending to it.
        if (currentPage == 1) {
            entity.clear();
            adapter.notifyDataSetChanged();
        }
        entity.addAll(classListBean.getCourseList());
        adapter.notifyDataSetChanged();
        // The empty-state layout is shown only when no course rows are left after the merge.
        if (entity != null && entity.size() > 0) {
            llCourseNone.setVisibility(View.GONE);
        } else {
            llCourseNone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An id of 0 sends the user to the login screen instead of the course detail.
        if (Constants.ID == 0) {
            this.startActivity(new Intent(getActivity(), SSOLoginPageActivity.class));
        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), ClassDetailActivity.class);
            Bundle bundle = new Bundle();
            // position indexes entity directly because the only extra view is the footer after the
            // rows.
            bundle.putInt("classId", entity.get(position).getCourseId());
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        }
    }
}
