/*
 * Shows one exam question in read-only form, with its correct answer, analysis and note, and lets
 * the user pull open an analysis panel and edit the note. initData relies on the views that
 * initView binds: it reads a QuestionBean from the arguments, renders the question HTML in the
 * WebView, and adds input controls for the question type. It then fills the answer, analysis and
 * note texts and installs the pull listener. A pull calls getAnalysis, and the note icon opens a
 * dialog whose result goes to addNote. Both calls share one lazily created Retrofit proxy and keep
 * their Subscriptions so onDestroyView can cancel them.
 */
package dfcx.elearning.test.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dfcx.elearning.R;
import dfcx.elearning.base.BaseFragment;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.test.Interface.Callback;
import dfcx.elearning.test.MyWebViewClient;
import dfcx.elearning.test.adapter.GapFillingAdapter;
import dfcx.elearning.test.adapter.SingleOptionAdapter;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.LogUtil;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.PullView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionDetailFragment extends BaseFragment {

    public String CSS_STYLE = "<style>p {color:#70c605;}</style>";
    @BindView(R.id.wv_question)
    WebView wvQuestion;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;
    @BindView(R.id.tv_your_answer)
    TextView tvYourAnswer;
    @BindView(R.id.text_your_answer)
    TextView textYourAnswer;
    @BindView(R.id.iv_packup)
    ImageView ivPackup;
    @BindView(R.id.tv_parsing)
    TextView tvParsing;
    @BindView(R.id.tv_test_point)
    TextView tvTestPoint;
    @BindView(R.id.iv_note_edit_parsing)
    ImageView ivNoteEdit;
    @BindView(R.id.et_note)
    TextView etNote;

    @BindView(R.id.pullView)
    PullView pullView;
    @BindView(R.id.layout_parsing1)
    LinearLayout ll_parsing;
    Unbinder unbinder;
    private SingleOptionAdapter.ViewHolder lastViewHolder;
    private int lastPosition = -1;
    private QuestionBean questionEntity;
    /**
     * Copied from the bean in initData; initOption builds gap-filling rows for 7 and a free-text
     * box for 6, and adds no controls for any other value.
     */
    private int questionType;
    private InputMethodManager inputMethodManager;//键盘管理器
    /**
     * Created on the first request by either addNote or getAnalysis, then reused by both.
     */
    private QuestionDetailInterface questionDetailInterface;
    /**
     * Both subscriptions are kept only so onDestroyView can cancel requests still in flight.
     */
    private Subscription addNoteSubscription;
    private Subscription getAnalysisSubscription;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_qst_detail, null);
        unbinder = ButterKnife.bind(this, view);
        // These two views are hidden here and never made visible again in this class.
        tvYourAnswer.setVisibility(View.GONE);
        textYourAnswer.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // The arguments must hold a Serializable under "QuestionBean"; if the arguments or the
        // entry are missing, the next line throws a NullPointerException.
        questionEntity = (QuestionBean) arguments.getSerializable("QuestionBean");
        questionType = questionEntity.getQstType();
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        WebSettings ws = wvQuestion.getSettings();
        //关闭密码保存
        ws.setSavePassword(false);
        wvQuestion.setWebViewClient(new MyWebViewClient(wvQuestion));
        // Colour 0 is fully transparent ARGB, and the background drawable's alpha is also set to
        // 0, so the layout behind shows through the page.
        wvQuestion.setBackgroundColor(0);
        wvQuestion.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        // The sort number and the content are joined as raw HTML, so markup in the content
        // renders. For example, sort 3 and content "<p>Q</p>" give "<body>3.<p>Q</p></body>".
        String data =  "<body>" + (questionEntity.getSort() + "." +
                questionEntity.getQstContent()) + "</body>";
        String mimeType = "text/html";
        String encoding = "utf-8";
        String historyUrl = "https://portal.example/edu/";
        // The base URL lets relative image or link paths in the question content resolve; no
        // history URL is passed.
        wvQuestion.loadDataWithBaseURL(historyUrl, data, mimeType, encoding, null);

        initOption();
        tvCorrectAnswer.setText(questionEntity.getOptAnswer());
        LogUtil.e("questionEntity.getQstAnalyze()==" + questionEntity.getQstAnalyze());
        // Html.fromHtml turns the analysis markup into styled text, while the correct answer and
        // the note are set as plain strings.
        tvParsing.setText(Html.fromHtml(questionEntity.getQstAnalyze()));
        etNote.setText(questionEntity.getNoteContent());

        pullView.setOnPullListener(new PullView.OnPullListener() {
            @Override
            public void pullEnd() {
                // Every completed pull starts a fresh request. The panel is shown at once, before
                // any response arrives, and stays open until iv_packup hides it.
                getAnalysis();
                ll_parsing.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void registerListener() {

    }

    /**
     * Appends controls to llOptions without clearing it, so it must run only once per view; here
     * it is called once, from initData.
     */
    private void initOption() {

        if (questionType == 7) {
            //填空题
            GapFillingAdapter adapter = new GapFillingAdapter(mContext, questionEntity);
            for (int i = 0; i < questionEntity.getFillList().size(); i++) {
                // The adapter is used as a row factory with no recycled view and no parent, and
                // each row it returns is added directly to the layout.
                View view = adapter.getView(i, null, null);
                llOptions.addView(view);
            }
        } else if (questionType == 6) {
            //问答题
            EditText editText = new EditText(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are 20dp on the sides and 10dp above and below, converted to pixels for the
            // current screen density.
            layoutParams.setMargins(Utils.dp2px(20), Utils.dp2px(10)
                    , Utils.dp2px(20), Utils.dp2px(10));
            editText.setLayoutParams(layoutParams);
            editText.setTextColor(mContext.getResources().getColor(R.color.color_66));
            // The single-argument setTextSize takes scaled pixels, so this is 13sp.
            editText.setTextSize(13);
            editText.setMinLines(4);
            editText.setGravity(Gravity.START);
            editText.setPadding(Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10));
            editText.setBackgroundResource(R.drawable.shape_edit_gray);
            llOptions.addView(editText);
        }

    }


    /**
     * Both endpoints are POSTs that send every value as a query parameter and return the raw body,
     * which the callers parse by hand as JSON.
     */
    private interface QuestionDetailInterface {
        //笔记
        @POST("webapp/exam/addOrUpdNote")
        Observable<ResponseBody> addNote(@Query("qstId") int qstid, @Query("userId") int userid
                , @Query("noteContent") String noteContent
                , @Query("token") String token, @Query("tokenTime") String tokenTime);

        //查询解析
        @POST("webapp/exam/queryQuestionAnalysis")
        Observable<ResponseBody> getAnalysis(@Query("qstId") int qstid, @Query("userId") int userid
                , @Query("qstUserAnswer") String qstUserAnswer
                , @Query("token") String token, @Query("tokenTime") String tokenTime);
    }

    /**
     * Sends the note for questionEntity.getId() and the user Constants.ID, with the current token
     * and time. The request runs on the io scheduler and the callbacks run on the main thread.
     */
    private void addNote(String content) {
        if (questionDetailInterface == null) {
            questionDetailInterface = RetrofitManager.getInstance().create(QuestionDetailInterface.class);
        }
        addNoteSubscription = questionDetailInterface.addNote(questionEntity.getId(), Constants.ID
                , content
                , Constants.getToken(), Constants.getTime()).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network failure is logged and reported to the user.
                LogUtil.e("onError == " + e.toString());
                ToastUtil.showShort("提交笔记失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body bytes are decoded with the platform default charset before they are
                    // parsed.
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    // getBoolean throws a JSONException if "success" is absent or not a boolean,
                    // which skips the toast and goes to the catch block.
                    jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    ToastUtil.showShort(message);

                } catch (Exception e) {
                    Log.e("TAG", "提交笔记错误==onResponse: " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks for the analysis of getQstId(). When "success" is true, it writes entity.pointName to
     * tvTestPoint and replaces the note text with entity.examNote.noteContent.
     */
    private void getAnalysis() {

        LogUtil.e("qstId==" + questionEntity.getQstId() + "  qstUserAnswer==  userId==" + Constants.ID);
        if (questionDetailInterface == null) {
            questionDetailInterface = RetrofitManager.getInstance().create(QuestionDetailInterface.class);
        }
        // Each pull cancels the previous request before starting a new one, so onDestroyView
        // cancels the only one still held.
        if (getAnalysisSubscription != null && !getAnalysisSubscription.isUnsubscribed()) {
            getAnalysisSubscription.unsubscribe();
        }
        // An empty string is sent as qstUserAnswer.
        getAnalysisSubscription = questionDetailInterface.getAnalysis(questionEntity.getQstId(), Constants.ID
                , ""
                , Constants.getToken(), Constants.getTime()).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("获取解析数据onError");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    boolean success = jsonObject.getBoolean("success");
                    // When success is false nothing on screen changes.
                    if (success) {
                        JSONObject entity = jsonObject.getJSONObject("entity");
                        String pointName = entity.getString("pointName");
                        tvTestPoint.setText(pointName);
                        // If examNote is missing, getJSONObject throws after the test point has
                        // already been set, so the old note text stays.
                        JSONObject examNote = entity.getJSONObject("examNote");
                        String noteContent = examNote.getString("noteContent");
                        etNote.setText(noteContent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancelling matters because unbind has just nulled the view fields that a late onNext in
        // getAnalysis would write to.
        if (addNoteSubscription != null && !addNoteSubscription.isUnsubscribed()) {
            addNoteSubscription.unsubscribe();
        }
        if (getAnalysisSubscription != null && !getAnalysisSubscription.isUnsubscribed()) {
            getAnalysisSubscription.unsubscribe();
        }
    }


    @OnClick({R.id.iv_packup, R.id.iv_note_edit_parsing})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_packup:
                ll_parsing.setVisibility(View.GONE);
                break;
            // The dialog is prefilled with the note currently shown.
            case R.id.iv_note_edit_parsing:

                String text = etNote.getText().toString();
                DialogUtil.correctDialog(getActivity(), "笔记", text, new Callback() {
                    @Override
                    public void back(Dialog dialog, String result) {
                        // TextUtils.isEmpty catches both null and "", so the dialog stays open
                        // with a toast. Whitespace-only text passes this check and is posted.
                        if (TextUtils.isEmpty(result)) {
                            ToastUtil.showShort("输入的内容不能为空");
                            return;
                        }
                        dialog.dismiss();
                        addNote(result);
                    }
                });

                break;
        }
    }


}
