/*
 * Fetches the user's coupon summary over Retrofit and passes successful results to the attached
 * view. Frist builds the service from the shared RetrofitManager and must run before netData.
 * netData sends the user's token, time, id and paging values as query parameters. The subscription
 * is kept so detachView can cancel a request still in progress.
 */
package dfcx.elearning.activity.mepage.mecoupons;

import android.util.Log;

import dfcx.elearning.entity.MeCouPonsEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class MeCouponsPresenter extends BasePresenterImpl<MeCouponsContract.View> implements MeCouponsContract.Presenter {
    MeCouponsInterface meCouponsInterface;
    private final String TAG = "URL";
    private Subscription netDataSubscription;


    @Override
    public void Frist() {
        meCouponsInterface = RetrofitManager.getInstance().create(MeCouponsInterface.class);
    }

    @Override
    public void netData() {
        // This URL string is only written to the log. Retrofit builds the actual request from the
        // interface path and the map below.
        String stringUrl = "https://elearning.example/edu//webapp/myCouPon?userId=" + Constants.ID +
                "&status=1&pageSize=1&currentPage=10";
        Log.i(TAG, "MeCouponsActivity=我的优惠券=netData: " + stringUrl);
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("token", Constants.getToken());
        stringMap.put("tokenTime", Constants.getTime());
        stringMap.put("userId", String.valueOf(Constants.ID));
        stringMap.put("status", String.valueOf(1));
        stringMap.put("pageSize", String.valueOf(1));
        stringMap.put("currentPage", String.valueOf(10));

        // Keeping the Subscription lets detachView stop delivery of a response that arrives late.
        netDataSubscription = observe(meCouponsInterface.netData(stringMap)).subscribe(new Subscriber<MeCouPonsEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged and the view is not told, so its counters keep their
                // previous text.
                Log.e("TAG", "联网获取优惠券数据失败==" + e);
            }

            @Override
            public void onNext(MeCouPonsEntity bean) {
                // When a response has success set to false, its message is shown as a toast
                // instead of updating the view.
                if (bean.isSuccess()) {
                    mView.onResponse(bean);
                } else {
                    Utils.setToast(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribes only when a request was made and is still live, so detaching before netData
        // or after completion does nothing here.
        if (null != netDataSubscription && !netDataSubscription.isUnsubscribed()) {
            netDataSubscription.unsubscribe();
        }
    }

    private interface MeCouponsInterface {
        /**
         * Because the map is bound with QueryMap, the parameters travel in the URL query even
         * though the method is POST.
         */
        @POST("webapp/myCouPon")
        Observable<MeCouPonsEntity> netData(@QueryMap HashMap<String, String> map);
    }
}
