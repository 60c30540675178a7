/*
 * Lists exam ranking entries with pull-to-refresh and paged load more. Filters set through
 * setRankInfo and the page counters held here feed each presenter request. Results come back
 * through setRanking, which takes the user's own entry off page one and passes it to the hosting
 * ranking activity while this fragment is visible. A state field records whether a refresh or a
 * load more is running, so stopRefresh ends the right indicator and a failed load more can step
 * its page back.
 */
package dfcx.elearning.test.fragment.rank;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import dfcx.elearning.R;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.activity.ranking.RankingActivity;
import dfcx.elearning.test.adapter.RankingAdapter;
import dfcx.elearning.test.entity.bean.RankingBean;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends MVPBaseFragment<RankContract.View, RankPresenter> implements RankContract.View {

    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.easy_layout)
    EasyRefreshLayout easyLayout;
    @BindView(R.id.iv_course_me)
    ImageView ivCourseMe;
    /**
     * Page to request next, starting at 1; refresh resets it and load more raises it.
     */
    private int currentPage = 1;
    private int pageNum = 20;
    /**
     * Total page count from the last response; it stays zero until one arrives, which blocks load
     * more.
     */
    private int totalPager;
    private int type;
    /**
     * The ids default to "0" and keep that value when setRankInfo receives null or empty text.
     */
    private String paperId = "0";
    private String classId = "0";
    private String examId = "0";
    private boolean menuVisible;
    private List<RankingBean.PaperListBean> rankingBeans = new ArrayList<>();
    private RankingAdapter rankingAdapter;
    /**
     * User's own entry, taken from the first item of page one and kept for setMenuVisibility.
     */
    private RankingBean.PaperListBean ownBean;

    /**
     * Values set after initData reach only later requests, because initData sends the first one.
     */
    public void setRankInfo(int type, String paperId, String classId, String examId) {
        this.type = type;

        if (!TextUtils.isEmpty(paperId)) {
            this.paperId = paperId;
        }
        if (!TextUtils.isEmpty(classId)) {
            this.classId = classId;
        }
        if (!TextUtils.isEmpty(examId)) {
            this.examId = examId;
        }
    }

    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    private int state = STATE_NORMAL;

    @Override
    public void initData() {
        // first builds the service the presenter uses, so it must come before the request in
        // getNetData.
        mPresenter.first();
        initRv();
        getNetData();

        easyLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load more runs only while pages remain: with totalPager 3 and currentPage 3 it
                // just closes the indicator.
                if (currentPage < totalPager) {
                    state = STATE_LOADMORE;

                    currentPage++;
                    getNetData();
                } else {
                    easyLayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh goes back to page 1, which makes setRanking clear the list and read the
                // own entry again.
                currentPage = 1;
                state = STATE_REFRESH;

                getNetData();
            }
        });
    }

    private void getNetData() {
        mPresenter.getRanking(type, paperId, classId, examId, pageNum, currentPage);
    }

    private void initRv() {
        rvRank.setLayoutManager(new LinearLayoutManager(getActivity()));
        rankingAdapter = new RankingAdapter(R.layout.item_ranking, rankingBeans);
        rvRank.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvRank.setAdapter(rankingAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void setRanking(RankingBean rankingBean) {
        // A failed request hands null. A failed load more steps the page back.
        if (rankingBean == null) {
            if (state == STATE_LOADMORE && currentPage > 1) {
                currentPage--;
            }
            return;
        }

        // isLast, not totalPager, decides whether the load more footer stays enabled.
        if (rankingBean.getPage() != null) {
            totalPager = rankingBean.getPage().getTotalPageSize();
            if (rankingBean.getPage().isLast()) { //true最后一页 。false有下一页
                easyLayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easyLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
        }
        if (!(rankingBean.getPaperList() == null || rankingBean.getPaperList().size() <= 0)) {
            if(currentPage == 1) { //首页第一条是我的成绩
                ownBean = rankingBean.getPaperList().get(0);
                if(menuVisible && getActivity() != null && getActivity() instanceof RankingActivity) {
                    ((RankingActivity)getActivity()).setUserHead(ownBean);
                }
                // Removing the own entry leaves only the other rows: a page-one list of 5 adds 4
                // rows, and a list holding only the own entry ends up empty and shows the empty
                // image.
                rankingBean.getPaperList().remove(0);
            }
        }
        // The empty image shows only when this page brought no entries and either it is page one
        // or nothing was loaded before.
        if ((rankingBean.getPaperList() == null || rankingBean.getPaperList().size() <= 0)
                && (currentPage == 1 || rankingBeans.isEmpty())) {
            ivCourseMe.setVisibility(View.VISIBLE);
        } else {
            ivCourseMe.setVisibility(View.GONE);
        }



        // Page one replaces the list; later pages append to it.
        if (currentPage == 1) {
            rankingBeans.clear();
        }
        if (rankingBean.getPaperList() != null) {
            rankingBeans.addAll(rankingBean.getPaperList());
        }
        rankingAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // The flag lets setRanking push the own entry only while this fragment is visible, and
        // pushing it here covers data that arrived while it was hidden.
        this.menuVisible = menuVisible;
        if(menuVisible && ownBean != null && getActivity() != null && getActivity() instanceof RankingActivity) {
            ((RankingActivity)getActivity()).setUserHead(ownBean);
        }
    }

    @Override
    public void stopRefresh() {
        // The first request runs in STATE_NORMAL, so its reply closes neither indicator.
        if (state == STATE_REFRESH) {
            easyLayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easyLayout.loadMoreComplete();
        }
    }


}
