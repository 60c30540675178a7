/*
 * Shows one exam question on a test page and records the learner's answer. initData reads the page
 * arguments and either reuses a question bean that has content or asks the presenter to load one.
 * getQuestion then renders the stem in a WebView, and initOption builds either a free-text box for
 * essay questions (type 6) or one clickable row per option, with initAnswer restoring any earlier
 * choice. Option clicks write the answer back to the bean, show it as "your answer" and pass it to
 * the fragment's context, cast to AnswerInterface. Pulling the PullView requests the analysis
 * through the presenter, and EventBus collection events update the favourite marker.
 */
package dfcx.elearning.test.fragment.paper.singlechoose;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.Interface.AnswerInterface;
import dfcx.elearning.test.Interface.Callback;
import dfcx.elearning.test.MyWebViewClient;
import dfcx.elearning.test.adapter.SingleOptionAdapter;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.LogUtil;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.PullView;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the view side of the contract: the presenter replies through getQuestion,
 * getAnalysisData and addNote, while position, questionnumber, questionsort, qstId, favoritesId
 * and mPresenter are inherited from MVPBaseFragment.
 */
public class SingleChooseFragment extends MVPBaseFragment<SingleChooseContract.View, SingleChoosePresenter> implements SingleChooseContract.View {

    @BindView(R.id.tv_test_point)
    TextView tvTestPoint;//考点
    @BindView(R.id.et_note)
    TextView etNote;//笔记
    @BindView(R.id.iv_note_edit_parsing)
    ImageView ivNoteEdit;//笔记编辑
    @BindView(R.id.pullView)
    PullView pullView;//下拉查看解析
    @BindView(R.id.ll_options)
    LinearLayout ll_options;//动态添加题目选项
    @BindView(R.id.wv_question)
    WebView wvQuestion;//题目布局
    @BindView(R.id.layout_parsing1)
    LinearLayout layout_parsing;//解析布局隐藏或者显示
    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;//正确答案
    @BindView(R.id.tv_your_answer)
    TextView tvYourAnswer;//我的答案
    @BindView(R.id.tv_parsing)
    TextView tvParsing;//解析
    @BindView(R.id.iv_packup)
    ImageView ivPackup;//收起 解析

    private InputMethodManager inputMethodManager;
    private String testtype;//题目类型
    public String CSS_STYLE = "<style>p {color:#1C86D3;}</style>";
    public String CSS_DEFAULT_STYLE = "<style>p {color:#333333;}</style>";
    private int zhquestionnumber;
    /**
     * -1 means no single-choice row is highlighted yet; otherwise it is the option index whose row
     * lastViewHolder holds, used to reset that row when a different option is picked.
     */
    private int lastPosition = -1;//前一个点击的position
    private boolean isAllowShowParse;//是否允许显示解析 默认不允许
    /**
     * True while the analysis panel is open; pullEnd only requests the analysis when this is
     * false, and the pack-up button clears it.
     */
    private boolean isParsingShow;//解析布局是否显示
    private int questionType;//题目类型
    private QstMiddleListBean qstMiddleListBean;//当前对象
    private SingleOptionAdapter.ViewHolder viewHolder;//当前控件对象
    private SingleOptionAdapter.ViewHolder lastViewHolder;//前一个点击 控件对象
    /**
     * Sorted set of the order values picked on a multiple-choice question; because it is a TreeSet
     * the values join in natural order, so picking C and then A yields "AC".
     */
    private Set<String> optList;//选项集合
    private String userAnswer;//我之前的答案
    /**
     * Starts true, so a page that is never told otherwise still reacts to collection events in
     * updateData.
     */
    private boolean isVisibleToUser = true;//当前fragment是否可见


    @Override
    public void initData() {
        // The guard stops a second initData on the same instance from registering twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        mPresenter.frist();
        Bundle bundle = getArguments();
        position = bundle.getInt("position", 0);//根据传过来的值当做题号
        questionnumber = bundle.getInt("questionnumber");
        questionnumber = questionnumber + 1;//每个题型数组下标从0开始，题号从1开始，所以加1
        questionsort = bundle.getInt("questionsort");
        isAllowShowParse = bundle.getBoolean("isAllowShowParse", false);
        testtype = bundle.getString("testtype");
        int paperId = bundle.getInt("paperId", 0);
        int examId = bundle.getInt("examId", 0);
        int classId = bundle.getInt("classId", 0);
        int type = bundle.getInt("type", 0);
        // Sub-question number, passed to AnswerInterface only when testtype is 综合题.
        zhquestionnumber = bundle.getInt("zhquestionnumber");
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果之前已经请求过了  则不需要在请求 页面回来时 走到这里
        if (qstMiddleListBean != null && !TextUtils.isEmpty(qstMiddleListBean.getQstContent())) {
            getQuestion(qstMiddleListBean);
        } else {
            // The second source is the bean passed in the arguments; only when it has no content
            // is the question fetched from the presenter.
            qstMiddleListBean = (QstMiddleListBean) bundle.getSerializable("QstMiddleListBean");
            if (qstMiddleListBean != null && !TextUtils.isEmpty(qstMiddleListBean.getQstContent())) {
                getQuestion(qstMiddleListBean);
            } else {
                // The reply arrives later through getQuestion, which keeps the user answer from
                // the bean read here.
                mPresenter.getQuestion(String.valueOf(paperId), String.valueOf(examId), String.valueOf(classId),
                        String.valueOf(qstMiddleListBean.getQstId()), type);
            }
        }

    }

    @Override
    public void getQuestion(QstMiddleListBean bean) {
        // Read before the swap because the incoming bean's own user answer is discarded; for
        // example, a saved answer "B" survives a reload that returns a bean without one.
        String msg = qstMiddleListBean.getUserAnswer();
        qstMiddleListBean = bean;
        qstMiddleListBean.setUserAnswer(msg);//当前对象userAnswer使用父类的。因此在赋新对象之前把用户答案保存下
        ((AnswerInterface) getContext()).setQuestionBean(questionsort, questionnumber - 1, qstMiddleListBean);
        // questionType drives initOption, initAnswer and the click handler: 6 gives a text box, 2
        // and 5 allow several options, and any other type allows one.
        questionType = qstMiddleListBean.getQstType();
        qstId = qstMiddleListBean.getQstId();
        // The bean's paperMiddleId doubles as the favourite marker; updateData later sets it to 1
        // or -1.
        favoritesId = qstMiddleListBean.getPaperMiddleId();
        wvQuestion.getSettings().setSavePassword(false);
        wvQuestion.setWebViewClient(new MyWebViewClient(wvQuestion));
        // The transparent background lets the stem blend into the fragment layout behind it.
        wvQuestion.setBackgroundColor(0);
        wvQuestion.getBackground().setAlpha(0);
        // Only types 1, 2, 3, 5 and 6 have a label. Any other type shows an empty 【】.
        String titleHead="";
        switch (qstMiddleListBean.getQstType()) {
            case 1:
                titleHead="单选题";
                break;
            case 2:
                titleHead="多选题";
                break;
            case 3:
                titleHead="判断题";
                break;
            case 5:
                titleHead="不定项选择题";
                break;
            case 6:
                titleHead="论述题";
                break;
        }


        // Builds the stem markup; for example, position 3 with type 2 gives "<body>3、【多选题】"
        // followed by the question HTML and the closing tag.
        String questionstr = "<body>" + position + "、【" + titleHead + "】" + qstMiddleListBean.getQstContent() + "</body>";

        // A base URL lets relative image or link paths inside the question HTML resolve against
        // the site.
        wvQuestion.loadDataWithBaseURL("https://elearning.example/edu/", questionstr, "text/html", "utf-8", null);
        // The answer is shown in tvYourAnswer only when it is non-empty, so a fresh question
        // leaves that label as the layout defines it.
        String answer = qstMiddleListBean.getUserAnswer();
        initOption();
        String qstAnalyze = qstMiddleListBean.getQstAnalyze();
        if (qstAnalyze != null) {
            tvParsing.setText(Html.fromHtml(qstAnalyze));
        }
        if (!TextUtils.isEmpty(answer)) {
            setYourAnswer(answer);
        }

        // The listener is replaced on each getQuestion call, so pulls always use the current
        // bean's id.
        pullView.setOnPullListener(new PullView.OnPullListener() {
            @Override
            public void pullEnd() {
                if (!isParsingShow) {

                    LogUtil.e("下拉");
                    Log.e("TAG", "考试解析url：" + "https://elearning.example/edu//webapp/exam/queryQuestionAnalysis?qstId=" + qstMiddleListBean.getQstId() + "&qstUserAnswer=" + tvYourAnswer.getText().toString() + "&userId=" + Constants.ID);
                    // Sends the answer as displayed rather than the bean field; the reply goes to
                    // getAnalysisData, which opens the panel only when the response reports
                    // success.
                    mPresenter.getAnalysis(String.valueOf(qstMiddleListBean.getQstId()), String.valueOf(tvYourAnswer.getText().toString()));
                } else {
                    // isParsingShow is only set true together with making the panel visible, so
                    // this branch re-asserts that state.
                    layout_parsing.setVisibility(View.VISIBLE);
                    isParsingShow = true;
                }
            }
        });

    }

    private void getAnalysis() {

    }

    private void initOption() {
        //根据不同的题型显示不同的选项
        if (questionType == 6) {//论述题
            // Essay answers are free text, so one EditText replaces the option rows.
            EditText editText = new EditText(getContext());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(Utils.dp2px(20), Utils.dp2px(10), Utils.dp2px(20), Utils.dp2px(10));
            editText.setLayoutParams(params);

            editText.setTextColor(getContext().getResources().getColor(R.color.color_66));
            editText.setTextSize(13);
            editText.setMinLines(4);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
            editText.setGravity(Gravity.START);
            editText.setPadding(Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10));
            editText.setBackgroundResource(R.drawable.shape_edit_gray);
            // Prefilling from the bean lets a returning page show the earlier draft.
            if (!TextUtils.isEmpty(qstMiddleListBean.getUserAnswer())) {
                editText.setText(qstMiddleListBean.getUserAnswer());
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit overwrites the bean's answer directly; this path makes no
                    // AnswerInterface call and does not update tvYourAnswer.
                    qstMiddleListBean.setUserAnswer(editable.toString());

                }
            });
            ll_options.addView(editText);


        } else {
            //不是论述题 直接进入这里逻辑
            SingleOptionAdapter adapter = new SingleOptionAdapter(getContext(), qstMiddleListBean, testtype);
            // A new set is made on each initOption call; initAnswer fills it from the bean's saved
            // answer before any click.
            optList = new TreeSet<>();
            if (userAnswer != null && userAnswer.length() > 0) {
                char a[] = userAnswer.toCharArray();
                for (int j = 0; j < userAnswer.length(); j++) {
                    optList.add(String.valueOf(a[j]));
                }
            }

            // Without an option list no rows are added and nothing is restored.
            if (qstMiddleListBean != null && qstMiddleListBean.getOptionList() != null)
                for (int i = 0; i < qstMiddleListBean.getOptionList().size(); i++) {
                    View view = adapter.getView(i, null, null);
                    if ("null".equals(qstMiddleListBean.getUserAnswer()) && !TextUtils.isEmpty(qstMiddleListBean.getUserAnswer())
                            && qstMiddleListBean.getUserAnswer().equals(qstMiddleListBean.getOptionList().get(i).getOptOrder())) {
                        lastPosition = i;
                        SingleOptionAdapter.ViewHolder viewHolder = (SingleOptionAdapter.ViewHolder) view.getTag();
                        lastViewHolder = viewHolder;
                    }

                    // The row is added before initAnswer because both initAnswer and the click
                    // handler find the option through indexOfChild, which returns -1 for a view
                    // not yet in ll_options. The index matches i only while ll_options holds just
                    // these rows, in order.
                    ll_options.addView(view);

                    initAnswer(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            int position = ll_options.indexOfChild(view); //获取控件在布局中的索引
                            viewHolder = (SingleOptionAdapter.ViewHolder) view.getTag();
                            if (questionType == 5 || questionType == 2) {//多选//不定项
                                ///多选题
                                if (qstMiddleListBean.getOptionList().get(position).getOptOrder() == null) {
                                    // An option without an order value cannot form part of an
                                    // answer, so the click only shows a toast.
                                    Utils.setToast(getContext(), "此选项没有答案，请联系管理员");
                                } else if (viewHolder != null) {
                                    viewHolder.ivOptionImage.setText(qstMiddleListBean.getOptionList().get(position).getOptOrder());

                                    if (viewHolder.isSelected) {
                                        //选中状态 把当前的position 移出optlist
                                        viewHolder.isSelected = false;
                                        viewHolder.wvOptionContent.setText(qstMiddleListBean.getOptionList().get(position).getOptContent());
                                        viewHolder.ivOptionImage.setBackgroundResource(R.drawable.shape_qst_number_undo);
                                        optList.remove(qstMiddleListBean.getOptionList().get(position).getOptOrder());
                                    } else {
                                        //把当前的position加入到 opst
                                        viewHolder.isSelected = true;
                                        viewHolder.ivOptionImage.setBackgroundResource(R.drawable.shape_qst_number_do);
                                        viewHolder.wvOptionContent.setText(qstMiddleListBean.getOptionList().get(position).getOptContent());
                                        optList.add(qstMiddleListBean.getOptionList().get(position).getOptOrder());
                                    }

                                    //拼接选中的选项
                                    Iterator<String> iterator = optList.iterator();
                                    // Joins the sorted set, so {A, C} becomes "AC"; deselecting
                                    // every option yields an empty string, which is still saved
                                    // and displayed.
                                    StringBuilder stringBuilder = new StringBuilder();
                                    while (iterator.hasNext()) {
                                        stringBuilder.append(iterator.next());

                                    }
                                    LogUtil.e("optList==" + stringBuilder.toString());

                                    // Composite (综合题) pages also pass zhquestionnumber to address
                                    // the sub-question; every other test type uses the
                                    // three-argument form.
                                    if (testtype.equals("综合题")) {
                                        Log.e("TAG", "onClick: 点了这里综合体2");
                                        //综合题
                                        ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, zhquestionnumber, stringBuilder.toString());
                                    } else {
                                        Log.e("TAG", "onClick: 点击了这里 综合体5");
                                        //普通题目
                                        ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, stringBuilder.toString());
                                    }


                                    //同时更新题目对象的用户答案
                                    qstMiddleListBean.setUserAnswer(stringBuilder.toString());
                                    //同时更新当前的用户答案
                                    setYourAnswer(stringBuilder.toString());
                                }
                            } else {
                                // Clears the highlight of the previously picked row so only one
                                // row stays marked; clicking the same row again skips this and
                                // simply re-highlights it.
                                if (lastViewHolder != null && lastPosition != position) {
                                    lastViewHolder.wvOptionContent.setText(qstMiddleListBean.getOptionList().get(lastPosition).getOptContent());
                                    lastViewHolder.ivOptionImage.setText(qstMiddleListBean.getOptionList().get(lastPosition).getOptOrder());
                                    lastViewHolder.ivOptionImage.setBackgroundResource(R.drawable.shape_qst_number_undo);
                                }
                                if (qstMiddleListBean.getOptionList().get(position).getOptOrder() == null) {
                                    Utils.setToast(getContext(), "此选项没有答案，请联系管理员");
                                } else {
                                    viewHolder.wvOptionContent.setText(qstMiddleListBean.getOptionList().get(position).getOptContent());
                                    viewHolder.ivOptionImage.setText(qstMiddleListBean.getOptionList().get(position).getOptOrder());
                                    viewHolder.ivOptionImage.setBackgroundResource(R.drawable.shape_qst_number_do);

                                    // Remembered so that the next click on a different row can
                                    // reset this one.
                                    lastViewHolder = viewHolder;
                                    lastPosition = position;
                                    //同时更新当前的用户答案
                                    setYourAnswer(qstMiddleListBean.getOptionList().get(position).getOptOrder());
                                    Log.e("TAG", "onClick: 点击了这里 综合体6");
                                    // Uses the same routing as the multiple-choice branch, but the
                                    // answer is this single option's order value.
                                    if ("综合题".equals(testtype)) {
                                        ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, zhquestionnumber, qstMiddleListBean.getOptionList().get(position).getOptOrder());
                                    } else {
                                        ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, qstMiddleListBean.getOptionList().get(position).getOptOrder());
                                    }
                                    qstMiddleListBean.setUserAnswer(qstMiddleListBean.getOptionList().get(position).getOptOrder());
                                }

                            }
                        }
                    });
                }
        }

    }

    /**
     * Restores one freshly added row from the bean's saved answer. For types 2 and 5 a row counts
     * as chosen when the answer contains its order value, so a saved "AC" marks A and C; chosen
     * values go into optList, so later clicks build on them. For other types only an exact match
     * is highlighted and recorded as lastViewHolder and lastPosition. A row with a null order
     * value is shown unselected in the multi case and triggers a toast in the single case.
     */
    private void initAnswer(View view) {
        int position = ll_options.indexOfChild(view); //获取控件在布局中的索引
        // This also overwrites the shared viewHolder field, the same field the click handler sets.
        viewHolder = (SingleOptionAdapter.ViewHolder) view.getTag();
        if (questionType == 5 || questionType == 2) {//多选//不定项
            ///多选题
            if (viewHolder != null) {
                viewHolder.ivOptionImage.setText(qstMiddleListBean.getOptionList().get(position).getOptOrder());

                //把点击的选项展示出来
                if (qstMiddleListBean.getOptionList().get(position).getOptOrder() == null || TextUtils.isEmpty(qstMiddleListBean.getUserAnswer()) || !qstMiddleListBean.getUserAnswer().contains(qstMiddleListBean.getOptionList().get(position).getOptOrder())) {
                    //说明答案里面没有 此选项
                    viewHolder.isSelected = false;
                    viewHolder.wvOptionContent.setText(qstMiddleListBean.getOptionList().get(position).getOptContent());
                    viewHolder.ivOptionImage.setBackgroundResource(R.drawable.shape_qst_number_undo);
                    // The null check is needed because a TreeSet using natural ordering throws
                    // NullPointerException when asked to remove null.
                    if (qstMiddleListBean.getOptionList().get(position).getOptOrder() != null)
                        optList.remove(qstMiddleListBean.getOptionList().get(position).getOptOrder());
                } else {
                    viewHolder.isSelected = true;
                    viewHolder.ivOptionImage.setBackgroundResource(R.drawable.shape_qst_number_do);
                    viewHolder.wvOptionContent.setText(qstMiddleListBean.getOptionList().get(position).getOptContent());
                    optList.add(qstMiddleListBean.getOptionList().get(position).getOptOrder());
                }
            }
        } else {

            // The toast fires while the page is being built, once for each option without an order
            // value.
            if (qstMiddleListBean.getOptionList().get(position).getOptOrder() == null) {
                Utils.setToast(getContext(), "此选项没有答案，请联系管理员");
            } else {
                if (TextUtils.isEmpty(qstMiddleListBean.getUserAnswer()) || !qstMiddleListBean.getUserAnswer().equals(qstMiddleListBean.getOptionList().get(position).getOptOrder())) {
                    //说明不是该position 是点击的哪个

                } else {

                    viewHolder.wvOptionContent.setText(qstMiddleListBean.getOptionList().get(position).getOptContent());
                    viewHolder.ivOptionImage.setText(qstMiddleListBean.getOptionList().get(position).getOptOrder());
                    viewHolder.ivOptionImage.setBackgroundResource(R.drawable.shape_qst_number_do);

                    lastViewHolder = viewHolder;
                    lastPosition = position;
                }
            }
        }

    }

    @Override
    public void addNote(String str, String str2) {
        // str2 becomes the note text and str is shown as a toast; the presenter calls this after
        // the note from onViewClicked is submitted.
        etNote.setText(str2);
        ToastUtil.showShort(str);
    }

    @Override
    public void getAnalysisData(String str) {
        try {
            // Expects a success flag plus entity.pointName and entity.examNote.noteContent; a
            // missing key throws JSONException, which is only logged.
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.getBoolean("success")) {
                // The panel opens before the entity fields are read, so a response without them
                // leaves the panel visible with the earlier texts.
                layout_parsing.setVisibility(View.VISIBLE);
                isParsingShow = true;
                JSONObject jsonObject2 = jsonObject.getJSONObject("entity");
                String pointName = jsonObject2.getString("pointName");
                tvTestPoint.setText(pointName);
                JSONObject jsonObject3 = jsonObject2.getJSONObject("examNote");
                String noteContent = jsonObject3.getString("noteContent");
                etNote.setText(noteContent);
            }
        } catch (JSONException e) {
            Log.e("TAG", "获取解析数据解析数据失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept for updateData, which ignores collection events on pages that are not being shown.
        this.isVisibleToUser = isVisibleToUser;

    }

    /**
     * Each registered instance receives every MessageEvent on the main thread; the visibility flag
     * limits the change to the page being viewed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(MessageEvent event) {
        if (event.message.equals("addCollection")) {
            if (isVisibleToUser) {

                Log.i("TAG", "添加成功：updateData：" + qstMiddleListBean.getPaperMiddleId());
                // 1 marks the question as collected and -1 as not collected, in both the bean and
                // favoritesId.
                qstMiddleListBean.setPaperMiddleId(1);
                favoritesId = 1;
            }
        } else if (event.message.equals("cancelCollection")) {
            if (isVisibleToUser) {
                qstMiddleListBean.setPaperMiddleId(-1);
                favoritesId = -1;
                Log.e("TAG", "取消成功：updateData：" + qstMiddleListBean.getPaperMiddleId());
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_choose;
    }

    @OnClick({R.id.iv_note_edit_parsing, R.id.iv_packup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_note_edit_parsing:
                // The dialog opens prefilled with the current note text.
                String content = etNote.getText().toString();
                DialogUtil.correctDialog(getActivity(), "笔记", content, new Callback() {
                    @Override
                    public void back(Dialog dialog, String msg) {
                        // Empty input keeps the dialog open; otherwise the dialog closes and the
                        // note is sent with the question id, and the reply comes back through
                        // addNote.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtil.showShort("输入的内容不能为空");
                        } else {
                            dialog.dismiss();
                            mPresenter.addNote(msg, String.valueOf(qstMiddleListBean.getQstId()));
                        }
                    }
                });
                break;
            case R.id.iv_packup:
                //收起解析布局
                layout_parsing.setVisibility(View.GONE);
                isParsingShow = false;
                break;
        }
    }


    //设置自己的答案
    private void setYourAnswer(String optOrder) {
        tvYourAnswer.setText(optOrder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initData; lastViewHolder is cleared so this fragment
        // no longer refers to that option row after it is destroyed.
        EventBus.getDefault().unregister(this);
        lastViewHolder = null;

    }
}
