/*
 * Shows the report of a finished exam paper. It reads paper, exam and class ids from the launching
 * intent and asks ResultPresenter for the report. On success it builds a header of score, pass
 * state, retest and rank controls above a paged list of question analyses. Questions are kept in
 * two in-memory lists, all questions and wrong ones. initNewData cuts ten-item pages from
 * whichever list showError selects, for refresh, load more and the filter buttons. frist must run
 * before getNetData. showData must run before any click, refresh or load-more handler, since those
 * use the adapter it creates.
 */
package dfcx.elearning.test.activity.result;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bokecc.livemodule.utils.TimeUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.metest.MeTestActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.TestResultBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.activity.problem.ProblemDetailActivity;
import dfcx.elearning.test.activity.ranking.RankingActivity;
import dfcx.elearning.test.adapter.ResultAdapter;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends MVPBaseActivity<ResultContract.View, ResultPresenter> implements ResultContract.View, EasyRefreshLayout.EasyEvent,
        BaseQuickAdapter.OnItemChildClickListener, ResultAdapter.OnNotifyDataSetChanged {
    /**
     * Ids read from the intent extras as strings; examId and classId may be null, and are then
     * left out of the request and of the retest intent.
     */
    private String paperId;
    private String examId;
    private String classId;
    private String paperRecordId;
    private ProgressDialog progressDialog;
    /**
     * Page size used by initNewData for both the first page and each load-more page.
     */
    private final int PAGER_SIZE = 10;
    private final int STATUES_LOADING = 0;
    private final int STATUES_REFRESH = 1;
    private ResultAdapter resultAdapter;
    /**
     * Starts as refresh, which showData relies on, because the adapter does not exist yet on that
     * first call to initNewData.
     */
    private int statues = STATUES_REFRESH;
    /**
     * Both lists are recreated in initAllDate for each report; the error list is filled afterwards
     * in showData from the wrong-answer analysis.
     */
    private List<TestResultBean.BaseQuestionBean> questionAllList;
    private List<TestResultBean.BaseQuestionBean> questionErrorList;
    /**
     * Chooses the screen finishActivity opens: 0 by default, 1 and 2 for the other two handled
     * screens, and any other value opens none.
     */
    private int fromActivity = 0;
    @BindView(R.id.refresh_layout)
    EasyRefreshLayout refreshLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.result_bottom)
    LinearLayout result_bottom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    protected void initData() {
        // frist creates the request interface in the presenter and has to run before getNetData,
        // which uses it.
        mPresenter.frist();
        paperRecordId = getIntent().getStringExtra("paperRecordId");
        examId = getIntent().getStringExtra("examId");
        classId = getIntent().getStringExtra("classId");
        paperId = getIntent().getStringExtra("paperId");
        fromActivity = getIntent().getIntExtra("fromActivity", 0);
        progressDialog = new ProgressDialog(this);
        // The dialog opened here is closed either by the presenter on a failed request or by the
        // draw listener set in initHeaderView.
        showProgressDialog();
        mPresenter.getNetData(paperId, examId, classId);
        refreshLayout.addEasyEvent(this);
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void showData(NetBaseBean<TestResultBean> data) {
        TestResultBean content = data.getContent();
        initAllDate(content.getQuestionAnalyze());
        questionErrorList.addAll(content.getWrongAnalyze());
        resultAdapter = new ResultAdapter(initNewData(), "", content.getExamResult().getAnswerShowFlag() == 0);
        rvContent.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(resultAdapter);
        resultAdapter.setOnItemChildClickListener(this);
        resultAdapter.setNotifyDataSetChanged(this);
        resultAdapter.bindToRecyclerView(rvContent);
        initHeaderView(content);
    }

    /**
     * Returns the next page of the selected list and updates the refresh layout to match. On
     * refresh the page starts at index 0. On load more it starts at the adapter's item count minus
     * one, which leaves out the header row, so ten rows shown gives a start of 10. The end is
     * start plus PAGER_SIZE, clamped to the list size. With 23 questions, three calls give 0 to
     * 10, 10 to 20 and 20 to 23, and the last one turns load more off.
     */
    private List<TestResultBean.BaseQuestionBean> initNewData() {
        int pageStart = 0;
        int pageEnd = 0;
        List<TestResultBean.BaseQuestionBean> questionList = new ArrayList<>();
        if (statues == STATUES_LOADING) {
            // Ends the spinner of whichever gesture started this call, before the new rows are
            // worked out.
            refreshLayout.loadMoreComplete();
        } else
            refreshLayout.refreshComplete();
        if (statues == STATUES_REFRESH) {
            pageStart = 0;
        } else {
            pageStart = resultAdapter.getItemCount() - 1;
        }
        if (statues == STATUES_REFRESH) {
            pageEnd = pageStart + PAGER_SIZE;
        } else
            pageEnd = pageStart + PAGER_SIZE;

        // While the lists are null, the end stays at start plus ten, but the loop below adds
        // nothing, so an empty page comes back.
        if (questionAllList != null) {
            if (pageEnd > (showError ? questionErrorList.size() : questionAllList.size())) {
                pageEnd = showError ? questionErrorList.size() : questionAllList.size();
            }
        }

        // True when the page reaches the end of the selected list, including an empty list where
        // start and end are both 0.
        boolean levelTag = questionAllList != null && pageEnd == (showError ? questionErrorList.size() : questionAllList.size());

        if (levelTag) {
            refreshLayout.setLoadMoreModel(LoadModel.NONE);
        } else
            refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);

        for (int i = pageStart; i < pageEnd; i++) {
            if (questionAllList != null) {
                questionList.add((showError ? questionErrorList : questionAllList).get(i));
            }
        }
        return questionList;
    }

    /**
     * Selects the wrong-answer list instead of the full list, for paging and for onSuccess; only
     * the two filter buttons change it.
     */
    private boolean showError = false;

    /**
     * Recreates both lists so a repeated response does not add to old data. For type-4 questions
     * that have options, each option is stamped with its question's qstId; other types are left as
     * they are.
     */
    private void initAllDate(List<TestResultBean.QuestionAnalyzeBean> questionAnalyze) {
        questionAllList = new ArrayList<>();
        questionErrorList = new ArrayList<>();
        questionAllList.addAll(questionAnalyze);

        for (TestResultBean.QuestionAnalyzeBean base : questionAnalyze) {
            if (base.getQstType() == 4 && base.getOptionList() != null) {
                List<TestResultBean.BaseQuestionBean.OptionListBean> optionList = base.getOptionList();
                for (int j = 0; j < optionList.size(); j++) {
                    optionList.get(j).setQstId(base.getQstId());
                }
            }
        }
    }

    private void initHeaderView(TestResultBean testResultBean) {
        // Builds the header row from the exam result and wires its retest and rank buttons. It
        // needs resultAdapter to exist, because it ends by adding the view as that adapter's
        // header.
        View headView = (View) View.inflate(this, R.layout.test_result_header, null);
        TestResultBean.ExamResultBean examResult = testResultBean.getExamResult();
        TextView tv_paper_name = headView.findViewById(R.id.tv_paper_name);
        TextView tv_score = headView.findViewById(R.id.tv_score);
        TextView tv_score_title = headView.findViewById(R.id.tv_score_title);
        TextView tv_description = headView.findViewById(R.id.tv_description);
        TextView progress_round = headView.findViewById(R.id.progress_round);
        TextView tv_answer_time = headView.findViewById(R.id.tv_answer_time);
        TextView tv_rank = headView.findViewById(R.id.tv_rank);
        TextView tv_pass = headView.findViewById(R.id.tv_pass);
        TextView tv_ranking = headView.findViewById(R.id.tv_ranking);

        TextView tv_retest = headView.findViewById(R.id.tv_retest);
        ImageView iv_score_logo = headView.findViewById(R.id.iv_score_logo);
        LinearLayout llTvRetest = headView.findViewById(R.id.ll_tv_retest);
        LinearLayout llTvRank = headView.findViewById(R.id.ll_tv_rank);
        tv_answer_time.setText(TimeUtil.formatTime(examResult.getUseTime()));
        // A scoreType of 1 shows the numeric score; any other value hides it and loads the
        // score-level logo image from the server path instead.
        if (testResultBean.getExamResult().getScoreType() == 1) {
            tv_score.setVisibility(View.VISIBLE);
            tv_score_title.setText("得分数：");
            tv_score.setText(String.valueOf(examResult.getScore()));
            iv_score_logo.setVisibility(View.GONE);
        } else {
            tv_score_title.setText("得分分段：");
            iv_score_logo.setVisibility(View.VISIBLE);
            Glide.with(this).load("https://elearning.example/dfedu/" + testResultBean.getExamResult().getScoreLevelLogo()).into(iv_score_logo);
            tv_score.setVisibility(View.GONE);
        }

        tv_description.setText(examResult.getPassScore());
        // An isPass of 0 takes the first color and label; any other value takes the second.
        if (examResult.getIsPass() == 0) {
            tv_pass.setTextColor(getResources().getColor(R.color.color_1C86D3));
            tv_pass.setText("及格");
        } else {
            tv_pass.setTextColor(getResources().getColor(R.color.color_FF5A5A));
            tv_pass.setText("不及格");
        }

        tv_paper_name.setText(examResult.getExamName());
        // The listener fires on every draw of the list and each time asks to close the progress
        // dialog, so the dialog stays up until the results are drawn.
        rvContent.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                exitProgressDialog();
            }
        });

        // Shows the correct count over the total, for example 8/10.
        progress_round.setText(examResult.getCorrectNum() + "/" + examResult.getSumNum());
        // An answerShowFlag of 0 shows the bottom bar holding the all and wrong-only filter
        // buttons.
        if (testResultBean.getExamResult().getAnswerShowFlag() == 0) {
            result_bottom.setVisibility(View.VISIBLE);
        } else {
            result_bottom.setVisibility(View.GONE);
        }
        // A gradeFlag of 0 hides the retest row and replaces score and pass with a dash. It also
        // hides the logo and disables the grey rank button, overriding what was set above. Other
        // values apply the retest and rank rules below.
        if (testResultBean.getExamResult().getGradeFlag() == 0) {
            llTvRetest.setVisibility(View.GONE);
            tv_score.setText("-");
            iv_score_logo.setVisibility(View.GONE);
            tv_pass.setText("-");
            tv_rank.setClickable(false);
            tv_rank.setEnabled(false);
            tv_rank.setBackgroundResource(R.drawable.gray_fillet_5);
            tv_rank.setTextColor(getResources().getColor(R.color.color_AAAAAA));
        } else {
            // The retest button shows only when showable is 1. Remaining tries are examNum minus
            // takeNum. With 3 allowed and 1 taken, the button is enabled and reads 2/3. With 3
            // taken, it reads 0/3 and is greyed out and disabled.
            if (testResultBean.getReentryButton().getShowable() == 1) {
                int count = testResultBean.getReentryButton().getExamNum() - testResultBean.getReentryButton().getTakeNum();
                if (count > 0) {
                    tv_retest.setBackgroundResource(R.drawable.bg_confirm);
                    tv_retest.setTextColor(getResources().getColor(R.color.white));
                    tv_retest.setClickable(true);
                    tv_retest.setEnabled(true);
                    tv_retest.setText("重考 " + (testResultBean.getReentryButton().getExamNum() - testResultBean.getReentryButton().getTakeNum()) + "/" + testResultBean.getReentryButton().getExamNum());
                } else {
                    tv_retest.setClickable(false);
                    tv_retest.setEnabled(false);
                    tv_retest.setBackgroundResource(R.drawable.gray_fillet_5);
                    tv_retest.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                    tv_retest.setText("重考 " + (testResultBean.getReentryButton().getExamNum() - testResultBean.getReentryButton().getTakeNum()) + "/" + testResultBean.getReentryButton().getExamNum());
                }
            } else {
                llTvRetest.setVisibility(View.GONE);
            }

            // A showRank of 0 enables the rank button and fills in the position over the total;
            // any other value leaves it disabled and the ranking text untouched.
            if (examResult.getShowRank() == 0) {
                tv_rank.setClickable(true);
                tv_rank.setEnabled(true);
                tv_rank.setBackgroundResource(R.drawable.bg_confirm);
                tv_rank.setTextColor(getResources().getColor(R.color.white));
                tv_ranking.setText(examResult.getScoreRanking() + "/" + examResult.getTotalNum());
            } else {
                tv_rank.setClickable(false);
                tv_rank.setEnabled(false);
                tv_rank.setBackgroundResource(R.drawable.gray_fillet_5);
                tv_rank.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            }
        }

        tv_retest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the test screen for a new attempt on the same paper with fromActivity 1.
                // It closes this screen, so back does not return to the old report.
                Intent toTest = new Intent();
                toTest.setClass(ResultActivity.this, ProblemDetailActivity.class);
                // Integer.valueOf throws for a null or non-numeric string, so paperId must be
                // numeric here. examId and classId are optional and only passed when present.
                toTest.putExtra("memberPaperId", Integer.valueOf(paperId));
                if (examId != null) {
                    toTest.putExtra("examId", Integer.valueOf(examId));
                }
                if (classId != null) {
                    toTest.putExtra("classId", Integer.valueOf(classId));
                }
                toTest.putExtra("type", 1);
                toTest.putExtra("fromActivity", 1);//表示来自这个界面
                startActivity(toTest);
                finish();
            }
        });

        tv_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the ids on as the original strings, nulls included.
                Intent intent = new Intent(ResultActivity.this, RankingActivity.class);
                intent.putExtra("paperId", paperId);
                intent.putExtra("classId", classId);
                intent.putExtra("examId", examId);
                startActivity(intent);
            }
        });

        resultAdapter.addHeaderView(headView);
    }

    /**
     * Both filter buttons switch the list and reload its first page with setNewData, which
     * replaces the rows shown. The back button goes through finishActivity like the system back
     * key.
     */
    @OnClick({R.id.iv_back, R.id.tv_check_all, R.id.tv_check_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.tv_check_all:
                showError = false;
                statues = STATUES_REFRESH;
                resultAdapter.setNewData(initNewData());
                break;
            case R.id.tv_check_error:
                showError = true;
                statues = STATUES_REFRESH;
                resultAdapter.setNewData(initNewData());
                break;
        }
    }

    /**
     * The default back handling finishes this screen first; finishActivity then also starts the
     * screen chosen by fromActivity.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity();
    }

    /**
     * Opens the screen given by fromActivity and finishes this one; with a value other than 0, 1
     * or 2 it only finishes.
     */
    private void finishActivity(){
        switch (fromActivity) {
            case 0:
                startActivity(new Intent(ResultActivity.this, MainActivity.class));
                break;
            case 1:
                startActivity(new Intent(ResultActivity.this, MeTestActivity.class));
                break;
            case 2:
                startActivity(new Intent(ResultActivity.this, ClassDetailActivity.class));
                break;
        }
        finish();
    }
    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, so a queued reload cannot call the presenter after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoadMore() {
        // Appends the next page of the selected list after the rows already shown.
        statues = STATUES_LOADING;
        resultAdapter.addData(initNewData());
    }

    @Override
    public void onRefreshing() {
        // Replaces the rows with the first page of the selected list; no new request is sent.
        statues = STATUES_REFRESH;
        resultAdapter.setNewData(initNewData());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the clicked view's id, the position and the list to the adapter, which handles
        // the click itself.
        resultAdapter.selectItem(view.getId(), resultAdapter, position, rvContent);
    }

    @Override
    public void onSuccess(int itemPosition) {
        // Writes the item back into the list that is not currently displayed, in place of the
        // same question there, which may sit at another index or not be in that list at all.
        TestResultBean.BaseQuestionBean item = resultAdapter.getItem(itemPosition + 1);
        List<TestResultBean.BaseQuestionBean> other = showError ? questionAllList : questionErrorList;
        // Every entry with a matching qstId is replaced, so duplicates are all updated; when no id
        // matches, the list is unchanged.
        for (int i = 0; i < other.size(); i++) {
            if (other.get(i).getQstId() == item.getQstId()) {
                other.set(i, item);
            }
        }
    }

    /**
     * A message with what 1 repeats the report request with the same ids; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mPresenter.getNetData(paperId, examId, classId);
                    break;
            }
        }
    };
}
