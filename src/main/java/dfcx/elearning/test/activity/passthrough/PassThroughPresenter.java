/*
 * Talks to the exam server for the pass-through screen through a Retrofit service created in
 * first(), so first() must run before getNetData, submitExam or either favourite call. Every
 * request goes through the base presenter's observe() and reports to the attached view. The paper
 * load shows and hides the progress dialog and passes on only a successful entity; a submission
 * forwards the raw reply together with the caller's type tag; a favourite change updates the view
 * only when the server agrees. The three subscriptions are kept so detachView can cancel any
 * request still running.
 */
package dfcx.elearning.test.activity.passthrough;

import android.util.Log;

import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.entity.PassThroughEntity;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Pass-through exam: loads the levels of a paper (/webapp/exam/passThrough), submits the answer
 * record (/webapp/exam/addPaperRecord) and adds or removes a question favourite.
 */
public class PassThroughPresenter extends BasePresenterImpl<PassThroughContract.View> implements PassThroughContract.Presenter {
    /**
     * Null until first(); calling a request method before it fails with a NullPointerException.
     */
    private PassThroughInterface passThroughInterface;
    /**
     * Each field holds only the latest request of its kind; a new request replaces the reference.
     */
    private Subscription getNetDataSubscription;
    private Subscription submitExamSubscription;
    private Subscription collectionSubscription;

    @Override
    public void first() {
        passThroughInterface = RetrofitManager.getInstance().create(PassThroughInterface.class);
    }

    @Override
    public void getNetData(int id) {
        mView.showProgressDialog();
        getNetDataSubscription = observe(passThroughInterface.getNetData(id, Constants.ID, Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<PassThroughEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        // A failed load is only logged; the view gets no callback apart from the
                        // dialog closing.
                        Log.e("TAG", "闯关试卷获取失败：" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(PassThroughEntity entity) {
                        mView.exitProgressDialog();
                        // An empty reply just closes the dialog, with no message shown.
                        if (entity == null) {
                            return;
                        }
                        // A reply that reports success but carries no entity is handled like a
                        // failure, and its message is shown as a toast.
                        if (entity.isSuccess() && entity.getEntity() != null) {
                            mView.parseData(entity);
                        } else {
                            ToastUtil.showShort(entity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void submitExam(Map<String, String> map, int optype, final String type) {
        mView.showProgressDialog();
        // Copying leaves the view's map unchanged; optype, token and tokenTime overwrite any keys
        // of the same name that the view already put in.
        HashMap<String, String> params = new HashMap<>(map);
        params.put("optype", String.valueOf(optype));
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        submitExamSubscription = observe(passThroughInterface.submitExam(params))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        ToastUtil.showShort("网络开小差了，请重试一下！");
                        Log.e("TAG", "闯关交卷失败：" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Closed here too: the view closes it only for a successful reply.
                        mView.exitProgressDialog();
                        try {
                            // string() reads the whole body, and a body can be read only once; a
                            // read failure is only printed, so the view never receives
                            // submitExitPager for that request.
                            mView.submitExitPager(responseBody.string(), type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void sendCollention(int qstId) {
        // The qstId is sent as text; the boolean passed to collection is the state shown if the
        // server accepts.
        collection(passThroughInterface.addCollection(String.valueOf(qstId), Constants.ID, Constants.getToken(), Constants.getTime()), true);
    }

    @Override
    public void sendNoCollection(int qstId) {
        collection(passThroughInterface.cancelCollection(String.valueOf(qstId), Constants.ID, Constants.getToken(), Constants.getTime()), false);
    }

    /**
     * The view is told the new state only when the server agrees; otherwise its message is shown.
     */
    private void collection(Observable<ResponseBody> observable, final boolean isCollection) {
        collectionSubscription = observe(observable).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "闯关收藏试题失败：" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // getBoolean throws when "success" is missing or is not a boolean; the catch
                    // below swallows that, so the favourite text stays as it was.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    if (jsonObject.getBoolean("success")) {
                        mView.showCollectionText(isCollection);
                    } else {
                        // optString gives an empty string when "message" is absent, so the toast
                        // may be blank.
                        ToastUtil.showShort(jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Unsubscribing keeps replies that arrive after the view has detached from reaching its
        // callbacks.
        super.detachView();
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (submitExamSubscription != null && !submitExamSubscription.isUnsubscribed()) {
            submitExamSubscription.unsubscribe();
        }
        if (collectionSubscription != null && !collectionSubscription.isUnsubscribed()) {
            collectionSubscription.unsubscribe();
        }
    }

    private interface PassThroughInterface {
        /**
         * The paper load sends paperId and userId as integers, plus the token pair taken from
         * Constants.
         */
        @GET("/webapp/exam/passThrough")
        Observable<PassThroughEntity> getNetData(@Query("paperId") int paperId, @Query("userId") int userId,
                                                 @Query("token") String token, @Query("tokenTime") String tokenTime);

        /**
         * Keys as built by PassThroughActivity.mapSub: optype, userId, id, paperRecord.*,
         * record[n].*.
         */
        @FormUrlEncoded
        @POST("/webapp/exam/addPaperRecord")
        Observable<ResponseBody> submitExam(@FieldMap HashMap<String, String> map);

        /**
         * Adding and removing a favourite take the same four query parameters; only the path
         * differs.
         */
        @GET("/webapp/exam/toFavorite")
        Observable<ResponseBody> addCollection(@Query("qstId") String qstId, @Query("userId") int userId,
                                               @Query("token") String token, @Query("tokenTime") String tokenTime);

        @GET("/webapp/exam/notFavorite")
        Observable<ResponseBody> cancelCollection(@Query("qstId") String qstId, @Query("userId") int userId,
                                                  @Query("token") String token, @Query("tokenTime") String tokenTime);
    }
}
