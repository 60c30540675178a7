/*
 * Shows a paged list of coupons for the status passed in the fragment arguments, loaded through
 * CouponsPresenter. initData prepares the service, list and adapter, fetches page 1, then wires
 * pull-to-refresh and load-more. Every fetch goes through getNetData, and the reply comes back in
 * onResponse or onError. The field type records which action started the latest fetch so that
 * those callbacks close the right spinner. currentPage is moved forward before a load-more and
 * moved back if that load fails.
 */
package dfcx.elearning.fragment.coupons;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.adapter.CouponsAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.MeCouPonsEntity;
import dfcx.elearning.mvp.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends MVPBaseFragment<CouponsContract.View, CouponsPresenter> implements CouponsContract.View {
    @BindView(R.id.iv_no_coupons)
    ImageView ivNoCoupons;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    private CouponsAdapter couponsAdapter;
    /**
     * Page number sent to the server, starting at 1; it tracks how many pages the adapter already
     * holds.
     */
    private int currentPage = 1;
    private List<MeCouPonsEntity.EntityBean.CouponListBean> couponList;
    /**
     * Page count from the last successful reply. It is 0 until then, so a load-more before the
     * first reply only closes the spinner.
     */
    private int totalPager;
    private final int TYPE_NORMAL = 1;//初始化
    private final int TYPE_REFRESH = 2;//下拉刷新
    private final int TYPE_LOADMORE = 3;//上拉加载
    /**
     * Action behind the latest request. After a refresh or load-more it is never set back to
     * TYPE_NORMAL.
     */
    private int type = TYPE_NORMAL;
    /**
     * Coupon status read from the arguments, default 0; it is sent as the server filter and also
     * decides whether item clicks are wired.
     */
    private int status;

    @Override
    public void initData() {
        // Must run first, because it creates the Retrofit service that getNetData below uses.
        mPresenter.Frist();
        status = getArguments().getInt("status", 0);
        couponList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps this same list object, so clear() in onRefreshing empties what is on
        // screen.
        couponsAdapter = new CouponsAdapter(couponList, 0);
        rvContent.setAdapter(couponsAdapter);
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPager 3 and currentPage 3 no page is left, so the spinner is
                // closed without a request.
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
                // Old items are dropped before the fetch; otherwise addData would append the new
                // page 1 after them.
                couponList.clear();
                couponsAdapter.notifyDataSetChanged();
                getNetData();

            }
        });
        // Only status 1 wires child clicks, which open MainActivity with the useRecord extra set
        // to true.
        if (status == 1) {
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
        // Page and status are sent as strings because the presenter puts them into a string query
        // map.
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
            // Undoes the increment from onLoadMore so that the next scroll asks for the same page
            // again. For example, a failed fetch of page 2 leaves currentPage at 1.
            currentPage--;
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void onResponse(MeCouPonsEntity entity) {
        // The spinner is closed before the success flag is checked, so it stops even when the
        // server reports failure.
        if (type == TYPE_REFRESH) easylayout.refreshComplete();
        else if (type == TYPE_LOADMORE) easylayout.loadMoreComplete();
        if (entity.isSuccess()) {
            MeCouPonsEntity.EntityBean.PageBean page = entity.getEntity().getPage();
            totalPager = page.getTotalPageSize();
            // Load-more is switched off on the last page and switched back on otherwise, for
            // example after a refresh.
            if (page.isLast()) easylayout.setLoadMoreModel(LoadModel.NONE);
            else easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            if (entity.getEntity().getCouponList().size() > 0) {
                ivNoCoupons.setVisibility(android.view.View.GONE);
                // Appends to the items already in couponList, so each page adds to the earlier
                // ones.
                couponsAdapter.addData(entity.getEntity().getCouponList());
            } else {
                ivNoCoupons.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            ToastUtil.showShort(entity.getMessage());
        }
    }
}
