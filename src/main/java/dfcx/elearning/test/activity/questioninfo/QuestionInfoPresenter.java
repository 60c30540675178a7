/*
 * Fetches the question details and adds or removes the current question as a favorite through
 * three GET requests. It reports each outcome to the view. frist() must build the Retrofit service
 * before any request runs. The favorite calls read the raw response body and call showCollection
 * only when its JSON has a true "success" field. Each request shows the progress dialog, closes it
 * on completion or error, and keeps a Subscription so that detachView can cancel it.
 */
package dfcx.elearning.test.activity.questioninfo;

import android.util.Log;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.entity.QuestionInfoEntity;
import dfcx.elearning.utils.Constants;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class QuestionInfoPresenter extends BasePresenterImpl<QuestionInfoContract.View> implements QuestionInfoContract.Presenter {
    /**
     * One slot per request; a repeated call overwrites its slot, so detachView can cancel only the
     * newest.
     */
    private Subscription getNetDataSubscription, addCollectionSubscription, cancelCollectionSubscription;
    private QuestionInfoInterface questionInfoInterface;

    @Override
    public void frist() {
        // Until this runs the field is null, and every request below would throw a
        // NullPointerException.
        this.questionInfoInterface = RetrofitManager.getInstance().create(QuestionInfoInterface.class);
    }

    @Override
    public void getNetData(String qstId) {
        mView.showProgressDialog();
        // The user id goes out as text here, along with the token and token time from Constants.
        getNetDataSubscription = observe(questionInfoInterface.getNetData(qstId, String.valueOf(Constants.ID), Constants.getToken(), Constants.getTime())).subscribe(new Observer<QuestionInfoEntity>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(QuestionInfoEntity questionInfoEntity) {
                mView.showData(questionInfoEntity);
            }
        });
    }

    @Override
    public void addCollection(String qstId) {
        mView.showProgressDialog();
        // Typed as a raw ResponseBody, so the JSON is parsed by hand in onNext instead of being
        // mapped to an entity.
        addCollectionSubscription = observe(questionInfoInterface.addCollection(qstId, String.valueOf(Constants.ID), Constants.getToken(), Constants.getTime())).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // bytes() reads the whole body, and the String constructor decodes it with the
                    // platform default charset.
                    String response = new String(responseBody.bytes());
                    Log.e("TAG", "addCollection onNext: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws if "success" is missing or not a boolean, and the catch
                    // below turns that into a logged stack trace with no view update.
                    Boolean isSuccess = jsonObject.getBoolean("success");
                    // A false flag tells the view nothing, so the icon keeps its old state while
                    // onCompleted still closes the dialog.
                    if (isSuccess) {
                        mView.showCollection(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cancelCollection(String qstId) {
        mView.showProgressDialog();
        cancelCollectionSubscription = observe(questionInfoInterface.cancelCollection(qstId, String.valueOf(Constants.ID), Constants.getToken(), Constants.getTime())).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = new String(responseBody.bytes());
                    Log.e("TAG", "cancelCollection onNext: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean isSuccess = jsonObject.getBoolean("success");
                    if (isSuccess) {
                        // Mirrors addCollection, reporting false so the view shows the item as not
                        // collected.
                        mView.showCollection(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Cancels any request still pending, so its callbacks never reach a view that has been
        // detached.
        super.detachView();
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (addCollectionSubscription != null && !addCollectionSubscription.isUnsubscribed()) {
            addCollectionSubscription.unsubscribe();
        }
        if (cancelCollectionSubscription != null && !cancelCollectionSubscription.isUnsubscribed()) {
            cancelCollectionSubscription.unsubscribe();
        }
    }


    /**
     * All three endpoints are GETs on fixed paths, each taking the user id, token and token time
     * as query parameters.
     */
    private interface QuestionInfoInterface {
        @GET("/webapp/exam/questionInfo")
        Observable<QuestionInfoEntity> getNetData(@Query("qstIds") String qstIds, @Query("userId") String userId, @Query("token") String token, @Query("tokenTime") String timeStamp);

        @GET("/webapp/exam/toFavorite")
        Observable<ResponseBody> addCollection(@Query("qstId") String qstId, @Query("userId") String userId, @Query("token") String token, @Query("tokenTime") String timeStamp);

        @GET("/webapp/exam/notFavorite")
        Observable<ResponseBody> cancelCollection(@Query("qstId") String qstId, @Query("userId") String userId, @Query("token") String token, @Query("tokenTime") String timeStamp);
    }
}
