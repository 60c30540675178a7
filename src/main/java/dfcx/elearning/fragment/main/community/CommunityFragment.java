/*
 * Shows community questions in a paged, pull-to-refresh list, with a horizontal row of question
 * types above it. initData sets up the type row and the progress dialog, calls Frist on the
 * presenter, requests the types and the first page, then builds the list and its refresh events.
 * currentPage, totalPager and state are shared between the refresh callbacks and
 * questionResponse/questionError. These use them to end the right animation, replace or append
 * list data and step back after a failed page. Like, unlike and check actions from the adapter
 * pass through the presenter, and the responses update a single row or open the detail screen.
 */
package dfcx.elearning.fragment.main.community;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import dfcx.elearning.R;
import dfcx.elearning.adapter.QuestionListAdapter;
import dfcx.elearning.adapter.QuestionTypeListAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionListBean;
import dfcx.elearning.entity.QuestionTypeEntity;
import dfcx.elearning.fragment.main.addquestion.AddQuestionActivity;
import dfcx.elearning.fragment.main.questiondetail.QuestionDetailActivity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends MVPBaseFragment<CommunityContract.View, CommunityPresenter> implements CommunityContract.View, QuestionTypeListAdapter.OnTypeSelectedChangeListener, QuestionListAdapter.LikeOrReplyListener {

    @BindView(R.id.iv_ask_question)
    ImageView iv_ask_question;
    @BindView(R.id.rv_community)
    RecyclerView rv_community;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.ll_notice_none)
    LinearLayout llNoticeNone;
    @BindView(R.id.rv_ques_type)
    RecyclerView rv_ques_type;

    private ProgressDialog progressDialog;
    private QuestionListAdapter questionListAdapter;
    private List<QuestionListBean.QuestionListEntity.QuestionItem> questionDetail;
    private QuestionTypeListAdapter questionTypeListAdapter;
    private ArrayList<QuestionTypeEntity.QuestionTypeItem> typeItemList;
    /**
     * 0 is the id of the "all" entry that questionTypeResponse puts at the front of the type row.
     */
    private int questionTypeId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    private final int STATE_NORMAL = 1;// 正常状态
    private final int STATE_REFRESH = 2;// 下拉刷新
    private final int STATE_LOADMORE = 3;// 加载更多

    /**
     * Records which gesture started the current request, so the response can end the matching
     * refresh or load-more animation.
     */
    private int state = STATE_NORMAL;
    private int currentPage = 1;// 当前数据的页数
    private int pageSize = 10;// 每页数据的数量
    /**
     * Total page count from the last successful response. Until one arrives it is 0, so a
     * load-more gesture just stops the spinner and sends no request.
     */
    private int totalPager;

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ques_type.setLayoutManager(manager);
        progressDialog = new ProgressDialog(getContext());
        mPresenter.Frist();
        getQuestionTypeData();
        getQuestionData();
        easyData();
    }

    @OnClick(R.id.iv_ask_question)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ask_question:
                startActivity(new Intent(getContext(), AddQuestionActivity.class));
                break;
            default:
                break;
        }
    }

    private void easyData() {
        questionDetail = new ArrayList<>();
        // getItemOffsets treats the 42 as pixels, and applies it to the left, right and bottom of
        // every item and to the top of the first one only.
        rv_community.addItemDecoration(new SpacesItemDecoration(42));
        rv_community.setLayoutManager(new LinearLayoutManager(getContext()));
        questionListAdapter = new QuestionListAdapter(getContext(), questionDetail, R.layout.question_list_item);
        questionListAdapter.setLikeOrReplyListener(this);
        rv_community.setAdapter(questionListAdapter);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // e.g. with totalPager 3 and currentPage 3, no request is sent and the load-more
                // spinner is stopped.
                if (currentPage < totalPager) {
                    currentPage++;
                    state = STATE_LOADMORE;
                    getQuestionData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Going back to page 1 makes questionResponse clear the old rows before it adds
                // the fresh page.
                currentPage = 1;
                state = STATE_REFRESH;
                getQuestionData();
            }
        });
    }

    private void getQuestionData() {
        Utils.showProgressDialog(progressDialog);
        mPresenter.getQuestionList(currentPage, questionTypeId);
    }

    @Override
    public void questionResponse(QuestionListBean bean) {
        progressDialog.dismiss();
        // A normal load has no refresh or load-more animation to end, so STATE_NORMAL does nothing
        // here.
        switch (state) {
            case STATE_NORMAL:

                break;
            case STATE_REFRESH:
                easylayout.refreshComplete();
                break;
            case STATE_LOADMORE:
                easylayout.loadMoreComplete();
                break;
        }
        if (bean.getResultCode() == 0) {
            if (bean.getContent() == null) {
                return;
            }
            totalPager = bean.getContent().getPage().getTotalPageSize();
            // When the server marks this page as the last one, load-more is switched off so the
            // user cannot pull for a page that does not exist.
            if (bean.getContent().getPage().isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // The empty-state layout shows whenever this page has no questions, even on a later
            // page.
            if (bean.getContent().getQuestionList() != null && bean.getContent().getQuestionList().size() > 0) {
                llNoticeNone.setVisibility(View.GONE);
            } else {
                llNoticeNone.setVisibility(View.VISIBLE);
            }
            // Page 1 (first load, refresh or type change) replaces the list, and later pages are
            // appended; e.g. a refresh over 20 old rows with 10 new ones leaves 10.
            if (currentPage == 1){
                questionDetail.clear();
            }
            if (bean.getContent().getQuestionList() != null) {
                questionDetail.addAll(bean.getContent().getQuestionList());
            }
            questionListAdapter.notifyDataSetChanged();
        } else {
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again; e.g. if page 3 fails, currentPage goes back to 2.
            if (state == STATE_LOADMORE && currentPage > 1) {
                currentPage--;
            }
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    @Override
    public void questionError() {
        progressDialog.dismiss();
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
            // As with a failed response, a network error on load-more moves back one page so the
            // page can be retried.
            if (currentPage > 1) {
                currentPage--;
            }
        }
    }

    private void getQuestionTypeData() {
        mPresenter.getQuestionTypeList();
    }

    @Override
    public void questionTypeResponse(QuestionTypeEntity entity) {
        // The row always starts with an "all" entry of id 0, followed by the server's types, and
        // the adapter is created with index 0 selected.
        if (entity.getResultCode() == 0 && entity.getContent().size() >= 0) {
            typeItemList = new ArrayList<>();
            QuestionTypeEntity.QuestionTypeItem listAll = new QuestionTypeEntity.QuestionTypeItem();
            listAll.setId(0);
            listAll.setTypeName("全部");
            typeItemList.add(listAll);
            typeItemList.addAll(entity.getContent());
            questionTypeListAdapter = new QuestionTypeListAdapter(getContext(), typeItemList,
                    R.layout.question_type_list_item, 0);
            questionTypeListAdapter.setTypeSelectedChangeListener(this);
            rv_ques_type.setAdapter(questionTypeListAdapter);
        } else {
            ToastUtil.showShort(entity.getResultMsg());
        }
    }

    @Override
    public void addLikeResponse(NetBaseBean bean, int position) {
        if (bean.getResultCode() == 0) {
            ToastUtil.showShort("点赞成功！");
            // The row at position is redrawn on both outcomes; the first flag marks a like rather
            // than an unlike, and the second marks whether it succeeded.
            questionListAdapter.updataItemView(position, rv_community, true, true);
        } else {
            questionListAdapter.updataItemView(position, rv_community, true, false);
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    @Override
    public void cancelLikeResponse(NetBaseBean bean, int position) {
        if (bean.getResultCode() == 0) {
            ToastUtil.showShort("取消点赞成功！");
            questionListAdapter.updataItemView(position, rv_community, false, true);
        } else {
            questionListAdapter.updataItemView(position, rv_community, false, false);
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    @Override
    public void checkQuestionResponse(NetBaseBean bean, String id) {
        // The detail screen opens only after the check succeeds, and gets the question id as the
        // "questionId" extra.
        if (bean.getResultCode() == 0) {
            Intent intent = new Intent(getContext(), QuestionDetailActivity.class);
            intent.putExtra("questionId", id);
            startActivity(intent);
        } else {
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    /**
     * The adapter's like, unlike and check callbacks are passed straight to the presenter, and the
     * position or id comes back in the matching response.
     */
    @Override
    public void addLike(String questionId, int position) {
        mPresenter.addLike(questionId, position);
    }

    @Override
    public void cancelLike(String questionId, int position) {
        mPresenter.cancelLike(questionId, position);
    }

    @Override
    public void checkQuestion(String questionId) {
        mPresenter.checkQuestion(questionId);
    }

    @Override
    public void onTypeChanged(int quesType, String quesTypeName) {
        // A type change resets to page 1 so the response replaces the list rather than appending
        // to it; state is left as it was.
        questionTypeId = quesType;
        // A new type starts again from the first page
        currentPage = 1;
        getQuestionData();
    }

    /**
     * An inner class, so it keeps a reference to its fragment; space is the same offset in pixels
     * on every side it sets.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }
}
