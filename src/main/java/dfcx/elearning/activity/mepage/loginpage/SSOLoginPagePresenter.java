/*
 * Makes the two network calls behind SSO login through a Retrofit service built in Frist, which
 * must run first. getSSOUrl posts to the URI endpoint and hands the response to getSSOUrlSuccess.
 * SSOLogin sends the ticket as a "tk" query parameter to the student login endpoint and returns
 * the response with that same ticket to the view. Errors go to the view's error callbacks without
 * the exception. Both calls store their subscription in one field, which detachView cancels.
 */
package dfcx.elearning.activity.mepage.loginpage;

import dfcx.elearning.entity.LoginEntity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SSOLoginPagePresenter extends BasePresenterImpl<SSOLoginPageContract.View> implements SSOLoginPageContract.Presenter {

    private final String TAG = "URL";
    SSOLoginPageInterface ssoLoginPageInterface;
    /**
     * Shared by both requests, so starting one replaces the handle to the other and only the
     * latest is cancelled on detach.
     */
    private Subscription loginSubscription;

    @Override
    public void Frist() {
        ssoLoginPageInterface = RetrofitManager.getInstance().create(SSOLoginPageInterface.class);
    }

    @Override
    public void getSSOUrl() {
        loginSubscription = observe(ssoLoginPageInterface.getSSOUrl()).subscribe(new Observer<NetBaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.getSSOUrlError();
            }

            @Override
            public void onNext(NetBaseBean bean) {
                mView.getSSOUrlSuccess(bean);
            }
        });
    }

    @Override
    public void SSOLogin(String tk) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tk", tk);
        loginSubscription = observe(ssoLoginPageInterface.SSOLogin(map)).subscribe(new Observer<NetBaseBean<LoginEntity> >() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.getSSOLoginError();
            }

            @Override
            public void onNext(NetBaseBean<LoginEntity>  bean) {
                // tk is captured from the method argument, so the view gets the ticket that
                // produced this response.
                mView.getSSOLoginSuccess(bean,tk);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing a pending request stops RxJava from delivering its response after the view
        // is detached.
        if (null != loginSubscription && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }

    }

    private interface SSOLoginPageInterface {
        @POST("/dfedu/student/login/getSSOUri")
        Observable<NetBaseBean> getSSOUrl();

        @POST("/dfedu/student/login/studentLogin")
        Observable<NetBaseBean<LoginEntity> > SSOLogin(@QueryMap HashMap<String, String> maps);
    }
}
