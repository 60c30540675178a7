/*
 * Shows a paged list of coupon records for the status given in the arguments, using
 * CouponsMasterAdapter with the item_record_master row layout and a vertical divider between rows.
 * The flow matches CouponsFragment: initData prepares the service and adapter, fetches page 1,
 * then wires pull-to-refresh and load-more. Replies arrive in onResponse or onError, which use
 * type to close the matching spinner. Item clicks are wired for statuses 1 and 5.
 */
package dfcx.elearning.fragment.coupons;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.adapter.CouponsMasterAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.MeCouPonsEntity;
import dfcx.elearning.mvp.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponsMasterFragment extends MVPBaseFragment<CouponsContract.View, CouponsPresenter> implements CouponsContract.View {
    @BindView(R.id.iv_no_coupons)
    ImageView ivNoCoupons;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    private CouponsMasterAdapter couponsAdapter;
    /**
     * Page number sent to the server, starting at 1; it goes up on load-more and back to 1 on
     * refresh.
     */
    private int currentPage = 1;
    private List<MeCouPonsEntity.EntityBean.CouponListBean> couponList;
    /**
     * Page count from the last good reply; it starts at 0, so load-more is a no-op until the first
     * page arrives.
     */
    private int totalPager;
    private final int TYPE_NORMAL = 1;//初始化
    private final int TYPE_REFRESH = 2;//下拉刷新
    private final int TYPE_LOADMORE = 3;//上拉加载
    /**
     * Set to TYPE_REFRESH or TYPE_LOADMORE before each later request and never reset, so it always
     * names the latest action.
     */
    private int type = TYPE_NORMAL;
    private int status;

    @Override
    public void initData() {
        // Builds the presenter's service; getNetData a few lines below fails if this has not run.
        mPresenter.Frist();
        status = getArguments().getInt("status", 0);
        couponList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a line between rows; this is one of the ways the screen differs from
        // CouponsFragment.
        rvContent.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter shares couponList, so clearing the list on refresh also clears the rows.
        couponsAdapter = new CouponsMasterAdapter(R.layout.item_record_master, couponList);
        rvContent.setAdapter(couponsAdapter);
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: after page 2 of 2 the condition is false, and only the spinner is
                // closed.
                if (currentPage < totalPager) {
                    type = TYPE_LOADMORE;
                    currentPage++;
                    getNetData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                type = TYPE_REFRESH;
                currentPage = 1;
                // Dropping the old rows first keeps the fresh page 1 from being appended after
                // them.
                couponList.clear();
                couponsAdapter.notifyDataSetChanged();
                getNetData();

            }
        });
        // Statuses 1 and 5 both open MainActivity with the useRecord extra when an item child is
        // clicked; other statuses leave clicks unwired.
        if (status == 1 || status == 5) {
            couponsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.putExtra("useRecord", true);
                    startActivity(intent);
                }
            });
        }
    }


    private void getNetData() {
        mPresenter.getNetData(getActivity(), currentPage + "", status + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons;
    }

    @Override
    public void onError(String msg) {
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (type == TYPE_LOADMORE) {
            // Rolls back the page that onLoadMore added, so a retry requests it again instead of
            // skipping it.
            currentPage--;
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void onResponse(MeCouPonsEntity entity) {
        // The spinner stops on every reply, whether or not it reports success.
        if (type == TYPE_REFRESH) easylayout.refreshComplete();
        else if (type == TYPE_LOADMORE) easylayout.loadMoreComplete();
        if (entity.isSuccess()) {
            MeCouPonsEntity.EntityBean.PageBean page = entity.getEntity().getPage();
            totalPager = page.getTotalPageSize();
            // The last page disables load-more; any other page turns it back on.
            if (page.isLast()) easylayout.setLoadMoreModel(LoadModel.NONE);
            else easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            if (entity.getEntity().getCouponList().size() > 0) {
                ivNoCoupons.setVisibility(android.view.View.GONE);
                // New rows are appended, building the list page by page.
                couponsAdapter.addData(entity.getEntity().getCouponList());
            } else {
                ivNoCoupons.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            ToastUtil.showShort(entity.getMessage());
        }
    }
}
