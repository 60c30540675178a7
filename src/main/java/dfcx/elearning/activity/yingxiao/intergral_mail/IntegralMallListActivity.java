/*
 * Shows a paged two-column grid of integral-mall commodities under a horizontal row of category
 * tabs. It fetches pages through the presenter and renders the JSON the presenter passes back.
 * initData reads the tab list and the selected position from the launching intent, inserts a 全部
 * tab with id "0", and requests page 1. The presenter then calls showLoading, hideLoading and
 * loadMoreData. Pull-to-refresh, load-more and tab taps all share id, currentPage and refreshType,
 * so each of them sets those fields before calling onNetData. totalPage, taken from each response,
 * limits load-more.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.yingxiao.intergral_mail.adapter.IntegralMailItemAdapter;
import dfcx.elearning.activity.yingxiao.intergral_mail.adapter.IntegralMailListTitleAdapter;
import dfcx.elearning.activity.yingxiao.intergral_mail.entity.IntegralMailEntity;
import dfcx.elearning.activity.yingxiao.intergral_mail.entity.IntegralMailMoreEntity;
import dfcx.elearning.activity.yingxiao.shop_detail.ShopDetialActivity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class IntegralMallListActivity extends MVPBaseActivity<IntegralMailContract.View, IntegralMailPresenter> implements IntegralMailContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mall_title_recyclerView)
    RecyclerView mallTitleRecycler;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.integral_easylayout)
    EasyRefreshLayout easylayout;

    /**
     * Grid adapter backed by commodityDtoList, so clearing that list empties the grid's data, and
     * loadMoreData appends to it through this adapter.
     */
    private IntegralMailItemAdapter recommendNearbyAdapter;
    private List<IntegralMailEntity.CommodityDtoListOneBean> commodityDtoList;
    private ProgressDialog progressDialog;
    /**
     * Tab beans received from the launching screen; after initData the 全部 tab sits at index 0.
     */
    private ArrayList<IntegralMailEntity.WebsiteCommodityListBean> title;
    private IntegralMailListTitleAdapter titleAdapter;
    /**
     * Label id sent with every refresh and load-more request; it is replaced on each tab tap, and
     * "0" is the id given to the 全部 tab.
     */
    private String id = "0";//标签ID
    /**
     * Page number, starting at 1, that onNetData requests; onLoadMore advances it, and a refresh
     * or tab change resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest response; it stays 0 until the first page arrives.
     */
    private int totalPage;
    /**
     * Markers for refreshType, which tells hideLoading whether to end a pull-to-refresh, a
     * load-more, or neither.
     */
    private int TYPE_NORMAL = 0;
    private int TYPE_REFRESH = 1;
    private int TYPE_LOADMORE = 2;
    private int refreshType = TYPE_NORMAL;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall_list;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("积分列表");
        // Created before the adapter so that the adapter and the refresh handlers share this one
        // list instance.
        commodityDtoList = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        recommendNearbyAdapter = new IntegralMailItemAdapter(R.layout.item_jifen_mall_item, commodityDtoList);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(recommendNearbyAdapter);
        id = getIntent().getStringExtra("id");
        // The caller must pass a "title" list, because its size is read and it is modified on the
        // following lines.
        title = (ArrayList<IntegralMailEntity.WebsiteCommodityListBean>) getIntent().getSerializableExtra("title");
        // Position refers to the list after the 全部 tab is inserted: the home screen passes 1 for
        // its first section and 2 for its second, which land on its category entries 0 and 1 once
        // index 0 holds 全部.
        int position = getIntent().getIntExtra("position",0);
        Log.e("TAG", "initData: "+title.size());
        IntegralMailEntity.WebsiteCommodityListBean websiteCommodityListBean = new IntegralMailEntity.WebsiteCommodityListBean();
        websiteCommodityListBean.setName("全部");
        websiteCommodityListBean.setShowType("0");
        websiteCommodityListBean.setId("0");
        // Inserting at 0 shifts every received tab right by one, which is why the incoming
        // position can be used unchanged after this line.
        title.add(0,websiteCommodityListBean);
        // Marks the opening tab as selected; onItemClick checks showType "1" to ignore repeat
        // taps.
        title.get(position).setShowType("1");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mallTitleRecycler.setLayoutManager(mLinearLayoutManager);
        titleAdapter = new IntegralMailListTitleAdapter(new ArrayList<>());
        mallTitleRecycler.setAdapter(titleAdapter);
        titleAdapter.setNewData(title);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the check, so with totalPage 3 and currentPage 3 the
                // next pull makes it 4 and only ends the load-more spinner.
                currentPage = currentPage + 1;
                if (currentPage <= totalPage) {
                    refreshType = TYPE_LOADMORE;
                    onNetData(id);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh restarts from page 1 with the current tab id; the list is cleared first
                // so that loadMoreData's append does not duplicate the old items.
                commodityDtoList.clear();
                refreshType = TYPE_REFRESH;
                currentPage = 1;
                onNetData(id);
            }
        });
        // The first request uses the selected tab's id rather than the "id" extra; the home
        // adapter's more links pass the same category, so the two match.
        onNetData(""+title.get(position).getId());
        titleAdapter.setOnItemClickListener(this);

    }

    /**
     * Sends the label id with the current page. The result arrives later through loadMoreData, so
     * callers set currentPage and refreshType before calling.
     */
    public void onNetData(String labelId) {
        mPresenter.getMoreListData(labelId, currentPage);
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

    /**
     * Called when a request finishes; refreshType picks which EasyRefreshLayout indicator to stop.
     * In the initial TYPE_NORMAL state neither indicator is stopped, and the field is not reset
     * afterwards.
     */
    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            Utils.exitProgressDialog(progressDialog);
        }

        // The view binding's unbind nulls easylayout, so a late callback closes the dialog and
        // returns here.
        if (easylayout == null) {
            return;
        }
        if (refreshType == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (refreshType == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void setLoadDate(String jsonRecommendNearByList) {

    }

    /**
     * Parses one page of commodities, records the page count and appends the items. The first
     * page, later pages, refreshes and tab switches all pass through here, and they replace rather
     * than extend the grid only because the caller cleared the backing list first.
     */
    @Override
    public void loadMoreData(String jsonMoreData) {
        IntegralMailMoreEntity welfareMailMoreEntity = new Gson().fromJson(jsonMoreData, IntegralMailMoreEntity.class);
        // isLast decides whether load-more stays available after this page.
        boolean state = welfareMailMoreEntity.getPage().isLast();
        totalPage = welfareMailMoreEntity.getPage().getTotalPageSize();

        recommendNearbyAdapter.addData(welfareMailMoreEntity.getCommodityDtoList());
        // Item taps read the adapter's live data, so the position indexes the accumulated pages;
        // when Constants.ID is 0 the tap opens the SSO login page instead of the detail page.
        recommendNearbyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Constants.ID == 0) {
                startActivity(new Intent(IntegralMallListActivity.this, SSOLoginPageActivity.class));
            } else {
                List<IntegralMailEntity.CommodityDtoListOneBean> data = adapter.getData();
                getContext().startActivity(new Intent(getContext(), ShopDetialActivity.class).putExtra("shopId", String.valueOf(data.get(position).getCourseId())));
            }


        });
        recommendNearbyAdapter.notifyDataSetChanged();


        if (state) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
    }

    /**
     * @param adapter
     * @param view
     * @param position 标签切换
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the tab that is already selected (showType "1") does nothing, so the same label
        // is not fetched again.
        IntegralMailEntity.WebsiteCommodityListBean runTitle = titleAdapter.getItem(position);
        if (runTitle.getShowType().equals("1")) return;
        // Clears every tab's flag before setting the tapped one, so exactly one tab is marked
        // selected.
        for (IntegralMailEntity.WebsiteCommodityListBean runTitlebean : titleAdapter.getData()) {
            runTitlebean.setShowType("0");
        }
        titleAdapter.getItem(position).setShowType("1");//显示被点击的item效果
        // Stored in the field so that later refreshes and load-mores stay on this tab.
        id = runTitle.getId() + "";
        titleAdapter.notifyDataSetChanged();
        // Switching tabs is handled like a pull-to-refresh: the list is emptied, the page goes
        // back to 1, and hideLoading will stop the refresh indicator.
        commodityDtoList.clear();
        refreshType = TYPE_REFRESH;
        currentPage = 1;
        onNetData(id);

    }
}
