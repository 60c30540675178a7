/*
 * Drives a course details screen by turning each view request into a Retrofit call. Every method
 * fills a HashMap of query parameters and obtains CourseDetailsInterface from the RetrofitManager
 * singleton. It runs the call on the io scheduler and handles the result on the Android main
 * thread. A resultCode of 0 is handed to the attached view, other outcomes become toasts or log
 * lines, and some reporting calls drop their response entirely. Each call stores its Subscription
 * in a field, and detachView cancels whichever of those are still active, so no callback work
 * continues after the view is detached.
 */
package dfcx.elearning.activity.coursedetails;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.google.gson.Gson;

import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.CoursePlayBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * mView is inherited from BasePresenterImpl and is not declared here; most callbacks check it for
 * null before use, because a response can arrive after the view is gone.
 */
public class CourseDetailsPresenter extends BasePresenterImpl<CourseDetailsContract.View>
        implements CourseDetailsContract.Presenter {

    /**
     * There is one field per request kind, and each holds only the subscription from the most
     * recent call of its method, so a second call replaces the first and detachView can cancel
     * only the latest one.
     */
    private Subscription sendCollentionSubscription, sendNoCollectionSubscription, commentsPresenterSubscription, getNetInitDataSubscription, courseComplete, shareCourseComplete;
    private Subscription coursewarePlaySubscription, classPlayerSubscription, isOkCommentSubscription;

    @Override
    public void getNetInitData(Activity context, String urlFlag, String courseId, String classId) {
        HashMap<String, String> params = new HashMap<>();
        // classId is optional and is sent only when it is non-null and non-empty, while courseId
        // is always put.
        if (!TextUtils.isEmpty(classId)) {
            params.put("classId", classId);
        }
        params.put("courseId", courseId);
        // This runs after the request-specific keys are in place, on the same map object that is
        // then sent as the query.
        CommonParams.getParams(params);
        // urlFlag is bound to @Url, so the caller supplies the full endpoint for this request; the
        // interface method has no fixed path.
        getNetInitDataSubscription = RetrofitManager.getInstance().create(CourseDetailsInterface.class).getNetInitData(urlFlag, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that
                    // calls subscribe rather than on the io scheduler.
                    if (mView != null) {
                        mView.showLoading();
                    }
                })
                .doOnTerminate(() -> {
                    // hideLoading can run more than once per request: once from onNext or onError
                    // and again here on termination. The view must therefore accept repeated
                    // calls.
                    if (mView != null) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Observer<NetBaseBean<CoursePlayBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        // Any network or conversion failure ends in this fixed toast, with no
                        // retry and no view data.
                        Utils.setToast("课程详情联网失败");
                    }

                    @Override
                    public void onNext(NetBaseBean<CoursePlayBean> bean) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        // A resultCode of 0 is the only success case; any other code toasts the
                        // server's resultMsg and leaves the view without course data.
                        if (bean.getResultCode() == 0) {
                            if (mView != null) {
                                mView.getNetInitData(bean.getContent());
                            }
                        } else {
                            Utils.setToast(bean.getResultMsg());
                        }
                    }
                });
    }

    @Override
    public void sendCollention(int courseId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        // isCollect is 1 here; sendNoCollection posts to the same endpoint with 2, and the two
        // methods differ only in that value and in the view callback.
        params.put("isCollect", String.valueOf(1));
        CommonParams.getParams(params);
        sendCollentionSubscription = RetrofitManager.getInstance()
                .create(CourseDetailsInterface.class).sendCollention(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, with no toast, and the view's collection state
                        // is left unchanged.
                        Log.e("TAG", "收藏联网失败==" + e);
                    }

                    @Override
                    public void onNext(NetBaseBean bean) {
                        if (bean.getResultCode() == 0) {
                            mView.successCollection();
                        }
                        // The server message is toasted whatever the result code, so the user gets
                        // feedback for both code 0 and non-zero codes.
                        Utils.setToast(bean.getResultMsg());
                    }
                });
    }

    @Override
    public void coursewarePlay(String courseId, String totalTime, String playTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("totalTime", totalTime);
        params.put("playTime", playTime);
        CommonParams.getParams(params);
        coursewarePlaySubscription = RetrofitManager.getInstance().create(CourseDetailsInterface.class).coursewarePlay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (mView != null) {
                        mView.showLoading();
                    }
                })
                .doOnTerminate(() -> {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Observer<NetBaseBean>() {
                    // Both the result and any error are discarded, so the only visible effect of
                    // this call is the loading indicator shown and hidden around it.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NetBaseBean bean) {
                    }
                });
    }

    @Override
    public void classPlayer(String courseId, String kpointId, String classId, String totalTime, String playTime) {
        // This follows the same reporting flow as coursewarePlay with kpointId and classId added.
        // All five values are put even when empty, unlike getNetInitData, which skips an empty
        // classId.
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("kpointId", kpointId);
        params.put("classId", classId);
        params.put("totalTime", totalTime);
        params.put("playTime", playTime);
        CommonParams.getParams(params);
        classPlayerSubscription = RetrofitManager.getInstance().create(CourseDetailsInterface.class).classPlayer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (mView != null) {
                        mView.showLoading();
                    }
                })
                .doOnTerminate(() -> {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                })
                .subscribe(new Observer<NetBaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NetBaseBean bean) {
                    }
                });
    }

    @Override
    public void sendNoCollection(int courseId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("isCollect", String.valueOf(2));
        CommonParams.getParams(params);
        // This goes through sendCollention on the interface, not through its sendNoCollection
        // method, so the request reaches student/class/collect with isCollect 2.
        sendNoCollectionSubscription = RetrofitManager.getInstance()
                .create(CourseDetailsInterface.class).sendCollention(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "课程收藏联网失败==" + e);
                    }

                    @Override
                    public void onNext(NetBaseBean bean) {
                        if (bean.getResultCode() == 0) {
                            mView.successCancelColl();
                        }
                        Utils.setToast(bean.getResultMsg());
                    }
                });
    }

    @Override
    public void CommentsPresenter(String otherId, String content, String type, EditText et_input_comment, float score) {
        // token, tokenTime and userId are put here directly from Constants, and the map is not
        // passed through CommonParams.getParams.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId", String.valueOf(Constants.ID));
        params.put("otherId", otherId);
        params.put("content", content);
        // String.valueOf on a String returns the same text, except that a null type is sent as the
        // four characters null.
        params.put("type", String.valueOf(type));
        // The score is doubled before the cast, so a half star is kept. A score of 3.5 sends 7,
        // 4.0 sends 8, and 0.5 sends 1.
        params.put("commentScore", (int) (score * 2) + "");
        commentsPresenterSubscription = RetrofitManager.getInstance()
                .create(CourseDetailsInterface.class).commentsPresenter(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "评论发布联网错误==" + e);
                        Utils.setToast("评论发布联网失败");
                    }

                    @Override
                    public void onNext(Object object) {
                        // The response is typed as Object, so Gson turns it back into JSON text
                        // and org.json then reads success and message from it. A missing or
                        // mistyped key throws JSONException, which is only logged and shows no
                        // toast.
                        String result = new Gson().toJson(object);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            Log.e("TAG", "message==评论==" + message);
                            if (success) {
                                // On success, a MessageEvent carrying shuaxin and comments is
                                // posted on the default EventBus so that any registered subscriber
                                // can refresh. The view is not called directly.
                                EventBus.getDefault().post(new MessageEvent("shuaxin", "comments"));
                                Utils.setToast(message);
                            } else {
                                // A rejected comment is reported through ToastUtil.showShort
                                // instead of Utils.setToast, and no event is posted.
                                ToastUtil.showShort(message);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "CourseDetailsPresenter类CommentsPresenter方法：解析数据错误" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void courseComplete(String courseId, String kpointId) {
        // Nothing is sent while Constants.ID is 0, so the early return skips both the request and
        // the log line.
        if (Constants.ID == 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId", String.valueOf(Constants.ID));
        params.put("courseId", courseId);
        // kpointId is optional and is sent only when non-null and non-empty; courseId is always
        // included.
        if (!TextUtils.isEmpty(kpointId)) {
            params.put("kpointId", kpointId);
        }
        Log.e("TAG", "courseComplete:视频播放完毕 " + kpointId + " - " + courseId);
        courseComplete = RetrofitManager.getInstance()
                .create(CourseDetailsInterface.class).updateCourseComplete(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored here with no log or toast.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object s) {
                        // The response is only logged. A JSONObject is built from its toString
                        // form and then discarded, and a parse failure is printed, so nothing
                        // reaches the view.
                        Log.e("TAG", "onNext: " + s);
                        try {
                            new JSONObject(s.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void shareCourseComplete() {
        // The same Constants.ID guard as courseComplete applies, so nothing is sent while it is 0.
        if (Constants.ID == 0) {
            return;
        }
        // Only the three identity fields are sent; the request names no course.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId", String.valueOf(Constants.ID));
        Log.e("TAG", "shareCourseComplete: 分享回调");
        shareCourseComplete = RetrofitManager.getInstance()
                .create(CourseDetailsInterface.class).shareCourseComplete(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object s) {
                        Log.e("TAG", "onNext: " + s);
                        try {
                            new JSONObject(s.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void isOkComment(String courseId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        // type 2 and isReply 1 are the same on every check, and only courseId varies between
        // calls.
        params.put("type", "2");
        params.put("isReply", "1");
        CommonParams.getParams(params);
        isOkCommentSubscription = RetrofitManager.getInstance()
                .create(CourseDetailsInterface.class).isOkComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(NetBaseBean bean) {
                        // Code 0 calls back into the view; any other code only toasts resultMsg,
                        // and network errors are dropped without a message.
                        if (bean.getResultCode() == 0) {
                            mView.isOkComment();
                        } else {
                            ToastUtil.showShort(bean.getResultMsg());
                        }
                    }
                });

    }

    @Override
    public void detachView() {
        // The base detach runs first. Then each of the nine subscriptions is cancelled if it
        // exists and is still active; a null field means its method was never called.
        super.detachView();
        if (sendCollentionSubscription != null && !sendCollentionSubscription.isUnsubscribed()) {
            sendCollentionSubscription.unsubscribe();
        }
        if (sendNoCollectionSubscription != null && !sendNoCollectionSubscription.isUnsubscribed()) {
            sendNoCollectionSubscription.unsubscribe();
        }
        if (commentsPresenterSubscription != null && !commentsPresenterSubscription.isUnsubscribed()) {
            commentsPresenterSubscription.unsubscribe();
        }
        if (getNetInitDataSubscription != null && !getNetInitDataSubscription.isUnsubscribed()) {
            getNetInitDataSubscription.unsubscribe();
        }
        if (courseComplete != null && !courseComplete.isUnsubscribed()) {
            courseComplete.unsubscribe();
        }
        if (shareCourseComplete != null && !shareCourseComplete.isUnsubscribed()) {
            shareCourseComplete.unsubscribe();
        }
        if (coursewarePlaySubscription != null && !coursewarePlaySubscription.isUnsubscribed()) {
            coursewarePlaySubscription.unsubscribe();
        }
        if (classPlayerSubscription != null && !classPlayerSubscription.isUnsubscribed()) {
            classPlayerSubscription.unsubscribe();
        }
        if (isOkCommentSubscription != null && !isOkCommentSubscription.isUnsubscribed()) {
            isOkCommentSubscription.unsubscribe();
        }
    }

    public interface CourseDetailsInterface {
        @POST
        Observable<NetBaseBean<CoursePlayBean>> getNetInitData(@Url String url, @QueryMap HashMap<String, String> params);

        @POST("student/class/collect")
        Observable<NetBaseBean> sendCollention(@QueryMap HashMap<String, String> params);

        @POST("webapp/user/deleteFaveorite")
        Observable<NetBaseBean> sendNoCollection(@QueryMap HashMap<String, String> params);

        @POST("webapp/app/addcomment")
        Observable<Object> commentsPresenter(@QueryMap HashMap<String, String> params);

        @POST("student/courseware/playertimes")
        Observable<NetBaseBean> coursewarePlay(@QueryMap HashMap<String, String> params);

        @POST("student/class/playertimes")
        Observable<NetBaseBean> classPlayer(@QueryMap HashMap<String, String> params);

        //获取课程完成回调
        @POST("webapp/integralType/updateCourseComplete")
        Observable<Object> updateCourseComplete(@QueryMap HashMap<String, String> params);

        //获取分享完成回调
        @POST("webapp/integralType/shareCourseGetIntegral")
        Observable<Object> shareCourseComplete(@QueryMap HashMap<String, String> params);

        @POST("student/class/isOkComment")
        Observable<NetBaseBean> isOkComment(@QueryMap HashMap<String, String> params);
    }
}
