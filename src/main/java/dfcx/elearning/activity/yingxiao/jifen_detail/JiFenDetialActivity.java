/*
 * Shows the user's integral detail as a paged vertical list with pull-to-refresh and load-more.
 * initData asks for page 1, refresh asks for page 1 again, and load-more asks for the page after
 * currentIndex. The presenter answers through setJiFenData, which appends or replaces rows
 * depending on isLoading. currentIndex and isLoading are the state shared between the request side
 * and that callback.
 */
package dfcx.elearning.activity.yingxiao.jifen_detail;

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
import com.ajguan.library.LoadModel;

import dfcx.elearning.R;
import dfcx.elearning.activity.yingxiao.jifen_detail.entity.JiFenEntity;
import dfcx.elearning.adapter.JIFenDetialAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.DialogUtil;

public class JiFenDetialActivity extends MVPBaseActivity<JiFenDetialContract.View, JiFenDetailPresenter> implements JiFenDetialContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Number of the last page that arrived with rows, starting at 1; only setJiFenData advances
     * it, when an appended page has data.
     */
    private int currentIndex = 1;

    private JIFenDetialAdapter orderListAdapter;

    /**
     * True while the answer being awaited belongs to a load-more request and false after a
     * refresh; setJiFenData reads it to decide whether to append or replace.
     */
    private boolean isLoading = false;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, JiFenDetialActivity.class));
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("积分明细");
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        orderListAdapter = new JIFenDetialAdapter(R.layout.item_jifen_detial);
        recyclerView.setAdapter(orderListAdapter);

        mPresenter.getJiFenDetail("" + currentIndex);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The next page is requested, e.g. page 2 after page 1. The page counter moves on
                // only when that page comes back with rows.
                isLoading = true;
                mPresenter.getJiFenDetail("" + (currentIndex + 1));
            }

            @Override
            public void onRefreshing() {
                // Resets paging, so page 1 replaces the list and the next load-more asks for page
                // 2.
                currentIndex = 1;
                isLoading = false;
                mPresenter.getJiFenDetail("" + currentIndex);
                // refreshComplete runs right after the request is sent, so the refresh header
                // closes before the data arrives.
                easylayout.refreshComplete();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setJiFenData(JiFenEntity.EntityBean jiFenEntity) {
        // An empty or missing page stops here, leaving the counter and rows unchanged; a refresh
        // that returns no rows therefore keeps the old rows on screen.
        if(jiFenEntity.getAccList()==null||jiFenEntity.getAccList().size()<1){
            ToastUtil.showShort("无法加载更多");
            easylayout.closeLoadView();
            return;
        }

        // This is reached only with a non-empty list, so it always picks COMMON_MODEL and
        // load-more stays enabled.
        easylayout.setLoadMoreModel((jiFenEntity.getAccList() != null && jiFenEntity.getAccList().size() >= 1) ? LoadModel.COMMON_MODEL : LoadModel.NONE);
        // The type list comes from the first page that arrives with rows and is kept for every
        // later page.
        if (orderListAdapter.getTypeList() == null) {
            orderListAdapter.setTypeList(jiFenEntity.getIntegralTypeList());
        }

        // For example, after page 1 a load-more asks for page 2. When that page returns with rows,
        // currentIndex becomes 2 and the rows are added to the end.
        if (isLoading) {
            currentIndex++;
            orderListAdapter.addData(jiFenEntity.getAccList());
        } else {
            orderListAdapter.setNewData(jiFenEntity.getAccList());
        }
    }

    @Override
    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void dimissDialog() {
        DialogUtil.cancelLoadingDialog();
        // The load view stays open until the page answers, so one page is asked for once.
        easylayout.loadMoreComplete();
    }
}
