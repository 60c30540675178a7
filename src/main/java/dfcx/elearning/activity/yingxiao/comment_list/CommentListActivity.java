/*
 * Shows a paged list of comments for one order in a pull-to-refresh list. initData reads the order
 * id and type from the launch intent, starts at page 1 with a page size of 10, and asks the
 * presenter for the first page. Pull-to-refresh resets to page 1 and load-more moves to the next
 * page. Each gesture sets isLoading first, and onSuccess and onFailure read it to choose whether
 * to replace or append the adapter data and which spinner to stop.
 */
package dfcx.elearning.activity.yingxiao.comment_list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.comment_list.entity.ShopCommentEntity;
import dfcx.elearning.adapter.OrderListAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.DialogUtil;

public class CommentListActivity extends MVPBaseActivity<CommentListContract.View, CommentLitPresenter> implements CommentListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * currentPager is the 1-based page requested next, and countPager is the page size sent to the
     * server, fixed at 10 in initData.
     */
    private int orderId, currentPager, countPager, type;
    private OrderListAdapter orderListAdapter;
    /**
     * True when the latest request came from load-more, false for the initial load and for
     * refresh; both result callbacks branch on it.
     */
    private boolean isLoading = false;

    /**
     * The extras are written under "orderId" and "type", the same keys initData reads back.
     */
    public static void startActivity(Activity mActivity, int orderId, int type) {
        Intent intent = new Intent(mActivity, CommentListActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }


    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("晒单评价");
        // Missing extras fall back to 0, which is then sent to the server unchanged.
        orderId = getIntent().getIntExtra("orderId", 0);
        type = getIntent().getIntExtra("type", 0);
        currentPager = 1;
        countPager = 10;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        orderListAdapter = new OrderListAdapter(R.layout.item_order_list);
        recyclerView.setAdapter(orderListAdapter);
        // Starting from page 1, two load-mores request pages 2 and then 3, and a refresh goes back
        // to page 1.
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                currentPager++;
                setNetWork();
            }

            @Override
            public void onRefreshing() {
                isLoading = false;
                currentPager = 1;
                setNetWork();
            }
        });
        // The first load runs with isLoading false, so its result replaces the adapter data and
        // ends the refresh spinner.
        setNetWork();
    }

    private void setNetWork() {
        // The int order id becomes a string here, so 42 is sent as "42" under the "otherId"
        // parameter.
        mPresenter.getCommentListData(orderId + "", currentPager, countPager, type);
    }

    @Override
    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void dismessDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    @Override
    public void onSuccess(ShopCommentEntity.EntityBean entity) {
        // The spinner that matches the gesture is stopped before the data checks, so it also ends
        // when the page is empty.
        if (isLoading) {
            easylayout.loadMoreComplete();
        } else {
            easylayout.refreshComplete();
        }
        // An empty or null load-more page only shows a toast and leaves the list unchanged, while
        // an empty refresh still reaches setNewData.
        if (isLoading && (entity.getCommentList() == null || entity.getCommentList().size() < 1)) {
            ToastUtil.showShort("无法加载更多");
            return;
        }
        if (!isLoading) {
            orderListAdapter.setNewData(entity.getCommentList());
        } else {
            orderListAdapter.addData(entity.getCommentList());
        }

    }

    @Override
    public void onFailure() {
        // A failed load-more takes the page number back, so the next load-more asks for the same
        // page again: if page 3 fails, the counter returns to 2 and the next attempt requests 3.
        if (isLoading) {
            easylayout.loadMoreComplete();
            currentPager--;
        } else {
            easylayout.refreshComplete();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
