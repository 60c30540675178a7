/*
 * Defines the login screen's presenter and view roles: the presenter sets up the API, runs
 * password login and completes third-party login, and the view shows or hides progress and
 * receives either a login result or an error message.
 */
package dfcx.elearning.activity.mepage.oldloginpage;

import dfcx.elearning.entity.LoginEntity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class LoginPageContract {

    interface Presenter extends BasePresenter<LoginPageContract.View> {
        /**
         * Creates the API client; login and third-party submission depend on it, so it must be
         * called first.
         */
        void Frist();

        void login(LoginPageActivity mContext, String account, String password);

        void onCompleteUnionid(LoginPageActivity mContext, String access_token, String name, String userId, String userIcon, String platformType);
    }

    interface View extends BaseView {
        void showProgressDialog();

        void exitProgressDialog();

        /**
         * The second argument is the platform name passed through from third-party login.
         */
        void onSuccess(NetBaseBean<LoginEntity> result, String name);

        void errorMessage(String message);
    }
}
