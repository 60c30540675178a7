/*
 * Sends the my-course list request for one page and hands the result to the attached view. Frist
 * creates the service from the shared Retrofit manager. getNetData builds the query, including the
 * fixed page size of 10, and keeps the latest subscription so detachView can cancel it.
 */
package dfcx.elearning.activity.mepage.mecourse;

import dfcx.elearning.entity.MeCourseEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

//点击我的课程跳转
public class MeCoursePresenter extends BasePresenterImpl<MeCourseContract.View> implements MeCourseContract.Presenter {
    /**
     * Null until Frist runs. getNetData dereferences it, so calling getNetData first throws a
     * NullPointerException.
     */
    MecourseInterface mecourseInterface;
    private final String TAG = "TAG";
    private Subscription getNetDataSubscription;


    @Override
    public void Frist() {
        mecourseInterface = RetrofitManager.getInstance().create(MecourseInterface.class);
    }

    @Override
    public void getNetData(MeCourseActivity meCourseActivity, String currentPage, String sellType) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("userId", String.valueOf(Constants.ID));
        hashMap.put("sellType", sellType);//类型
        hashMap.put("pageSize", String.valueOf(10));
        hashMap.put("currentPage", String.valueOf(currentPage));

        // Each call overwrites the stored subscription, so detachView cancels only the most recent
        // request.
        getNetDataSubscription = observe(mecourseInterface.getNetData(hashMap)).subscribe(new Observer<MeCourseEntity>() {
            @Override
            public void onCompleted() {  }

            @Override
            public void onError(Throwable throwable) {
                // Errors reach the view only as the throwable's localized message, which can be
                // null.
                mView.onError(throwable.getLocalizedMessage());
            }

            @Override
            public void onNext(MeCourseEntity meCourseEntity) {
                mView.onResponse(meCourseEntity);
            }

        });

    }

    @Override
    public void detachView() {
        super.detachView();
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface MecourseInterface {
        /**
         * The parameters travel in the query string of the POST, not in a request body.
         */
        @POST("webapp/myCourse")
        Observable<MeCourseEntity> getNetData(@QueryMap HashMap<String, String>  hashMap);
    }
}
