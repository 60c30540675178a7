/*
 * Shows a paged list of the user's membership purchase records, with pull-to-refresh and
 * load-more. initData sets up the list and adapter, requests page 1, and registers the refresh and
 * load-more handlers. Each handler sets state and currentPage before calling getNetRecord. When
 * the presenter reports back, onResponse or onError uses state to close the matching indicator,
 * and onResponse then appends rows, records the total page count and toggles the empty-state
 * image. The activity and adapter share the same memberRecordDTOs list, so clearing it clears the
 * displayed rows.
 */
package dfcx.elearning.activity.mepage.record;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.MyAssociatorEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends MVPBaseActivity<RecordContract.View, RecordPresenter> implements RecordContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_course_me)
    ImageView ivCourseMe;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * The same list instance is handed to the adapter, so changes to it show up in the list once
     * the adapter is notified.
     */
    private List<MyAssociatorEntity.EntityBean.QueryTrxorderDetailListBean> memberRecordDTOs;
    private RecordAdapter recordAdapter;
    private int currentPage=1;
    /**
     * Holds the total page count from the last successful response and is 0 before one arrives, so
     * an early load-more only closes its indicator.
     */
    private int totalPager;
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_MORE = 3;
    /**
     * Tells the callbacks which indicator to close; the initial load is STATE_NORMAL, so it closes
     * neither.
     */
    private int state = STATE_NORMAL;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initData() {
        // Must precede any request because it creates the presenter's service.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("开通记录");
        memberRecordDTOs = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recordAdapter = new RecordAdapter(R.layout.item_record_associator, memberRecordDTOs);
        rv_content.setAdapter(recordAdapter);
        getNetRecord();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // With currentPage 2 and totalPager 3, this requests page 3; at page 3 it only
                // closes the indicator.
                if (currentPage < totalPager) {
                    state = STATE_MORE;
                    currentPage++;
                    getNetRecord();
                } else {
                    easylayout.loadMoreComplete();
                }
            }
            @Override
            public void onRefreshing() {
                state = STATE_REFRESH;
                currentPage = 1;
                // The old rows are cleared before the request, so page 1 replaces them instead of
                // being appended after them.
                memberRecordDTOs.clear();
                recordAdapter.notifyDataSetChanged();
                getNetRecord();
            }
        });
    }

    private void getNetRecord() {
        mPresenter.getNetRecord(this,String.valueOf(currentPage));
    }

    @Override
    public void onError(final String error) {
        if (state == STATE_MORE) {
            // Undoes the increment made in onLoadMore, so the next load-more retries the same
            // page.
            currentPage--;
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(final MyAssociatorEntity entity) {
        // The indicator closes before the body is checked, so it stops even when the server
        // reports failure.
        if (state == STATE_MORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        if (entity.isSuccess()){
            MyAssociatorEntity.EntityBean.PageBean pageBean = entity.getEntity().getPage();
            totalPager = pageBean.getTotalPageSize();
            // On the last page load-more is switched off, and otherwise it is turned back on.
            if (pageBean.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // The empty-state image shows only when the server's total result count is 0.
            if (pageBean.getTotalResultSize() > 0) {
                ivCourseMe.setVisibility(View.GONE);
            } else {
                ivCourseMe.setVisibility(View.VISIBLE);
            }
            if (entity.getEntity().getQueryTrxorderDetailList() != null) {
                Log.e("TAG", "myAssociatorEntity.getEntity().getQueryTrxorderDetailList():" + entity.getEntity().getQueryTrxorderDetailList().size());
                // addData appends, so successive pages accumulate in the shared list.
                recordAdapter.addData(entity.getEntity().getQueryTrxorderDetailList());
            }
        }else {
            // A server-side failure shows its message and leaves the list and paging untouched.
            Utils.setToast(entity.getMessage());
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    public class RecordAdapter extends BaseQuickAdapter<MyAssociatorEntity.EntityBean.QueryTrxorderDetailListBean, BaseViewHolder> {

        public RecordAdapter(int layoutResId, List<MyAssociatorEntity.EntityBean.QueryTrxorderDetailListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyAssociatorEntity.EntityBean.QueryTrxorderDetailListBean item) {
            // The price is joined with "" to turn it into text, and the validity range is built as
            // begin time, "-", last update time.
            helper.setText(R.id.tv_gold, item.getCourseName())
                    .setText(R.id.tv_order_ass, item.getOrderNo())
                    .setText(R.id.tv_time_ass, item.getCreateTime())
                    .setText(R.id.tv_money_ass, item.getSourcePrice() + "")
                    .setText(R.id.tv_data_ass, item.getBeginTime() +"-"+ item.getLastUpdateTime() );
            ImageView image=helper.getView(R.id.image_pmg);
            // The course image path is relative and is prefixed with a fixed base address before
            // Glide loads it.
            Glide.with(mContext).load("https://elearning.example/dfedu/"+item.getCourseImg()).into(image);
        }
    }
}
