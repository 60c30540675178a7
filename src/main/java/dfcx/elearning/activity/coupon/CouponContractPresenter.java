/*
 * Fetches the coupon lists and submits coupon claims over HTTP through the Retrofit interface at
 * the bottom, reporting progress and results to the attached view. Each request sends token and
 * tokenTime from Constants as query parameters; the claim also sends the user id and the coupon
 * ids. Both chains show loading on subscribe and hide it on termination, checking mView for null.
 * Each keeps its Subscription so detachView can cancel any request still running.
 */
package dfcx.elearning.activity.coupon;

import android.util.Log;

import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.CouponHomeEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponContractPresenter extends BasePresenterImpl<CouponContract.View>
        implements CouponContract.Presenter {

    /**
     * Holds only the latest claim request; a newer call overwrites it, so detachView cancels the
     * most recent one.
     */
    private Subscription commentsPresenterSubscription;
    private Subscription getNetInitDataSubscription;

    public CouponContractPresenter() {
    }

    @Override
    public void getCouponDateList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // The list request is wrapped by the inherited observe, while the claim request below sets
        // the io and main-thread schedulers itself.
        getNetInitDataSubscription = observe(RetrofitManager.getInstance().create(CouponContractInterface.class)
                .getReceiveListData(map))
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
                .subscribe(new Observer<CouponHomeEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; apart from hideLoading, the view gets no
                        // callback.
                        Log.e("TAG", "介绍的Fragment联网失败==" + e);
                    }

                    @Override
                    public void onNext(CouponHomeEntity couponEntity) {
                        // A response whose success flag is false shows a toast saying the coupon
                        // was already claimed, even for this list request.
                        if (couponEntity.isSuccess()) {
                            mView.onCouponContract(couponEntity);
                        } else {
                            ToastUtil.showShort("优惠券已领取");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public void getCouponReceive(String entity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // Constants.ID is sent as the user id; the activity only calls this when it is nonzero.
        map.put("userId", String.valueOf(Constants.ID));
        // Holds one coupon id or several joined by commas, as built in CouponHomeActivity.
        map.put("couponIds", entity);
        commentsPresenterSubscription = RetrofitManager.getInstance().create(CouponContractInterface.class)
                .getReceiveData(map)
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
                .subscribe(new Observer<CouponHomeEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "介绍的Fragment联网失败==" + e);
                    }

                    @Override
                    public void onNext(CouponHomeEntity couponEntity) {
                        if (couponEntity.isSuccess()) {
                            // Only the received-coupon list inside the response entity is passed
                            // to the view.
                            mView.onCouponContractGet(couponEntity.getEntity().getReceivedCoupon());
                        } else {
                            ToastUtil.showShort("优惠券已领取");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

    }


    @Override
    public void detachView() {
        super.detachView();
        if (commentsPresenterSubscription != null && !commentsPresenterSubscription.isUnsubscribed()) {
            commentsPresenterSubscription.unsubscribe();
        }
        if (getNetInitDataSubscription != null && !getNetInitDataSubscription.isUnsubscribed()) {
            getNetInitDataSubscription.unsubscribe();
        }
    }

    /**
     * Both endpoints send the parameter map as URL query parameters, the POST included. The list
     * path starts with a slash, so Retrofit resolves it from the host root; the receive path
     * resolves relative to the base URL.
     */
    public interface CouponContractInterface {
        @GET("/webapp/coupon/all")
        Observable<CouponHomeEntity> getReceiveListData(@QueryMap HashMap<String, String> param);

        @POST("webapp/coupon/receive")
        Observable<CouponHomeEntity> getReceiveData(@QueryMap HashMap<String, String> param);
    }
}
