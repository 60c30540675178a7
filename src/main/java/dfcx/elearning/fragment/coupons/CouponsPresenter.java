/*
 * Fetches one page of the user's coupon records from the webapp/myCouPon endpoint and hands the
 * parsed result to the attached view. Frist must be called before getNetData, since only Frist
 * builds the Retrofit service. Each getNetData call builds a fresh parameter map, subscribes, and
 * forwards either the entity to onResponse or the error text to onError. Only the most recent
 * subscription is kept, and detachView cancels it if it is still active.
 */
package dfcx.elearning.fragment.coupons;

import android.content.Context;
import android.util.Log;

import dfcx.elearning.entity.MeCouPonsEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CouponsPresenter extends BasePresenterImpl<CouponsContract.View> implements CouponsContract.Presenter {
    private Subscription getNetDataSubscription;

    @Override
    public void getNetData(Context context, String currentPage, String status) {
        HashMap<String, String> map = new HashMap<>();
        // The token, its time and the user id are read from Constants on every call, so a changed
        // login is used at the next request.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("currentPage", currentPage);
        // The page size is fixed at 10 here; the fragments only choose the page number and status.
        map.put("pageSize", String.valueOf(10));
        map.put("status", status);
        // Replaces the previous reference, so an earlier request that is still running is no
        // longer cancelled by detachView.
        getNetDataSubscription = observe(couponsInterface.getNetData(map))
                .subscribe(new Observer<MeCouPonsEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes only the exception's localized message, which Java allows to be
                        // null.
                        mView.onError(e.getLocalizedMessage());
                        Log.e("TAG", "获取优惠券使用记录联网失败");
                    }

                    @Override
                    public void onNext(MeCouPonsEntity meCouPonsEntity) {
                        mView.onResponse(meCouPonsEntity);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels the latest request so that its callbacks above stop reaching mView.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed())
            getNetDataSubscription.unsubscribe();
    }

    /**
     * Null until Frist runs; getNetData uses it without a null check.
     */
    CouponsInterface couponsInterface;

    @Override
    public void Frist() {
        couponsInterface = RetrofitManager.getInstance().create(CouponsInterface.class);
    }

    private interface CouponsInterface {
        @POST("webapp/myCouPon")
        Observable<MeCouPonsEntity> getNetData(@QueryMap HashMap<String, String> map);
    }
}
