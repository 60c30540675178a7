/*
 * Shows the integral mall home page as one list and reloads it on pull-to-refresh. initData sets
 * the title and the refresh callbacks and asks the presenter for data. setLoadDate then builds the
 * list from the entity JSON. Load-more is switched off, so only full reloads happen. An EventBus
 * message of type myjifen redraws the first row; registration happens in initData and is undone in
 * onDestroy.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.intergral_mail.adapter.IntegralMailHomeAdapter;
import dfcx.elearning.activity.yingxiao.intergral_mail.entity.IntegralMailEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralMallActivity extends MVPBaseActivity<IntegralMailContract.View, IntegralMailPresenter> implements IntegralMailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    private ProgressDialog progressDialog;
    private IntegralMailHomeAdapter integralMailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("积分商城");
        progressDialog = new ProgressDialog(this);
        // Load-more is turned off. Paging is not handled on this screen, and onLoadMore does
        // nothing.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                // A refresh reloads all home data, and the result replaces the adapter.
                onNetData();
            }
        });
        onNetData();
        EventBus.getDefault().register(this);
    }

    public void onNetData() {
        mPresenter.getIntegralMailData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
        Utils.exitProgressDialog(progressDialog); }
        // Only the refresh indicator is ended here, since load-more is off on this screen.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void setLoadDate(String json) {
        Gson gson = new Gson();
        // json is the text taken from the response's entity field by the presenter.
        IntegralMailEntity entity = gson.fromJson(json, IntegralMailEntity.class);
        // A new layout manager and a new adapter are built on every load, so a refresh swaps in a
        // fresh adapter instead of updating the old one.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        integralMailAdapter = new IntegralMailHomeAdapter(this, entity);
        recyclerView.setAdapter(integralMailAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(MessageEvent messageEvent) {
        // The null check ignores the event until the first load has created the adapter. Only item
        // 0 is redrawn, and no new data is fetched.
        if (TextUtils.equals("myjifen", messageEvent.type) && integralMailAdapter != null) {
            integralMailAdapter.notifyItemRangeChanged(0, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadMoreData(String data) {

    }

}
