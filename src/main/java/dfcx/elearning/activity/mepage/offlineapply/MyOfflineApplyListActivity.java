/*
 * Shows a paged list of offline registrations with pull-to-refresh and load-more, fed by
 * MyOfflineApplyListPresenter. initData creates the presenter's service, then easyData wires the
 * RecyclerView, the adapter and the refresh callbacks and requests the current page; the presenter
 * answers through onResponse or onError. currentPage, totalPager and state are shared between the
 * refresh callbacks and those answers, so each answer knows which indicator to stop and whether to
 * replace or append rows. A row tap opens the detail screen for that entry, and the add button
 * opens it empty and reloads page 1 when it returns result 100.
 */
package dfcx.elearning.activity.mepage.offlineapply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.offlineapplydetail.OfflineApplyDetailActivity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.OfflineApplyListBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.adapter.MyOfflineApplyAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOfflineApplyListActivity extends MVPBaseActivity<MyOfflineApplyListContract.View, MyOfflineApplyListPresenter> implements MyOfflineApplyListContract.View {

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    /**
     * Receives paperList in easyData; onResponse edits paperList and then calls
     * notifyDataSetChanged on this adapter.
     */
    private MyOfflineApplyAdapter meTestAdapter;
    /**
     * Page count from the last response that carried page info; onLoadMore compares currentPage
     * against it, and it stays 0 until such a response arrives.
     */
    private int totalPager;
    /**
     * 1-based page number sent as currentPage; set back to 1 for a refresh and for the reload
     * after adding.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    /**
     * Tells onResponse and onError which indicator to stop; STATE_NORMAL stops neither, which is
     * the case on the first load.
     */
    private int state = STATE_NORMAL;
    private List<OfflineApplyListBean.OfflineApplyBean> paperList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_offline_apply_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the add-button launch in onViewClicked; with currentPage at 1,
        // onResponse clears the list before adding rows.
        if (requestCode == 10 && resultCode == 100) {
            currentPage = 1;
            easyData();
        }
    }

    @Override
    protected void initData() {
        mPresenter.Frist();
        easyData();
    }

    private void easyData() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        meTestAdapter = new MyOfflineApplyAdapter(R.layout.offline_apply_list_adpater, paperList);
        rv_content.setAdapter(meTestAdapter);
        getTestData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPager 3 and currentPage 1, the first load-more asks for page
                // 2; at page 3 the indicator is closed without a request.
                if (currentPage < totalPager) {
                    state = STATE_LOADMORE;
                    currentPage++;
                    getTestData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                currentPage = 1;
                state = STATE_REFRESH;
                getTestData();
            }
        });

        meTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MyOfflineApplyListActivity.this, OfflineApplyDetailActivity.class);
                // position indexes paperList, the same list the adapter shows, so the tapped row's
                // class id is passed under offlineApplyId.
                intent.putExtra("offlineApplyId", paperList.get(position).getClassId());
                startActivity(intent);
            }
        });
    }

    private void getTestData() {
        mPresenter.getTestData(this, String.valueOf(pageSize), String.valueOf(currentPage));
    }


    @Override
    public void onError(String resString) {
        // A failed load-more steps currentPage back, so if page 2 fails the next scroll asks for
        // page 2 again instead of page 3.
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
            currentPage--;
        }
    }

    @Override
    public void onResponse(NetBaseBean<OfflineApplyListBean> ooBean) {
        // Indicators are stopped before the result code is checked, so a non-zero code or null
        // content still ends the spinner.
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        if (ooBean.getResultCode() == 0) {
            OfflineApplyListBean oaBean = ooBean.getContent();
            if (oaBean == null) {
                return;
            }
            if (oaBean.getPage() != null) {
                totalPager = oaBean.getPage().getTotalPageSize();
                if (oaBean.getPage().isLast()) {
                    easylayout.setLoadMoreModel(LoadModel.NONE);
                } else {
                    easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                }
            }
            // The placeholder's visibility is decided by the rows in this response alone.
            if (oaBean.getList() != null && oaBean.getList().size() > 0) {
                llCourseNone.setVisibility(View.GONE);
            } else {
                llCourseNone.setVisibility(View.VISIBLE);
                ttCourseNone.setText("还没有任何报名信息哦~");
            }
            // Page 1 replaces the list; later pages append to it.
            if (currentPage == 1) {
                paperList.clear();
            }
            if (oaBean.getList() != null) {
                paperList.addAll(oaBean.getList());
            }
            meTestAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_offline_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //结束当前界面  返回到原始的界面
                setResult(1001);
                finish();
                break;
            case R.id.tv_offline_apply:
                //添加线下报名
                Intent intent = new Intent();
                intent.setClass(this, OfflineApplyDetailActivity.class);
                startActivityForResult(intent, 10);
                break;
        }
    }
}
