/*
 * Makes three POST requests for a single-choice question screen: saving a note on a question,
 * fetching a question's analysis, and loading the question content for an exam or a paper-ask.
 * frist must be called first because it creates the Retrofit service that every request uses. Each
 * request builds a map of query parameters and passes the call through observe. The resulting
 * Subscription is kept so detachView can cancel it. Results go to mView. Two of the endpoints
 * return untyped JSON, which the presenter either inspects itself or passes on as a string.
 */
package dfcx.elearning.test.fragment.paper.singlechoose;

import com.google.gson.Gson;

import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.LogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SingleChoosePresenter extends BasePresenterImpl<SingleChooseContract.View> implements SingleChooseContract.Presenter {
    /**
     * Stays null until frist runs, so calling any request method before frist fails.
     */
    SingleChooseInterface singleChooseInterface;

    @Override
    public void frist() {
        singleChooseInterface = RetrofitManager.getInstance().create(SingleChooseInterface.class);
    }

    /**
     * Holds the subscription of the most recent addNote call so detachView can cancel it.
     */
    private Subscription addNoteSubscription;

    @Override
    public void addNote(final String note, String qstId) {
        // The token, tokenTime and userId parameters are put into the map directly here, unlike
        // getQuestion, which passes its map to CommonParams.
        String token = Constants.getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("noteContent", note);
        map.put("qstId", qstId);
        addNoteSubscription = observe(singleChooseInterface.addNote(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and the view gets no callback for a failed save.
                LogUtil.e("onError");
            }

            @Override
            public void onNext(Object o) {
                // The body arrives as an untyped Object. Writing it back to JSON lets JSONObject
                // read its success and message fields.
                String mString = new Gson().toJson(o);
                try {
                    JSONObject jsonObject = new JSONObject(mString);
                    // If success or message is missing, a JSONException is thrown and caught
                    // below, and the view is not called.
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        // The note text is passed back with the server message so the view can
                        // show what was saved without another request.
                        mView.addNote(message, note);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取试题解析
    private Subscription getAnalysisSubscription;

    @Override
    public void getAnalysis(String qstId, String qstUserAnswer) {
        String token = Constants.getToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("qstUserAnswer", qstUserAnswer);
        map.put("qstId", qstId);
        getAnalysisSubscription = observe(singleChooseInterface.getAnalysis(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("onError");
            }

            @Override
            public void onNext(Object o) {
                String mString = new Gson().toJson(o);
                // The analysis is passed on as the raw JSON string, and parsing it is left to the
                // view.
                mView.getAnalysisData(mString);
            }
        });
    }

    private Subscription getQuestionSubscription;

    @Override
    public void getQuestion(String paperId, String examId, String classId, String qstMiddleId, final int type) {
        // type chooses the endpoint: 1 loads an exam paper question and 2 loads a paper-ask
        // question. Any other value, for example 3, returns without a request or a callback.
        String url = "";
        if (type == 1) {
            url = "student/exam/paper/question";
        } else if (type == 2) {
            url = "student/paperAsk/question";
        } else {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("paperId", paperId);
        map.put("examId", examId);
        map.put("classId", classId);
        map.put("qstMiddleId", qstMiddleId);
        // The map is passed to CommonParams.getParams before the request, instead of having token
        // and user fields put in here.
        CommonParams.getParams(map);
        // The empty path in the @POST annotation leaves the endpoint to the url argument, which
        // Retrofit resolves against the service's base URL.
        getQuestionSubscription = observe(singleChooseInterface.getQuestion(url, map)).subscribe(new Observer<NetBaseBean<QstMiddleListBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("onError");
                e.printStackTrace();

            }

            @Override
            public void onNext(NetBaseBean<QstMiddleListBean> qstMiddleListBeanNetBaseBean) {
                // A resultCode of 0 means success. Any other code shows the server's resultMsg as
                // a short toast and leaves the view untouched.
                if (qstMiddleListBeanNetBaseBean.getResultCode() == 0) {
                    mView.getQuestion(qstMiddleListBeanNetBaseBean.getContent());
                } else {
                    ToastUtil.showShort(qstMiddleListBeanNetBaseBean.getResultMsg());
                }
            }
        });

    }


    @Override
    public void detachView() {
        super.detachView();
        // Each check skips a request that was never started (null) or that has already finished.
        if (addNoteSubscription != null && !(addNoteSubscription.isUnsubscribed())) {
            addNoteSubscription.unsubscribe();
        }
        if (getAnalysisSubscription != null && !(getAnalysisSubscription.isUnsubscribed())) {
            getAnalysisSubscription.unsubscribe();
        }
        if (getQuestionSubscription != null && !(getQuestionSubscription.isUnsubscribed())) {
            getQuestionSubscription.unsubscribe();
        }
    }

    /**
     * These relative paths are resolved by the Retrofit instance that RetrofitManager creates. All
     * three endpoints send their parameters as a query map.
     */
    public interface SingleChooseInterface {
        @POST("webapp/exam/addOrUpdNote")
        Observable<Object> addNote(@QueryMap HashMap<String, String> map);

        @POST("webapp/exam/queryQuestionAnalysis")
        Observable<Object> getAnalysis(@QueryMap HashMap<String, String> map);

        @POST("")
        Observable<NetBaseBean<QstMiddleListBean>> getQuestion(@Url String url, @QueryMap HashMap<String, String> map);
    }
}
