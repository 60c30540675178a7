/*
 * Shows one tab of the user's orders, chosen by the "state" argument, as a paged list. initData
 * wires pull-to-refresh and load-more, then asks the presenter for page 1. Each reply is appended
 * to orderList, which the adapter displays. The type field records which gesture started a
 * request, so finishLoading stops the right indicator. Cancel and repay go through the presenter
 * by row position. A pay-finished EventBus event reloads from page 1.
 */
package dfcx.elearning.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.buynowtwo.CourseBuyActivity;
import dfcx.elearning.activity.buynowtwo.MemberBuyActivity;
import dfcx.elearning.adapter.OrderAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.AnewPayEntity;
import dfcx.elearning.entity.MyOrderEntity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.utils.EventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单的一页：argument "state" is ALL, SUCCESS or INIT. Paged with pull-to-refresh and
 * load-more; unpaid orders can be cancelled or paid again (MEMBER orders on the membership buy
 * screen, the others on the course buy screen). A finished payment ("payzf") reloads the list.
 */
public class OrderFragment extends MVPBaseFragment<OrderContract.View, OrderPresenter> implements OrderContract.View, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These fields are package-private so the generated binding can assign them before initData
     * runs.
     */
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;

    /**
     * Request origins; TYPE_NORMAL covers the first load and event reloads, which have no
     * indicator to stop.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_REFRESH = 2;
    private static final int TYPE_LOADMORE = 3;
    private int type = TYPE_NORMAL;

    private String state;
    /**
     * 1-based page number, sent to the server as a string.
     */
    private int currentPage = 1;
    /**
     * From the last successful reply; it stays 0 before that, so a load-more gesture only
     * completes.
     */
    private int totalPage;
    /**
     * reload clears it, and its emptiness decides whether the no-order text shows.
     */
    private List<MyOrderEntity.EntityBean.OrderListBean> orderList;
    private OrderAdapter orderAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initData() {
        // Paired with unregister in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);
        // Creates the service, so it must come before the getNetData call at the end of this
        // method.
        mPresenter.Frist();
        Bundle arguments = getArguments();
        // Falls back to "ALL" when there are no arguments or no "state" key.
        state = arguments == null ? "ALL" : arguments.getString("state", "ALL");
        orderList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderAdapter(R.layout.item_order, orderList);
        rvContent.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener(this);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // With totalPage 3, page 2 requests page 3; on page 3 the gesture just completes.
                if (currentPage < totalPage) {
                    type = TYPE_LOADMORE;
                    // Advanced before the request; onError steps it back if the request fails.
                    currentPage++;
                    getNetData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                type = TYPE_REFRESH;
                reload();
            }
        });
        getNetData();
    }

    private void getNetData() {
        mPresenter.getNetData(state, String.valueOf(currentPage));
    }

    /**
     * Back to page 1; onResponse appends, so the rows are cleared first.
     */
    private void reload() {
        currentPage = 1;
        // Stale rows are removed at once, before the new page arrives, because onResponse only
        // appends.
        orderList.clear();
        orderAdapter.notifyDataSetChanged();
        getNetData();
    }

    private void finishLoading() {
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        // Reset so that a later response that no gesture started stops no indicator.
        type = TYPE_NORMAL;
    }

    @Override
    public void onError(String msg) {
        if (type == TYPE_LOADMORE) {
            // A failed load of page 3 returns currentPage to 2, so the next load-more asks for
            // page 3 again.
            currentPage--;
        }
        finishLoading();
    }

    @Override
    public void onResponse(MyOrderEntity entity) {
        // Runs before the success check, so the indicator stops even when the server refuses.
        finishLoading();
        if (!entity.isSuccess() || entity.getEntity() == null) {
            ToastUtil.showShort(entity.getMessage());
            return;
        }
        MyOrderEntity.EntityBean.PageBean page = entity.getEntity().getPage();
        if (page != null) {
            totalPage = page.getTotalPageSize();
            // On the last page load-more is switched off; otherwise the normal load-more footer is
            // used.
            easylayout.setLoadMoreModel(page.isLast() ? LoadModel.NONE : LoadModel.COMMON_MODEL);
        }
        if (entity.getEntity().getOrderList() != null) {
            orderAdapter.addData(entity.getEntity().getOrderList());
        }
        // Checked after appending, so an empty first page shows the no-order text.
        tvNoOrder.setVisibility(orderList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyOrderEntity.EntityBean.OrderListBean order = orderAdapter.getItem(position);
        // A null item is ignored, so a stale click does nothing.
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_order_cancel:
                // The position goes along so that the response can update the same row.
                mPresenter.cancelOrder(String.valueOf(order.getOrderId()), position);
                break;
            case R.id.bt_order_pay:
                mPresenter.repayOrder(String.valueOf(order.getOrderId()), position);
                break;
        }
    }

    @Override
    public void cancelOrderResponse(int position) {
        // The unpaid tab drops the row; the others show it as cancelled.
        if (TextUtils.equals(state, "INIT")) {
            orderAdapter.remove(position);
        } else {
            orderAdapter.getItem(position).setStates("CANCEL");
            orderAdapter.notifyDataSetChanged();
        }
        // Removing the last unpaid order makes the no-order text appear.
        tvNoOrder.setVisibility(orderList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFalse() {
    }

    @Override
    public void repayOrderResponse(AnewPayEntity entity, int position) {
        // The row is looked up again at its position when the reply arrives; if it is null,
        // nothing opens.
        MyOrderEntity.EntityBean.OrderListBean order = orderAdapter.getItem(position);
        if (order == null) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("aneworder", entity.getEntity());
        intent.putExtras(bundle);
        // Both extras go to either buy screen; "aneworder" carries the server's repay data.
        intent.putExtra("anew", "anew");
        // Membership orders open the membership screen with only the shared extras.
        if (TextUtils.equals(order.getOrderType(), "MEMBER")) {
            intent.setClass(getContext(), MemberBuyActivity.class);
        } else {
            StringBuilder names = new StringBuilder();
            if (order.getTrxorderDetailList() != null) {
                for (MyOrderEntity.EntityBean.OrderListBean.TrxorderDetailListBean detail : order.getTrxorderDetailList()) {
                    // Course names are joined with a full-width comma, so courses "A" and "B" give
                    // "A，B"; a null detail list gives an empty string.
                    if (names.length() > 0) {
                        names.append("，");
                    }
                    names.append(detail.getCourseName());
                }
            }
            intent.setClass(getContext(), CourseBuyActivity.class);
            intent.putExtra("courseName", names.toString());
            intent.putExtra("sumMoney", order.getSumMoney());
            intent.putExtra("orderType", order.getOrderType());
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered with the view, because reload touches views that unbind clears.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (TextUtils.equals(event.type, "payzf")) {
            // An event reload starts no gesture, so type is reset before page 1 is fetched again.
            type = TYPE_NORMAL;
            reload();
        }
    }
}
