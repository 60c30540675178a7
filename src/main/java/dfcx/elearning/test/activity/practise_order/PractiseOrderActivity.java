/*
 * Runs sequential practice over one paper's questions, fetched through the presenter in pages of
 * ten and shown one per ViewPager page, with a final end page after the last question. initData
 * either loads page 1 directly or first asks the presenter to reset the record, whose reply then
 * reloads page 1. parsePractiseData sizes the question list to the paper's total with null slots
 * and builds the pager once; addQuestionBean fills later pages into their slots. Page changes load
 * neighbouring pages on demand and refresh the collect label, and each answer callback writes into
 * the question beans and reports that question to the presenter.
 */
package dfcx.elearning.test.activity.practise_order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import dfcx.elearning.Interface.TestFragmentDialog;
import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.Interface.AnswerInterface;
import dfcx.elearning.test.entity.PractiseEntity;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.test.extract.TestExtractClass;
import dfcx.elearning.test.fragment.PractiseOrderFragment;
import dfcx.elearning.test.fragment.paper.PracOrderEndFragment;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.AnswerGuideDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 功能描述：练习题顺序做题
 */
public class PractiseOrderActivity extends MVPBaseActivity<PractiseOrderContract.View, PractiseOrderPresenter>
        implements PractiseOrderContract.View, ViewPager.OnPageChangeListener, AnswerInterface, TestFragmentDialog.TestCollection {

    /**
     * Question index saved when the sheet button jumps to the end page; -1 means no jump is
     * pending, so back finishes the activity instead of returning.
     */
    private int lastPageNumber = -1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_sheet_submit)
    TextView tvSheetSubmit;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;

    private ProgressDialog progressDialog;
    private String id;
    private int again;
    /**
     * Holds one slot per question of the paper, null until its page arrives; index i belongs to
     * page i / 10 + 1.
     */
    private List<QuestionBean> queryQuestionList; //用于存放题库数据
    private List<Fragment> pagerList;
    private TestExtractClass testExtractClass; //试题类
    /**
     * Whether the question on screen is collected; it decides between add and cancel on click and
     * is refreshed on page change and by the collection replies.
     */
    private boolean isCollect;
    /**
     * Index of the page on screen; on the end page it equals queryQuestionList.size(), one past
     * the last question.
     */
    private int qstPosition = 0;
    private int questionsort = 0;    // 试题顺序
    /**
     * Target index asked for from the answer card, kept until addQuestionBean sees that slot
     * filled.
     */
    private int numberFromCard = 0;
    /**
     * Key sent to the collection calls: getId for type 4 questions, getQstId for all others.
     */
    private int qstId = 0;
    /**
     * Set from the first-page reply and passed with every submitRecord; it stays 0 until
     * parsePractiseData runs.
     */
    private int epId = 0; // 试卷ID


    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initData() {
        mPresenter.frist();

        progressDialog = new ProgressDialog(this);
        testExtractClass = new TestExtractClass();
        tvTiming.setVisibility(View.GONE);

        // The answer guide dialog is shown each time data is initialised.
        new AnswerGuideDialog(this).show();
        tvCollection.setVisibility(View.VISIBLE);
        tvQuestionCount.setVisibility(View.VISIBLE);
        tvCurrentNum.setVisibility(View.VISIBLE);
        tvSheetSubmit.setVisibility(View.VISIBLE);

        queryQuestionList = new ArrayList<>();
        Intent intent = getIntent();
        // The paper id arrives as a string; the reset path parses it, so a non-numeric id throws
        // NumberFormatException when again is 1.
        id = intent.getStringExtra("id");
        again = intent.getIntExtra("again", 0);
        tvSheetSubmit.setText("答题卡/退出");
        //获取顺序做题的第一页数据；再练一次时先重置做题记录，重置后再加载
        if (again == 1) {
            mPresenter.refreshPractise(Integer.parseInt(id));
        } else {
            mPresenter.getPractiseData(id, 1);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_collection, R.id.tv_sheet_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Same return-or-finish rule as onBackPressed.
                if (lastPageNumber >= 0) {
                    vpContent.setCurrentItem(lastPageNumber);
                    lastPageNumber = -1;
                } else {
                    finish();
                }
                break;
            case R.id.tv_collection:
                // pagerList stays null until the first page is parsed, so clicks before then are
                // ignored.
                if (pagerList == null) break;
                Log.i("TAG", "qstPosition=" + qstPosition + "=pagerList=" + pagerList.size());
                // Reads the slot for the page on screen; the collect button is hidden on the end
                // page, where qstPosition is past the list.
                if (queryQuestionList.get(qstPosition).getQstType() == 4) {
                    qstId = queryQuestionList.get(qstPosition).getId();
                } else {
                    qstId = queryQuestionList.get(qstPosition).getQstId();
                }
                Log.e("TAG", "qstId==" + qstId);
                if (isCollect) {
                    testExtractClass.cancelCollection(String.valueOf(qstId), PractiseOrderActivity.this, "PractiseOrderActivity");
                } else {
                    testExtractClass.addCollection(String.valueOf(qstId), PractiseOrderActivity.this, "PractiseOrderActivity");
                }
                break;
            case R.id.tv_sheet_submit:
                if (pagerList == null) break;
                // On the end page the button reads 退出 and finishes; otherwise the current index is
                // remembered and the pager jumps to the end page.
                if (pagerList.size() - 1 == qstPosition) {
                    Log.i("TAG", "。。。。=交卷。。。。。");
                    finish();
                } else {
                    lastPageNumber = qstPosition;
                    // When the last slot is still empty, its page is requested: with 25 questions,
                    // (25 - 1) / 10 + 1 = 3.
                    if (queryQuestionList.get(queryQuestionList.size() - 1) == null) {
                        int size = queryQuestionList.size();
                        mPresenter.getPractiseData(id, (size - 1) / 10 + 1);
                    }
                    vpContent.setCurrentItem(pagerList.size() - 1);
                }
                break;
        }
    }


    @Override
    public void addQuestionBean(String queryQuestionListString) {
        // Places later pages: item i of page p goes to index (p - 1) * 10 + i, so page 3 item 4
        // lands at 24, and slots already filled are kept. The list must already be sized by
        // parsePractiseData, or the index lookup throws. A pending card jump is completed once its
        // target slot is loaded.
        Gson gson = new Gson();
        PractiseEntity practiseEntity = gson.fromJson(queryQuestionListString, PractiseEntity.class);
        int currentPage = practiseEntity.getEntity().getPage().getCurrentPage();
        List qestionList = practiseEntity.getEntity().getQueryQuestionList();
        if (qestionList != null && qestionList.size() > 0) {
            int size = qestionList.size();
            for (int i = 0; i < size; i++) {
                int position = (currentPage - 1) * 10 + i;
                if (queryQuestionList.get(position) == null) {
                    ((List) queryQuestionList).set(position, qestionList.get(i));
                }
            }
        }
        if (mPresenter.isFromCard() && numberFromCard < queryQuestionList.size() && queryQuestionList.get(numberFromCard) != null) { //从答题卡进入且当前页数据没有加载完要等加载完再跳转
            vpContent.setCurrentItem(numberFromCard);
            mPresenter.setFromCard(false);
        }
        //关闭进度框
        exitProgressDialog();
    }

    @Override
    public void parsePractiseData(String practiseDataString) {
        // Handles the first-page reply: nulls are appended, not set, so the list must be empty
        // here; refreshPractise replaces it before reloading.
        Gson gson = new Gson();
        PractiseEntity practiseEntity = gson.fromJson(practiseDataString, PractiseEntity.class);
        // epId is captured here for later submitRecord calls.
        epId = practiseEntity.getEntity().getExamPaper().getId();
        PractiseEntity.EntityBean.PageBean pageBean = practiseEntity.getEntity().getPage();

        int currentPage = pageBean.getCurrentPage();
        int totalResultSize = pageBean.getTotalResultSize();

        for (int i = 0; i < totalResultSize; i++) {
            queryQuestionList.add(null);
        }

        List qestionList = practiseEntity.getEntity().getQueryQuestionList();

        if (qestionList != null && qestionList.size() > 0) {
            int size = qestionList.size();
            for (int i = 0; i < size; i++) {
                int position = (currentPage - 1) * 10 + i;
                if (queryQuestionList.get(position) == null) {
                    ((List) queryQuestionList).set(position, qestionList.get(i));
                }
            }
        }
        // With zero questions no pager is built and pagerList stays null, which disables the
        // collect and sheet buttons.
        if (queryQuestionList.size() > 0) {
            PracOrderEndFragment practiseOrderEndFragment = new PracOrderEndFragment();
            Bundle bundle = new Bundle();
            // The end page receives the paper id and a fixed state of "no".
            bundle.putString("paperId", id);
            bundle.putString("state", "no");
            practiseOrderEndFragment.setArguments(bundle);
            initViewPager(queryQuestionList, practiseOrderEndFragment);
        }
    }

    @Override
    public void refreshPractise(String resultJson) {
        // A successful reset swaps in an empty list so parsePractiseData can rebuild the slots
        // from page 1; the server message is toasted either way, and malformed JSON is only
        // printed.
        try {
            JSONObject obj = new JSONObject(resultJson);
            boolean b = obj.getBoolean("success");
            String msg = obj.getString("message");
            if (b) {
                queryQuestionList = new ArrayList<>();
                mPresenter.getPractiseData(id, 1);
            }
            ToastUtil.showShort(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one fragment per slot, including slots still null, each carrying only its index, so
     * question data stays in this activity's list. The collect label is read from slot 0, which
     * the first page fills when it returns at least one question.
     */
    private void initViewPager(final List<QuestionBean> queryQuestionList, PracOrderEndFragment practiseOrderEndFragment) {
        pagerList = new ArrayList<>();
        if (queryQuestionList.get(0).getFavoritesId() > 0) {
            isCollect = true;
            tvCollection.setText("已收藏");
        } else {
            isCollect = false;
            tvCollection.setText("收藏试题");
        }
        for (int i = 0; i < queryQuestionList.size(); i++) {
            //将每个试题解析后生成相应的fragment填充ViewPager控件
            PractiseOrderFragment practiseOrderFragment = new PractiseOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            practiseOrderFragment.setArguments(bundle);
            pagerList.add(practiseOrderFragment);
        }
        pagerList.add(practiseOrderEndFragment);
        // Page count is the number of questions plus one for the end page.
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return pagerList.get(i);
            }

            @Override
            public int getCount() {
                return pagerList.size();
            }
        });

        Utils.exitProgressDialog(progressDialog);
        tvQuestionCount.setText("/" + queryQuestionList.size());
        tvCurrentNum.setText("" + (1));
        qstPosition = 0;
        // Restores the question header when the end-page state was showing, such as after a reset
        // reloads the pager.
        if (TextUtils.equals(tvSheetSubmit.getText().toString(), "退出")) {
            tvCollection.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvSheetSubmit.setText("答题卡/退出");
        }
        // Page changes are only tracked once the pager exists.
        vpContent.addOnPageChangeListener(this);
    }

    /**
     * 实现从答题卡跳转到指定ViewPager的逻辑
     */
    public void scrollToViewPager(int number) {
        // A loaded target is shown at once; otherwise the card flag is set and page number / 10 +
        // 1 is requested (23 gives page 3, indices 20–29), and addQuestionBean jumps when it
        // arrives. Both branches compute the same page. For number 0 the flag is set but nothing
        // is requested.
        numberFromCard = number;
        if (queryQuestionList == null || queryQuestionList.get(number) == null) {
            mPresenter.setFromCard(true);
            if (number <= 0) return;
            if (number % 10 == 0) {
                mPresenter.getPractiseData(id, number / 10 + 1);
            } else {
                mPresenter.getPractiseData(id, (number / 10) + 1);
            }
        } else {
            vpContent.setCurrentItem(number);
        }
    }

    /**
     * 返回该页对应的题目
     *
     * @param number 题号
     * @return 对应题目
     */
    public QuestionBean getQuestionBean(int number) {
        // Returns null both for indices past the list and for slots whose page has not loaded.
        if (queryQuestionList != null && number < queryQuestionList.size()) {
            return queryQuestionList.get(number);
        }
        return null;
    }

    /**
     * 分割线非综合题用户答案存储（下方为综合题）
     *
     * @param questionsort 试题位置
     * @param answer       用户答案
     */
    @Override
    public void setUserAnswer(int questionsort, int position, String answer) {
        // questionsort here is the 0-based slot index; the answer is stored on the bean, then that
        // question is reported with epId.
        Log.e("TAG", "练习题各个题答案setUserAnswer: questionsort===" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=answer=" + answer);
        queryQuestionList.get(questionsort).setUserAnswer(answer);
        mPresenter.submitRecord(epId, queryQuestionList.get(questionsort).getQstId());
    }

    /**
     * 综合题用户答案存储
     *
     * @param position   试题序号（从1起）
     * @param zhposition 综合题小题位置
     * @param answer     用户答案
     */
    @Override
    public void setUserAnswer(int questionsort, int position, int zhposition, String answer) {
        // position counts from 1, hence position - 1; the answer goes to sub-question zhposition,
        // while the record is reported under the parent's qstId.
        Log.i("TAG", "练习题中综合题答案setUserAnswer" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=zhposition=" + zhposition + "=answer=" + answer);
        ((QuestionBean) queryQuestionList.get(position - 1).getQueryQuestionList().get(zhposition)).setUserAnswer(answer);
        mPresenter.submitRecord(epId, queryQuestionList.get(position - 1).getQstId());
    }

    /**
     * 阅读填空子孩子中综合题非综合题
     */
    @Override
    public void setUserFillList(int questionsort, int position, int ansPosition, String answer) {
        Log.e("TAG", "练习题中综合题答案setUserFillList;" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=ansPosition=" + ansPosition + "=answer=" + answer);
        // The fill list is padded with empty strings up to ansPosition so set cannot go out of
        // range: size 1 with ansPosition 3 adds indices 1 to 3, then sets index 3.
        List<String> userFillList = queryQuestionList.get(questionsort).getUserFillList();
        if (userFillList.size() <= ansPosition + 1) {
            for (int i = userFillList.size(); i < ansPosition + 1; i++) {
                userFillList.add(i, "");
            }
            userFillList.set(ansPosition, answer);
        } else {
            userFillList.set(ansPosition, answer);
        }
        queryQuestionList.get(questionsort).setUserFillList(userFillList);
        mPresenter.submitRecord(epId, queryQuestionList.get(questionsort).getQstId());
    }

    /**
     * 阅读填空子孩子中综合题综合题
     */
    @Override
    public void setUserFillList(int questionsort, int position, int zhposition, int ansPosition, String answer) {
        Log.e("TAG", "练习题中综合题答案setUserFillList;" + queryQuestionList + "=zhposition=" + zhposition + "=ansPosition=" + ansPosition + "=questionsort=" + questionsort + "=position=" + position + "=ansPosition=" + ansPosition + "=answer=" + answer);
        // Same padding as the single-question form, applied to sub-question zhposition of the
        // parent at position - 1.
        List<String> userFillList = ((QuestionBean) queryQuestionList.get(position - 1).getQueryQuestionList().get(zhposition)).getUserFillList();
        if (userFillList.size() <= ansPosition + 1) {
            for (int i = userFillList.size(); i < ansPosition + 1; i++) {
                userFillList.add(i, "");
            }
            userFillList.set(ansPosition, answer);
        } else {
            userFillList.set(ansPosition, answer);
        }
        ((QuestionBean) queryQuestionList.get(position - 1).getQueryQuestionList().get(zhposition)).setUserFillList(userFillList);
        mPresenter.submitRecord(epId, queryQuestionList.get(position - 1).getQstId());
    }

    //返回按钮
    @Override
    public void onBackPressed() {
        // Returns to the question left for the end page if one was saved, otherwise closes.
        if (lastPageNumber >= 0) {
            vpContent.setCurrentItem(lastPageNumber);
            lastPageNumber = -1;
        } else {
            finish();
        }
    }

    /**
     * 显示进度框
     */

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    /**
     * 关闭进度框
     */
    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    /**
     * This activity holds no QstMiddleListBean data, so it returns null; its questions come from
     * getQuestionBean(int).
     */
    @Override
    public QstMiddleListBean getQuestionBean(int qstPosition, int qstSort) {
        return null;
    }

    @Override
    public void setQuestionBean(int qstPosition, int qstSort, QstMiddleListBean qstBean) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /*
     * 重新选择收藏哪道题目时判断这道题是否已经收藏过
     */
    @Override
    public void onPageSelected(int position) {
        qstPosition = position;
        tvCurrentNum.setText((position + 1) + "");

        // The end page's index equals the list size, so question lookups are skipped there.
        if (position < queryQuestionList.size()) {
            //滑动到每页边界且相邻页数据未加载时加载相邻页数据
            if (position > 0 && position % 10 == 9 && position != queryQuestionList.size() - 1 && queryQuestionList.get(position + 1) == null) {
                // Last index of a page with the next page unloaded: position 19 requests (19 + 1)
                // / 10 + 1 = 3, covering indices 20–29.
                mPresenter.getPractiseData(id, (position + 1) / 10 + 1);
            }
            // First index of a page with the previous page unloaded, as after a card jump into the
            // middle: position 20 requests page 20 / 10 = 2, covering indices 10–19.
            if (position > 0 && position % 10 == 0 && queryQuestionList.get(position - 1) == null) {
                mPresenter.getPractiseData(id, (position) / 10);
            }
            if (queryQuestionList.get(position) != null) {
                questionsort = queryQuestionList.get(position).getSort();    //获取题目顺序
                if (queryQuestionList.get(position).getFavoritesId() > 0) {
                    isCollect = true;
                    tvCollection.setText("已收藏");
                } else {
                    isCollect = false;
                    tvCollection.setText("收藏试题");
                }
            }
        }

        // The end page hides the counters and sets the button to 退出, the state onViewClicked and
        // initViewPager check.
        if (position == pagerList.size() - 1) {
            tvCollection.setVisibility(View.GONE);
            tvCurrentNum.setVisibility(View.GONE);
            tvQuestionCount.setVisibility(View.GONE);
            tvSheetSubmit.setText("退出");
        } else {
            tvCollection.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvSheetSubmit.setText("答题卡/退出");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void AddCollection(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            Boolean msg = obj.getBoolean("success");
            String message = obj.getString("message");
            if (msg) {
                tvCollection.setText("已收藏");
                isCollect = true;
                Log.e("TAG", "我是添加收藏第几次：");
                EventBus.getDefault().post(new MessageEvent("addCollection", ""));
            }
            Utils.setToast(this, "收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=AddCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void CancelCollection(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            Boolean msg = obj.getBoolean("success");
            String message = obj.getString("message");
            if (msg) {
                tvCollection.setText("收藏试题");
                isCollect = false;
                Log.e("TAG", "我是取消收擦：");
                EventBus.getDefault().post(new MessageEvent("cancelCollection", ""));
            }
            Utils.setToast(this, "取消收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=CancelCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }
}
