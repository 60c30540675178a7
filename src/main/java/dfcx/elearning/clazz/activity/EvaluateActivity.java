/*
 * Sends a user's star rating and text for a class or course to webapp/app/addcomment. onCreate
 * reads the target id and type from the intent and sets the title; submit checks the input, builds
 * the query parameters and posts them on an IO thread, handling the reply on the main thread. On
 * success it posts a refresh event and closes; the submit button stays disabled while a request is
 * in flight.
 */
package dfcx.elearning.clazz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.view.MyRatingBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Writes an evaluation (star rating and text) of a class or a course. The callers check
 * isOkComment first. Extras: "otherId" (String, the class or course id), "className" (String),
 * "type" (int: 1 class, 2 course).
 */
public class EvaluateActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.rb_score)
    MyRatingBar rbScore;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private Unbinder unbinder;
    private EvaluateInterface evaluateInterface;
    /**
     * Held so onDestroy can cancel a request still running.
     */
    private Subscription submitSubscription;
    private String otherId;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        unbinder = ButterKnife.bind(this);
        evaluateInterface = RetrofitManager.getInstance().create(EvaluateInterface.class);

        otherId = getIntent().getStringExtra("otherId");
        // A missing "type" extra counts as 1, a class evaluation.
        type = getIntent().getIntExtra("type", 1);
        tvTitle.setText(type == 1 ? "班级评价" : "课程评价");
        tvClassName.setText(getIntent().getStringExtra("className"));
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * Checks the rating before the text, so an unrated, empty form only reports the missing
     * rating.
     */
    private void submit() {
        // The star value is doubled and rounded when sent, e.g. 3.5 stars sends 7.
        float star = rbScore.getSelectStarValue();
        String content = etContent.getText().toString().trim();
        if (star <= 0) {
            ToastUtil.showShort("请选择评分");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("评价内容不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId", String.valueOf(Constants.ID));
        params.put("otherId", otherId);
        params.put("content", content);
        params.put("type", String.valueOf(type));
        // Scores are kept out of 10: five stars send 10.
        params.put("commentScore", String.valueOf(Math.round(star * 2)));
        // Disabled until the request ends so one tap sends one comment; both onError and onNext
        // turn it back on.
        btnSubmit.setEnabled(false);
        // The request runs on Schedulers.io() and the reply is delivered on the main thread, where
        // the views are touched.
        submitSubscription = evaluateInterface.addComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "评价提交失败：" + e);
                        btnSubmit.setEnabled(true);
                        ToastUtil.showShort("网络开小差了，请重试一下！");
                    }

                    @Override
                    public void onNext(Object object) {
                        btnSubmit.setEnabled(true);
                        try {
                            // The reply is typed as Object, so it is written back to JSON with
                            // Gson and read with JSONObject.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(object));
                            String message = jsonObject.optString("message");
                            // getBoolean throws when "success" is missing or not a boolean value;
                            // the catch then only logs, and the screen stays open.
                            if (jsonObject.getBoolean("success")) {
                                // Lets the comment lists reload.
                                EventBus.getDefault().post(new MessageEvent("shuaxin", "comments"));
                                ToastUtil.showShort(TextUtils.isEmpty(message) ? "评价成功" : message);
                                finish();
                            } else {
                                // On failure the screen stays open so the user can retry.
                                ToastUtil.showShort(message);
                            }
                        } catch (Exception e) {
                            Log.e("TAG", "评价结果解析失败：" + e.getLocalizedMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so no callback touches views after the activity is gone.
        if (submitSubscription != null && !submitSubscription.isUnsubscribed()) {
            submitSubscription.unsubscribe();
        }
        // Clears the ButterKnife fields and click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private interface EvaluateInterface {
        @POST("webapp/app/addcomment")
        Observable<Object> addComment(@QueryMap HashMap<String, String> params);
    }
}
