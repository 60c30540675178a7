/*
 * Fetches the two levels of wrong-answer data for the view and passes each result or failure back
 * to it. Frist must run first, because it creates the Retrofit interface both requests use; until
 * then that field is null. Both requests send the same token, token time, user id and pointId
 * query map to the same endpoint, and differ only in the type the response is parsed into. The
 * latest subscription of each kind is kept so that detachView, and a new level-two call, can
 * cancel it.
 */
package dfcx.elearning.activity.mepage.testerrortopic;

import android.util.Log;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.entity.TestErrorEntity;
import dfcx.elearning.test.entity.TestErrorSonEntity;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class TestErrorTopicPresenter extends BasePresenterImpl<TestErrorTopicContract.View> implements TestErrorTopicContract.Presenter {
    TestErrorTopicInterface testErrorTopicInterface;
    private Subscription getLevel1DataSubscription;
    private Subscription getLevel2DataSubscription;

    @Override
    public void Frist() {
        // 网络请求
        testErrorTopicInterface = RetrofitManager.getInstance().create(TestErrorTopicInterface.class);
    }

    @Override
    public void getLevel1Data(TestErrorTopicActivity testErrorTopicActivity, String pointId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId", String.valueOf(Constants.ID));
        params.put("pointId", pointId);
        // observe comes from the base presenter; a failure reaches the view as its localized
        // message, and the activity uses it only to close its dialog.
        getLevel1DataSubscription = observe(testErrorTopicInterface.getLevel1Data(params))
                .subscribe(new Observer<TestErrorEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "==我的错题level1请求网络失败==" + e.getMessage());
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(TestErrorEntity testErrorEntity) {
                        mView.parsData(testErrorEntity);
                    }
                });
    }

    @Override
    public void getLevel2Data(int pointId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId", String.valueOf(Constants.ID));
        // pointId is sent as text; for example, group id 5 becomes "5".
        params.put("pointId", String.valueOf(pointId));
        // Cancelling the earlier level-two request keeps a slow older answer from replacing the
        // list for a newer selection.
        if (getLevel2DataSubscription != null && !getLevel2DataSubscription.isUnsubscribed()) {
            getLevel2DataSubscription.unsubscribe();
        }
        getLevel2DataSubscription = observe(testErrorTopicInterface.getLevel2Data(params))
                .subscribe(new Observer<TestErrorSonEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "我的错题level2请求网络失败==" + e.getMessage());
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(TestErrorSonEntity testErrorSonEntity) {
                        mView.showData(testErrorSonEntity);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing here stops pending requests from calling back into a view that has left.
        if (getLevel1DataSubscription != null && !getLevel1DataSubscription.isUnsubscribed()) {
            getLevel1DataSubscription.unsubscribe();
        }
        if (getLevel2DataSubscription != null && !getLevel2DataSubscription.isUnsubscribed()) {
            getLevel2DataSubscription.unsubscribe();
        }
    }

    private interface TestErrorTopicInterface {
        /**
         * Both methods post to this same path; Retrofit parses the reply into a different entity
         * type for each level.
         */
        @POST("webapp/exam/ucExamError")
        Observable<TestErrorEntity> getLevel1Data(@QueryMap HashMap<String, String> params);

        @POST("webapp/exam/ucExamError")
        Observable<TestErrorSonEntity> getLevel2Data(@QueryMap HashMap<String, String> params);
    }
}
