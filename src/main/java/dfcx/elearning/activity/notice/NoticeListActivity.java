/*
 * Shows a paged list of notices with pull-to-refresh and load-more. initData sets up the
 * presenter's service with Frist, requests the first page, then builds the list and its refresh
 * listeners. Each refresh or load-more gesture sets state and currentPage and then calls
 * getNetData. onResponse and onError read that state for three things: to end the matching refresh
 * or load-more animation, to roll currentPage back after a failed load-more, and to decide whether
 * a page replaces or extends noticeList, which the adapter displays.
 */
package dfcx.elearning.activity.notice;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import dfcx.elearning.R;
import dfcx.elearning.adapter.NoticeListAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.NoticeListBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends MVPBaseActivity<NoticeContract.View, NoticePresenter> implements NoticeContract.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvTitle;
    @BindView(R.id.ll_notice_none)
    LinearLayout llNoticeNone;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    private NoticeListAdapter noticeAdapter;
    /**
     * Backing list shared with noticeAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<NoticeListBean.EntityBean.NoticeDetail> noticeList;
    private final int STATE_NORMAL = 1;//正常加载
    private final int STATE_REFRESH = 2;//刷新
    private final int STATE_LOADMORE = 3;//加载更多
    /**
     * Last request kind, read by the response handlers to pick which spinner to stop.
     */
    private int state = STATE_NORMAL;//默认正常加载
    private int currentPage = 1;//当前页面
    private int pageSize = 20;
    /**
     * Total page count from the latest successful reply; onLoadMore requests more only while
     * currentPage is below it.
     */
    private int totalPager;
    private ProgressDialog progressDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void onClick(android.view.View v) {

    }


    @Override
    public void onResponse(NoticeListBean entity) {
        progressDialog.dismiss();
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        if (entity.getResultCode() == 0) {
            // On success, a null content ends handling here; a load-more also gives back its page
            // number, so the next gesture asks for the same page again.
            if (entity.getContent() == null) {
                if (state == STATE_LOADMORE) {
                    currentPage--;
                }
                return;
            }
            totalPager = entity.getContent().getPage().getTotalPageSize();
            // isLast turns load-more off so the gesture no longer fires; otherwise it is switched
            // back on, for example after a refresh lands on a list that has more pages.
            if (entity.getContent().getPage().isLast()) {//没有更多了
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {//有更多
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // The empty placeholder is decided from this reply's list alone.
            if (entity.getContent().getNoticeList() != null && entity.getContent().getNoticeList().size() > 0) {
                llNoticeNone.setVisibility(android.view.View.GONE);
            } else {
                llNoticeNone.setVisibility(android.view.View.VISIBLE);
            }
            // Page 1 comes from the first load or a refresh, so it replaces the old items; later
            // pages are appended.
            if (currentPage == 1) {//第一页
                noticeList.clear();
            }
            if (entity.getContent().getNoticeList() != null) {
                noticeList.addAll(entity.getContent().getNoticeList());
            }
            noticeAdapter.notifyDataSetChanged();
        } else {
            // A non-zero resultCode rolls back a load-more page and shows the server's message.
            if (state == STATE_LOADMORE) {
                currentPage--;
            }
            ToastUtil.showShort(entity.getResultMsg());
        }

    }

    @Override
    public void onError(String message) {
        progressDialog.dismiss();
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
            // Rollback example: with currentPage 2 and totalPager 3, load-more raises it to 3; if
            // that request fails it returns to 2, so the next load-more asks for page 3 again.
            currentPage--;
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(1001);
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // Frist must come before getNetData, since it creates the service interface that the
        // presenter's request uses.
        mPresenter.Frist();
        ivBack.setVisibility(android.view.View.VISIBLE);
        tvTitle.setVisibility(android.view.View.VISIBLE);
        tvTitle.setText("首页公告");
        progressDialog = new ProgressDialog(this);
        getNetData();
        easyData();

    }

    private void easyData() {
        noticeList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new NoticeListAdapter(this, noticeList, R.layout.notice_list_item);
        rv_content.setAdapter(noticeAdapter);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Past the last known page, the gesture is simply ended without a request.
                if (currentPage < totalPager) {
                    currentPage++;
                    state = STATE_LOADMORE;
                    getNetData();

                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh always restarts from page 1, which makes onResponse clear the list.
                currentPage = 1;
                state = STATE_REFRESH;
                getNetData();
            }
        });
    }

    private void getNetData() {
        // The dialog opened here is dismissed in both onResponse and onError.
        Utils.showProgressDialog(progressDialog);
        mPresenter.getNoticeList(String.valueOf(pageSize), String.valueOf(currentPage));
    }
}
