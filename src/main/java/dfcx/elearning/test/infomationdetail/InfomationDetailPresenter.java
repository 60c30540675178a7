/*
 * Fetches one article's detail and passes it to the view. frist creates the Retrofit service, and
 * getDataNet sends the token, token time and article id and keeps the Subscription. detachView
 * cancels that Subscription if it is still running. On success the entity is logged and handed to
 * parseData; errors are only logged, so the view is left as it was.
 */
package dfcx.elearning.test.infomationdetail;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.entity.InfomationDetailEntity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.LogUtil;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class InfomationDetailPresenter extends BasePresenterImpl<InfomationDetailContract.View> implements InfomationDetailContract.Presenter {
    InfomationDetailInterface detailInterface;
    private Subscription getDataNetSubscription;

    @Override
    public void frist() {
        detailInterface = RetrofitManager.getInstance().create(InfomationDetailInterface.class);
    }

    @Override
    public void getDataNet(String articleId) {
        // Unlike the list presenter, completion does nothing here and there is no progress dialog
        // to close.
        getDataNetSubscription=observe(detailInterface.getDataNet(Constants.getToken(), Constants.getTime(), articleId)).subscribe(new Observer<InfomationDetailEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i("资讯详情获取失败" + e);
            }

            @Override
            public void onNext(InfomationDetailEntity detailEntity) {
                LogUtil.i("资讯详情获取成功" + "==" + detailEntity);
                mView.parseData(detailEntity);

            }
        });

    }


    @Override
    public void detachView() {
        super.detachView();

        if (getDataNetSubscription != null && !getDataNetSubscription.isUnsubscribed()) {
            getDataNetSubscription.unsubscribe();
        }

    }


    private interface InfomationDetailInterface {
        /**
         * Parameters travel in the query string even though the method is POST. The path has no
         * leading slash, so Retrofit resolves it relative to the base URL's path.
         */
        @POST("webapp/exam/informationDetail")
        Observable<InfomationDetailEntity> getDataNet(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("articleId") String articleId);
    }
}
