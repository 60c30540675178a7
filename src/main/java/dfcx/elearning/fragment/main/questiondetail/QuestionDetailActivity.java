/*
 * Shows one question with a paged, pull-to-refresh list of its answers and lets the user answer,
 * reply to answers or comments, like or unlike, and expand an answer's comments. User actions call
 * the presenter, and results come back through the QuestionDetailContract.View callbacks
 * implemented here; the adapter reports taps through the like/reply listener. Paging lives in
 * currentPage, totalPager and state, which getAnswerListResponse reads to close the right
 * indicator and to decide whether to replace or append answers. Each reply takes two steps: a
 * check request goes first, and only a zero result code opens the input dialog.
 */
package dfcx.elearning.fragment.main.questiondetail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import dfcx.elearning.R;
import dfcx.elearning.adapter.CommunityGridPhotoAdapter;
import dfcx.elearning.adapter.QuestionAnswerListAdapter;
import dfcx.elearning.adapter.QuestionCommentListAdapter;
import dfcx.elearning.adapter.QuestionTypeListAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionCommentDetailEntity;
import dfcx.elearning.entity.QuestionDetailEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends MVPBaseActivity<QuestionDetailContract.View, QuestionDetailPresenter>
        implements QuestionDetailContract.View, QuestionTypeListAdapter.OnTypeSelectedChangeListener,
        QuestionAnswerListAdapter.AnswerLikeListener {


    @BindView(R.id.rv_answer)
    RecyclerView rv_answer;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * Backing list shared with questionAnswerListAdapter; it is changed in place and the adapter
     * is notified, so it must not be reassigned after easyData.
     */
    private List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail> questionAnswerList;
    private QuestionAnswerListAdapter questionAnswerListAdapter;
    /**
     * Read from the intent in initData, then overwritten by reply and replyComment with the
     * question id the adapter passes.
     */
    private String questionId;
    private ProgressDialog progressDialog;
    /**
     * commentId and replyAnswerId hold the target of the pending reply between the check request
     * and the dialog's submit.
     */
    private String commentId;
    private String replyAnswerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    private CommunityGridPhotoAdapter adapter;

    private int questionTypeId = 0;
    private String typeName;
    /**
     * state records which gesture started the current load, so the response knows which indicator
     * to stop; STATE_NORMAL stops neither.
     */
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;//下拉刷新
    private final int STATE_LOADMORE = 3;//上拉加载更多
    private int state = STATE_NORMAL;//标记当前的状态
    /**
     * Total page count from the last successful answer-list response; onLoadMore compares
     * currentPage against it.
     */
    private int totalPager;
    private int currentPage = 1,//当前页
            pageSize = 10;//每页显示多少条

    @Override
    protected void initData() {
        // Frist comes first so the presenter is set up before the first request; the list and
        // adapter that the response fills are created in easyData.
        mPresenter.Frist();
        progressDialog = new ProgressDialog(getContext());
        questionId = getIntent().getStringExtra("questionId");
        getQuestionAnswerData();

        easyData();

    }

    private void getQuestionAnswerData() {
        // Every answer-list load shows the progress dialog, and getAnswerListResponse dismisses it
        // whether the load succeeds or fails.
        Utils.showProgressDialog(progressDialog);
        mPresenter.getAnswerList(currentPage, questionId);
    }

    private void easyData() {
        questionAnswerList = new ArrayList<>();
        // Puts 42 px on the left, right and bottom of every item and on top of the first one.
        rv_answer.addItemDecoration(new SpacesItemDecoration(42));
        rv_answer.setLayoutManager(new LinearLayoutManager(getContext()));
        questionAnswerListAdapter = new QuestionAnswerListAdapter(getContext(), questionAnswerList, R.layout.question_answer_list_item);
        questionAnswerListAdapter.setLikeOrReplyListener(this);
        rv_answer.setAdapter(questionAnswerListAdapter);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // With totalPager 3 and currentPage 2, the page becomes 3 and loads; at page 3 the
                // indicator is just closed.
                if (currentPage < totalPager) {
                    currentPage++;
                    state = STATE_LOADMORE;
                    getQuestionAnswerData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh always restarts at page 1, and getAnswerListResponse clears the list
                // when page 1 arrives.
                currentPage = 1;
                state = STATE_REFRESH;
                getQuestionAnswerData();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_reply_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reply_question://回复问题
                mPresenter.checkQuestion(questionId);
                break;
        }
    }

    @Override
    public void checkQuestionResponse(NetBaseBean bean) {
        if (bean.getResultCode() == 0) {
            showCustomizeDialog(true);
        } else {
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    @Override
    public void checkAnswerResponse(NetBaseBean bean) {
        if (bean.getResultCode() == 0) {
            showCustomizeDialog(false);
        } else {
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    @Override
    public void checkCommentResponse(NetBaseBean bean) {
        if (bean.getResultCode() == 0) {
            showCustomizeDialog(false);
        } else {
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    /**
     * 定制Dialog
     */
    private void showCustomizeDialog(boolean isAnswer) {
        // isAnswer true posts a new answer to the question; false posts a comment using the
        // replyAnswerId and commentId set by reply or replyComment.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_question_dialog, null);
        final EditText ev_question_reply = (EditText) view.findViewById(R.id.ev_question_reply);
        Utils.setEmojiFilter(ev_question_reply);
        builder.setView(view);
        builder.setCancelable(true);//设置点击窗口外部消失,默认是true
        final AlertDialog dialog = builder.create();
        // The listener sits on the inflated root view, so a tap on it submits; empty input only
        // shows a toast and leaves the dialog open.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(ev_question_reply.getText().toString())) {
                    ToastUtil.showShort("回复内容不能为空");
                } else {
                    if (isAnswer) {
                        mPresenter.addAnswer(ev_question_reply.getText().toString(), questionId);
                    } else {
                        // commentId is set by replyComment and cleared by reply().
                        mPresenter.addComment(ev_question_reply.getText().toString(), replyAnswerId, questionId, commentId);
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onTypeChanged(int questionTypeId, String typeName) {
        this.questionTypeId = questionTypeId;
        this.typeName = typeName;
    }

    @Override
    public void addAnswerResponse(NetBaseBean bean) {
        if (bean.getResultCode() == 0) {
            // After a successful answer the list is emptied and paging is reset to page 1 in
            // refresh state, then reloaded so the new answer appears.
            if (questionAnswerList != null && questionAnswerList.size() > 0) {
                questionAnswerList.clear();
                questionAnswerListAdapter.notifyDataSetChanged();
                state = STATE_REFRESH;
                currentPage = 1;
            }
            getQuestionAnswerData();
            ToastUtil.showShort("回复成功");
        } else {
            ToastUtil.showShort(bean.getResultMsg());
        }
    }


    @Override
    public void getAnswerListResponse(QuestionDetailEntity entity) {
        progressDialog.dismiss();
        // The indicator for the gesture is closed before the result code is checked, so it also
        // stops on failure.
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        if (entity.getResultCode() == 0) {
            totalPager = entity.getContent().getPage().getTotalPageSize();
            // isLast turns load-more off and otherwise turns it back on, so the footer follows the
            // server's page info.
            if (entity.getContent().getPage().isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // Page 1 replaces the list, whether from the first load, a refresh or a reload after
            // posting; later pages append.
            if (currentPage == 1) {
                questionAnswerList.clear();
            }
            questionAnswerList.addAll(entity.getContent().getAnswerList());
            questionAnswerListAdapter.setQuestionData(entity.getContent().getQuestion());
            questionAnswerListAdapter.notifyDataSetChanged();
        } else {
            // A failed load-more rolls the page back, e.g. from 3 to 2, so the next attempt asks
            // for the same page again.
            if (state == STATE_LOADMORE && currentPage > 1) {
                currentPage--;
            }
            ToastUtil.showShort(entity.getResultMsg());
        }
    }

    @Override
    public void addCommentResponse(NetBaseBean bean) {
        if (bean.getResultCode() == 0) {
            ToastUtil.showShort("评论成功！");
            // A new comment reloads from page 1 with STATE_NORMAL, so no indicator is closed and
            // page 1 replaces the list.
            state = STATE_NORMAL;
            currentPage = 1;
            getQuestionAnswerData();
        } else {
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    @Override
    public void getCommentListResponse(QuestionCommentDetailEntity entity, QuestionCommentListAdapter adapter, TextView tv_switch_answer) {
        if (entity.getResultCode() == 0) {
            // Appends the fetched page to the adapter's comments. The toggle shows how many
            // remain, e.g. 12 total with 10 loaded reads 2, and it hides once the counts are
            // equal.
            List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail.CommentBean> data = adapter.getData();
            data.addAll(entity.getContent().getCommentList());
            adapter.setData(data);
            if (adapter.getData().size() == entity.getContent().getPage().getTotalResultSize()) {
                tv_switch_answer.setVisibility(View.GONE);
            } else {
                tv_switch_answer.setVisibility(View.VISIBLE);
                tv_switch_answer.setText("展开剩余" + (entity.getContent().getPage().getTotalResultSize() - adapter.getData().size()) + "条回复");
            }
        } else {
            ToastUtil.showShort(entity.getResultMsg());
        }
    }

    @Override
    public void addLikeAnswerResponse(NetBaseBean bean, int position) {
        if (bean.getResultCode() == 0) {
            ToastUtil.showShort("点赞成功！");
            // The two booleans tell updataItemView whether this was a like or an unlike and
            // whether the server returned 0; failures also reach the adapter, with false.
            questionAnswerListAdapter.updataItemView(position, rv_answer, true, true);
        } else {
            questionAnswerListAdapter.updataItemView(position, rv_answer, true, false);
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    @Override
    public void cancelLikeAnswerResponse(NetBaseBean bean, int position) {
        if (bean.getResultCode() == 0) {
            ToastUtil.showShort("取消点赞成功！");
            questionAnswerListAdapter.updataItemView(position, rv_answer, false, true);
        } else {
            questionAnswerListAdapter.updataItemView(position, rv_answer, false, false);
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    @Override
    public void addLikeCommentResponse(NetBaseBean bean, int position, int resetPosition) {
        if (bean.getResultCode() == 0) {
            ToastUtil.showShort("点赞成功！");
            questionAnswerListAdapter.updataSonItemView(position, resetPosition, rv_answer, true, true);
        } else {
            ToastUtil.showShort(bean.getResultMsg());
            questionAnswerListAdapter.updataSonItemView(position, resetPosition, rv_answer, true, false);
        }
    }

    @Override
    public void cancelLikeCommentResponse(NetBaseBean bean, int position, int resetPosition) {
        if (bean.getResultCode() == 0) {
            ToastUtil.showShort("取消点赞成功！");
            questionAnswerListAdapter.updataSonItemView(position, resetPosition, rv_answer, false, true);
        } else {
            ToastUtil.showShort(bean.getResultMsg());
            questionAnswerListAdapter.updataSonItemView(position, resetPosition, rv_answer, false, false);
        }
    }

    @Override
    public void addLike(String answerId, int position) {
        mPresenter.addLikeAnswer(answerId, position);
    }

    @Override
    public void cancelLike(String answerId, int position) {
        mPresenter.cancelLikeAnswer(answerId, position);
    }

    @Override
    public void reply(String questionId, String answerId) {
        // Clearing commentId makes the dialog post to the answer rather than to a comment left
        // from an earlier replyComment.
        replyAnswerId = answerId;
        commentId = null;
        this.questionId = questionId;
        mPresenter.checkAnswer(answerId);
    }

    @Override
    public void readMoreComment(String answerId, QuestionCommentListAdapter adapter, TextView tv_switch_answer) {
        // The page is derived from how many comments are loaded, assuming 5 per page: 0 loaded
        // asks for page 1, and 7 loaded gives 7/5+1 = 2.
        mPresenter.getCommentList(answerId, ((adapter.getData().size() / 5) + 1), adapter, tv_switch_answer);
    }

    @Override
    public void addLikeComment(String commentId, int position, int resetPosition) {
        mPresenter.addLikeComment(commentId, position, resetPosition);
    }

    @Override
    public void cancelLikeComment(String commentId, int position, int resetPosition) {
        mPresenter.cancelLikeComment(commentId, position, resetPosition);
    }

    @Override
    public void replyComment(String questionId, String answerId, String commentId) {
        this.commentId = commentId;
        replyAnswerId = answerId;
        this.questionId = questionId;
        mPresenter.checkComment(commentId);
    }


    /**
     * Gives every item side and bottom space, and gives top space only to position 0, so adjacent
     * items are separated by one bottom offset.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

}
