/*
 * Fetches one page of membership records for the current user and forwards it to the attached
 * view. Frist() creates the Retrofit proxy, and getNetRecord fills a query map with the token,
 * token time, user id, page size and requested page. It subscribes through observe(), sending a
 * success to onResponse and a failure to onError. detachView cancels a request that is still
 * running.
 */
package dfcx.elearning.activity.mepage.record;

import android.util.Log;

import dfcx.elearning.entity.MyAssociatorEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class RecordPresenter extends BasePresenterImpl<RecordContract.View> implements RecordContract.Presenter {
    /**
     * Stays null until Frist() runs, so it must be called before getNetRecord.
     */
    RecordInterface recordInterface;
    private Subscription getNetRecordSubscription;

    @Override
    public void Frist() {
        recordInterface = RetrofitManager.getInstance().create(RecordInterface.class);
    }

    @Override
    public void getNetRecord(RecordActivity activity, String currentPage) {
        HashMap<String, String > map=new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        // The page size is fixed at 10, so page 3 asks for the third group of ten records.
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", currentPage);
        // Only the latest request is kept, and it is the one detachView cancels.
        getNetRecordSubscription = observe(recordInterface.getNetRecord(map))
                .subscribe(new Observer<MyAssociatorEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((RecordContract.View) mView).onError(e.getLocalizedMessage());
                        Log.e("TAG", "会员记录联网失败=" + e);
                    }

                    @Override
                    public void onNext(MyAssociatorEntity entity) {
                        ((RecordContract.View) mView).onResponse(entity);
                    }
                });
    }
    @Override
    public void detachView() {
        super.detachView();
        // Cancelling after detaching stops a late response from calling back into a released view.
        if (getNetRecordSubscription != null && !getNetRecordSubscription.isUnsubscribed()) {
            getNetRecordSubscription.unsubscribe();
        }
    }
    private interface RecordInterface {
        @POST("webapp/user/associatorRecord")
        Observable<MyAssociatorEntity> getNetRecord(@QueryMap HashMap<String, String> map);

    }
}
