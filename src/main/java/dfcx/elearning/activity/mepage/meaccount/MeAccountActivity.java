/*
 * Shows the user's account balance and a paged list of account transactions with pull-to-refresh
 * and load-more. initData builds the presenter's service, shows the cached balance from
 * preferences and sets up the list, whose first request asks for page 1. Each request goes through
 * the presenter's getNetData and comes back to onResponse or onError. These use the state field to
 * end the matching refresh or load-more animation, and currentPage to replace or append rows. A
 * "payzf" event from EventBus reloads page 1, and the recharge button opens
 * AccountRechargeActivity.
 */
package dfcx.elearning.activity.mepage.meaccount;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.buynowtwo.AccountRechargeActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.MeAccountEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeAccountActivity extends MVPBaseActivity<MeAccountContract.View, MeAccountPresenter> implements MeAccountContract.View {

    private final String TAG = "TAG";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * Starts as the list the adapter is created with.
     */
    private List<MeAccountEntity.EntityBean.AccListBean> accList;
    private MeAccountAdapter meAccountAdapter;

    /**
     * Records which kind of request is in flight, so a response knows whether to end a refresh, a
     * load-more, or neither; STATE_NORMAL covers the initial load.
     */
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_MORE = 3;
    private int state = STATE_NORMAL;
    /**
     * One Intent is reused for every recharge click.
     */
    private Intent intent = new Intent();
    /**
     * Page numbers start at 1; totalPager is the page count from the latest successful response
     * and stays 0 until one arrives.
     */
    private int currentPage = 1;
    private int totalPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_account;
    }

    @Override
    protected void initData() {
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("充值");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("个人账户");
        EventBus.getDefault().register(this);
        // Shows the cached balance until the first response overwrites it.
        tvMoney.setText(String.valueOf(TextUtil.formatFloat(SPCacheUtils.getUserIntegral())));
        easyData();
    }

    private void easyData() {
        accList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        meAccountAdapter = new MeAccountAdapter(R.layout.item_account, accList);
        rv_content.setAdapter(meAccountAdapter);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page only while pages remain; with totalPager 3 and
                // currentPage 3 it just stops the animation, and before any response totalPager is
                // 0, so nothing is fetched.
                if (currentPage < totalPager) {
                    currentPage++;
                    state = STATE_MORE;
                    mPresenter.getNetData(MeAccountActivity.this, String.valueOf(currentPage));
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh goes back to page 1 and empties the rows, so the reloaded page starts
                // from an empty list.
                currentPage = 1;
                state = STATE_REFRESH;
                accList.clear();
                meAccountAdapter.notifyDataSetChanged();
                mPresenter.getNetData(MeAccountActivity.this, String.valueOf(currentPage));
            }
        });
        // The initial load runs with state STATE_NORMAL, so it ends neither animation.
        mPresenter.getNetData(this, String.valueOf(currentPage));
    }

    @Override
    public void onError(String message) {
        // A failed load-more steps currentPage back so the next attempt asks for the same page;
        // failing on page 3 leaves it at 2, and the check keeps it from going below 1.
        if (state == STATE_MORE) {
            easylayout.loadMoreComplete();
            if (currentPage > 1) {
                currentPage--;
            }
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(MeAccountEntity entity) {
        if (state == STATE_MORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        if (entity.isSuccess()) {
            // The balance in the response replaces the cached value.
            tvMoney.setText(entity.getEntity().getUserAccount().getBalance() + "");
            MeAccountEntity.EntityBean.PageBean page = entity.getEntity().getPage();
            totalPager = page.getTotalPageSize();
            // The last page turns load-more off; any other page turns it back on.
            if (page.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // When the response carries no list, the rows stay as they are, but the balance and
            // paging are still updated.
            if (null != entity.getEntity().getAccList()) {
                // Page 1 replaces the list and later pages append to it.
                if (currentPage == 1) {
                    meAccountAdapter.setNewData(entity.getEntity().getAccList());
                } else {
                    meAccountAdapter.addData(entity.getEntity().getAccList());
                }

            }
        } else {
            // An unsuccessful result undoes a load-more's page increment, as onError does.
            if (state == STATE_MORE && currentPage > 1) {
                currentPage--;
            }
            ToastUtil.showShort(entity.getMessage());
        }
    }

    /**
     * Renders one transaction row with its description, formatted time and signed amount.
     */
    public static class MeAccountAdapter extends BaseQuickAdapter<MeAccountEntity.EntityBean.AccListBean, BaseViewHolder> {
        public MeAccountAdapter(int layoutResId, List<MeAccountEntity.EntityBean.AccListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MeAccountEntity.EntityBean.AccListBean accListBean) {
            double trxAmount = accListBean.getTrxAmount();
            String money;
            int color;
            // Positive amounts get a plus sign and color_05, while zero and negative amounts show
            // as they are in color_0a; so 12.5 reads "+12.5" and -3.0 reads "-3.0".
            if (trxAmount > 0) {
                money = "+" + trxAmount;
                color = ContextCompat.getColor(mContext, R.color.color_05);
            } else {
                money = trxAmount + "";
                color = ContextCompat.getColor(mContext, R.color.color_0a);
            }
            helper.setText(R.id.tv_account_title, accListBean.getDescription())
                    .setText(R.id.tv_account_time, accListBean.getFormateCreateTime())
                    .setText(R.id.tv_account_money, money)
                    .setTextColor(R.id.tv_account_money, color);
        }
    }

    /**
     * With ThreadMode.BACKGROUND, EventBus calls this off the main thread when the event is posted
     * from the main thread; the subscription runs from initData to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = false, priority = 99)
    public void onEventMainThread(MessageEvent event) {
        if (event.type.equals("payzf")) {
            // A payment reloads the first page, which then replaces the list.
            currentPage = 1;
            mPresenter.getNetData(this, String.valueOf(currentPage));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                intent.setClass(this, AccountRechargeActivity.class);
                intent.putExtra("type_pay", "ACCOUNT");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData, so the bus stops delivering to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
