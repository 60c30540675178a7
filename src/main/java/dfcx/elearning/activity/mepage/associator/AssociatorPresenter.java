/*
 * Fetches membership data for the current user and hands it to the view. First builds the Retrofit
 * service that getNetAssociator calls, so calling them out of order fails on a null service. The
 * result goes to parseData on success, to a toast when the server reports failure, and to
 * requestError on a network error. detachView cancels a request that is still pending.
 */
package dfcx.elearning.activity.mepage.associator;

import android.util.Log;

import dfcx.elearning.entity.MyAssociatorEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * describe：开通会员逻辑实现
 */
public class AssociatorPresenter extends BasePresenterImpl<AssociatorContract.View> implements AssociatorContract.Presenter {
    AssociatorInterface associatorInterface;
    private final String TAG = "URL";
    private Subscription getNetAssociatorSubscription;

    @Override
    public void First() {
        associatorInterface = RetrofitManager.getInstance().create(AssociatorInterface.class);
    }



    @Override
    public void getNetAssociator() {

       // The token, token time and user id come from shared constants. Each call overwrites the
       // subscription field, so detachView can cancel only the latest request.
       getNetAssociatorSubscription = observe(associatorInterface.getNetAssociator(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID)))
                .subscribe(new Observer<MyAssociatorEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "获取会员类型和开通记录联网失败==" + e.getLocalizedMessage());
                        mView.requestError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(MyAssociatorEntity message) {
                        // A reply can arrive without error yet carry success false. In that case
                        // only the server's message is shown and the view is not updated.
                        if (message.isSuccess()) {
                            mView.parseData(message);
                        } else {
                            Utils.setToast(message.getMessage());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Skips the cancel when no request was made or the request already finished.
        if (getNetAssociatorSubscription!= null && !getNetAssociatorSubscription.isUnsubscribed()){
            getNetAssociatorSubscription.unsubscribe();
        }
    }

    private interface AssociatorInterface{
        @POST("webapp/user/associator")
        Observable<MyAssociatorEntity> getNetAssociator(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("userId") String userId);
    }
}
