/*
 * Shows the user's exchange records as a paged list with pull-to-refresh and load-more, backed by
 * ExchangeRecordPresenter. initData sets up the list and the refresh callbacks, then asks for page
 * 1. Every fetch goes through onNetResponse, and the presenter answers through exchangeRecordData
 * and hindProgress. currentPage, totalPager and isLoading are shared by the refresh callbacks, the
 * event handler and the result handler; isLoading decides whether a result is appended to the list
 * or replaces it. The activity registers with EventBus in initData and unregisters in onDestroy,
 * so a finished screen receives no refresh events.
 */
package dfcx.elearning.activity.yingxiao.exchange_record;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.wuliu_info.WuLiuInfoActivity;
import dfcx.elearning.adapter.ExchangeRecodeAdapter;
import dfcx.elearning.clazz.activity.publish.PublishActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.ExChangeRecordEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兑换记录
 */

public class ExchangeRecordActivity extends MVPBaseActivity<ExchangeRecordContract.View, ExchangeRecordPresenter> implements ExchangeRecordContract.View, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.easylayout)
     EasyRefreshLayout easylayout;
    @BindView(R.id.record_default)
    RelativeLayout recordDefault;
    private ExchangeRecodeAdapter adapter;
    /**
     * Page number sent with the next request. It starts at 1 and is reset to 1 by pull-to-refresh
     * and by the refresh event.
     */
    private int currentPage = 1;
    /**
     * Set to true once a load-more starts, so the next result is appended. Only a refresh or the
     * refresh event sets it back to false, which makes the next result replace the list.
     */
    private boolean isLoading = false;
    /**
     * Total page count from the last response. It is 0 until the first answer arrives, so a
     * load-more before then only closes the indicator.
     */
    int totalPager;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_recode;
    }


    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("兑换记录");
        progressDialog = new ProgressDialog(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Starts empty; rows arrive through exchangeRecordData.
        adapter = new ExchangeRecodeAdapter(this, new ArrayList<ExChangeRecordEntity.EntityBean.RecordBean>());
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                // Example: with totalPager 3 and currentPage 1, two pulls fetch pages 2 and 3. A
                // third pull fails this check and just closes the load-more indicator.
                if (currentPage < totalPager) {
                    currentPage++;
                    onNetResponse();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                currentPage = 1;
                isLoading =false;
                onNetResponse();
            }
        });
        // First fetch of page 1. isLoading is still false here, so the result replaces the empty
        // list.
        onNetResponse();
        adapter.setOnItemChildClickListener(this);
    }

    public void onNetResponse() {
        // The presenter reads the page number at call time, so currentPage must be set before this
        // call.
        mPresenter.exchangeRecordPresenter(currentPage);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Hands result code 1001 to the calling screen before closing.
        setResult(1001);
        finish();
    }

    @Override
    public void exchangeRecordData(ExChangeRecordEntity.EntityBean entityBean) {
        totalPager = entityBean.getPage().getTotalPageSize();
        // A last page switches load-more off. Otherwise the common mode is set, which turns
        // load-more back on after a refresh of a list with several pages.
        if (entityBean.getPage().isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        // A null order list leaves the rows as they were and shows a toast instead.
        if (entityBean.getOrderList() != null) {
            if (isLoading) {
                adapter.addData(entityBean.getOrderList());
            } else {
                adapter.setNewData(entityBean.getOrderList());
            }

        } else {
            ToastUtil.showShort("无法加载更多");
        }
        // The empty placeholder is hidden while any item is listed and shown again when none is.
        if (adapter.getItemCount() >0){
            recordDefault.setVisibility(View.GONE);
        } else {
            recordDefault.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void hindProgress() {
        Utils.exitProgressDialog(progressDialog);
        // Stops whichever indicator started the fetch. A fetch started by initData or by the event
        // has neither running and only closes the dialog.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.watch_btn:
                // The tapped record itself is passed to WuLiuInfoActivity as the extra named
                // recordPublishGoodComment.
                startActivity(new Intent(this, WuLiuInfoActivity.class)
                        .putExtra("recordPublishGoodComment",this.adapter.getItem(position)));
                break;
            case R.id.pingjia_btn:
                // Opens PublishActivity for the record's course, passing its course id as classId
                // and type 14.
                ExChangeRecordEntity.EntityBean.RecordBean item = this.adapter.getItem(position);
                Log.e("TAG","onItemChildClick: "+ item.toString());
                Intent   intent  =new Intent(this, PublishActivity.class);
                intent.putExtra("classId",item.getCourseId());
                intent.putExtra("type",14);
                startActivity( intent);
                break;
        }
    }

    /**
     * Runs on the main thread, so it can change the list and the paging state directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only the refresh_class_group message reloads. It does the same reset as pull-to-refresh:
        // back to page 1, in replace mode.
        if (TextUtils.equals("refresh_class_group", messageEvent.message)) {
            currentPage = 1;
            isLoading =false;
            onNetResponse();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
