/*
 * Fetches one page of the user's account records through a Retrofit service created in Frist,
 * which must run before getNetData. Each request sends the token, the token time, the user id from
 * Constants.ID, the page number and a fixed page size of 10 as query parameters. The parsed entity
 * goes to the view's onResponse, and the error's localized message goes to onError. The latest
 * subscription is kept so detachView can cancel it.
 */
package dfcx.elearning.activity.mepage.meaccount;

import dfcx.elearning.entity.MeAccountEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeAccountPresenter extends BasePresenterImpl<MeAccountContract.View> implements MeAccountContract.Presenter {
    private final String TAG = "TAG";
    MeAccountInterface meAccountInterface;
    /**
     * Only the latest request is held, since each new one replaces the handle.
     */
    private Subscription getNetDataSubscription;

    @Override
    public void Frist() {
        meAccountInterface = RetrofitManager.getInstance().create(MeAccountInterface.class);
    }

    @Override
    public void getNetData(MeAccountActivity activity, String currentPage) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("userId", String.valueOf(Constants.ID));
        hashMap.put("currentPage", String.valueOf(currentPage));
        // Ten rows per page, so the total page count the server returns, which MeAccountActivity
        // uses to stop load-more, is based on this size.
        hashMap.put("pageSize", String.valueOf("10"));
        getNetDataSubscription = observe(meAccountInterface.getNetData(hashMap)).subscribe(new Observer<MeAccountEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(MeAccountEntity meAccountEntity) {
                mView.onResponse(meAccountEntity);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (null != getNetDataSubscription&&!getNetDataSubscription.isUnsubscribed()){
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface MeAccountInterface {
        /**
         * With no leading slash, Retrofit adds this path to the base URL's path, unlike the SSO
         * endpoints, whose leading "/" resolves from the host root.
         */
        @POST("webapp/myAccount")
        Observable<MeAccountEntity> getNetData(@QueryMap HashMap<String, String> maps);
    }
}
