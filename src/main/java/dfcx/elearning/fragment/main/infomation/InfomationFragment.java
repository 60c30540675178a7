/*
 * Shows a paged, pull-to-refresh list of articles with a drop-down menu that filters by subject
 * and sort order. initData calls the presenter's Frist, builds the list view, then requests page
 * 1; results arrive in onResponse or onError. The refresh, load-more and menu handlers set
 * currentPage, subjectId, sort and state, then call getNetData. The response handlers use state to
 * choose which loading indicator to finish and whether to roll currentPage back. The drop-down
 * menu is built once, from the subject list in the first successful response, and wraps
 * contentView.
 */
package dfcx.elearning.fragment.main.infomation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.infodetail.InfoDetailActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.adapter.SortAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.InfomationEntity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

public class InfomationFragment extends MVPBaseFragment<InfomationContract.View, InfomationPresenter> implements InfomationContract.View {
    @BindView(R.id.iv_srarch)
    ImageView ivSrarch;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    private InfomationAdapter infomationAdapter;
    private List<InfomationEntity.EntityBean.ArticleListBean> articleList;
    /**
     * One-based page to request; raised before a load-more and lowered again if that request
     * fails.
     */
    private int currentPage = 1;
    /**
     * 0 requests all subjects; otherwise the id of the subject chosen in the menu.
     */
    private int subjectId;
    /**
     * 0 until a sort row is picked, then that row's position plus one, so 1 to 4.
     */
    private int sort = 0;
    /**
     * Total page count from the last successful response; load-more only requests while
     * currentPage is below it.
     */
    private int totalPager;
    private ProgressDialog progressDialog;
    private EasyRefreshLayout easylayout;
    private View contentView;
    /**
     * Ensures initPopupView runs only once per view; onDestroyView resets it so a recreated view
     * builds its menu again.
     */
    private boolean isInitPopup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initData() {
        // The presenter is set up before any request is made.
        mPresenter.Frist();
        ivSrarch.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("资讯列表");

        progressDialog = new ProgressDialog(getActivity());

        // Must precede getNetData, because the response handlers use easylayout, infomationAdapter
        // and articleList created here.
        initContentView();

        getNetData();

    }

    private void getNetData() {
        Utils.showProgressDialog(progressDialog);
        mPresenter.getNetData(String.valueOf(currentPage), subjectId, sort);

    }

    private void initContentView() {
        // Inflated without a parent; it is handed to dropDownMenu in initPopupView once the first
        // successful response arrives.
        contentView = View.inflate(getContext(), R.layout.content_course_list, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_content);
        easylayout = (EasyRefreshLayout) contentView.findViewById(R.id.easylayout);
        //这里用线性显示 类似于listview
        articleList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter is given articleList itself, so clearing that list and notifying empties the
        // screen, and the item click can index articleList by adapter position.
        infomationAdapter = new InfomationAdapter(R.layout.item_info_list, articleList);
        recyclerView.setAdapter(infomationAdapter);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // With totalPager 3 and currentPage 3 no request is sent and the loading footer is
                // simply finished.
                if (currentPage < totalPager) {
                    state = STATE_LOADMORE;
                    currentPage++;
                    getNetData();

                } else {
                    easylayout.loadMoreComplete();
                }

            }

            @Override
            public void onRefreshing() {
                state = STATE_REFRESH;
                currentPage = 1;
                // The old rows are cleared first so the new page 1 is not appended after them.
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                getNetData();

            }
        });

        infomationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), InfoDetailActivity.class);
                intent.putExtra("id", articleList.get(position).getArticleId());
                getContext().startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_srarch})
    public void onClick(View view) {
        Intent intent = new Intent();
        if (view.getId() == R.id.iv_srarch) {
            intent.setClass(getContext(), SearchActivity.class);
            intent.putExtra("search", "infomation");
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onError(String s) {
        Utils.exitProgressDialog(progressDialog);
        // STATE_NORMAL, used for the first load and for menu selections, finishes neither
        // indicator.
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
            // Undoes the increment made in onLoadMore: if page 2 fails, currentPage returns to 1
            // so the next load-more asks for page 2 again.
            currentPage--;
        }
        ToastUtil.showShort(s);

    }

    @Override
    public void onResponse(InfomationEntity entity) {
        Utils.exitProgressDialog(progressDialog);
        if (state == STATE_REFRESH) {
            //刷新数据结束
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            //加载更多数据结束
            easylayout.loadMoreComplete();
        }
        if (entity.isSuccess()) {
            InfomationEntity.EntityBean.PageBean page = entity.getEntity().getPage();
            totalPager = page.getTotalPageSize();
            // On the last page load-more is switched off; otherwise it is re-enabled, since a
            // refresh or filter can follow a last page.
            if (page.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }

            List<InfomationEntity.EntityBean.ArticleListBean> articleListBeans = entity.getEntity().getArticleList();
            // A null article list adds nothing, but the page count and load-more mode above have
            // still been updated.
            if (articleListBeans != null) {

                infomationAdapter.addData(articleListBeans);
            }

            // Only the first successful response supplies the subjects; later responses leave the
            // menu as built.
            if (!isInitPopup) {
                initPopupView(entity.getEntity().getSubjectList());
            }
        } else {
            // A response that reports failure also undoes the load-more page increment, as onError
            // does.
            if (state == STATE_LOADMORE) {
                currentPage--;
            }
            ToastUtil.showShort(entity.getMessage());
        }

    }

    private void initPopupView(final List<InfomationEntity.EntityBean.SubjectListBean> subjectList) {
        //init menuViews
        final List<String> popupMenuViews = new ArrayList<>();
        // Menu titles are matched by index to popupViews: the subject list at 0 and the sort list
        // at 1.
        popupMenuViews.add("全部");
        popupMenuViews.add("排序");
        List<View> popupViews = new ArrayList<>();
        View allSortView = View.inflate(getContext(), R.layout.item_course_sort, null);
        ListView allSortView1 = (ListView) allSortView.findViewById(R.id.mLvSort);
        final List<String> allSort = new ArrayList<>();
        allSort.add("全部");

        // Without a subject list the menu offers only the "全部" row.
        if (subjectList != null) {
            for (int i = 0; i < subjectList.size(); i++) {
                allSort.add(subjectList.get(i).getSubjectName());
            }
        }

        final SortAdapter subjectAdapter = new SortAdapter(getContext(), allSort);

        allSortView1.setAdapter(subjectAdapter);

        popupViews.add(0, allSortView);

        allSortView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subjectAdapter.setCheck(position);
                // Row 0 is the added "全部" entry, so subject rows are offset by one: row 3 maps to
                // subjectList.get(2).
                if (position == 0) {
                    subjectId = 0;
                } else {
                    subjectId = subjectList.get(position - 1).getSubjectId();
                }
                // STATE_NORMAL means the response handlers finish neither the refresh nor the
                // load-more indicator for a filter change.
                state = STATE_NORMAL;
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                dropDownMenu.closeMenu();
                getNetData();
            }
        });

        View sortView = View.inflate(getContext(), R.layout.item_course_sort, null);
        ListView sortView1 = (ListView) sortView.findViewById(R.id.mLvSort);
        // This local list shadows the sort field, which is why the click handler writes
        // InfomationFragment.this.sort.
        List<String> sort = new ArrayList<>();
        sort.add("时间正序");
        sort.add("点击量倒序");
        sort.add("时间倒序");
        sort.add("点击量正序");

        final SortAdapter sortAdapter = new SortAdapter(getContext(), sort);
        sortView1.setAdapter(sortAdapter);
        sortAdapter.setCheck(-1);
        popupViews.add(1, sortView);

        sortView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setCheck(position);
                // For example, choosing "时间倒序" at position 2 sends sort 3 to the presenter.
                InfomationFragment.this.sort = position + 1;

                state = STATE_NORMAL;
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                dropDownMenu.closeMenu();
                getNetData();
            }
        });


        dropDownMenu.setDropDownMenu(popupMenuViews, popupViews, contentView);

        isInitPopup = true;
    }

    private void parseData(String s) {
    }


    /**
     * Binds one article to a row of item_info_list: title, creation time, click count and image.
     */
    public static class InfomationAdapter extends BaseQuickAdapter<InfomationEntity.EntityBean.ArticleListBean, BaseViewHolder> {

        public InfomationAdapter(int layoutResId, List<InfomationEntity.EntityBean.ArticleListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InfomationEntity.EntityBean.ArticleListBean item) {
            helper.setText(R.id.tv_title, item.getTitle()).
                    setText(R.id.tv_time, item.getCreateTime()).setText(R.id.tv_audience, item.getClickNum() + "");

            ImageView imageView = helper.getView(R.id.iv_image);
            // The item's image path is relative, so a fixed base address is prefixed before Glide
            // loads it.
            String url = "https://elearning.example/edu/" + item.getImageUrl();
            Glide.with(mContext).load(url).into(imageView);
        }
    }

    private static final int STATE_NORMAL = 1;
    /**
     * 上下啦刷新
     **/
    private static final int STATE_REFRESH = 2;
    private static final int STATE_LOADMORE = 3;
    /**
     * Records which kind of load the pending request belongs to, so onResponse and onError finish
     * the right indicator.
     */
    private int state = STATE_NORMAL;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so paging state and the popup flag are reset to start
        // over when the view is rebuilt.
        currentPage = 1;
        state = STATE_NORMAL;
        isInitPopup = false;
    }
}
