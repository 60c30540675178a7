/*
 * Declares the calls between the SSO login screen and its presenter. The presenter offers Frist,
 * getSSOUrl and SSOLogin, and the view gets back the page address, the login result together with
 * its ticket, or an error.
 */
package dfcx.elearning.activity.mepage.loginpage;

import dfcx.elearning.entity.LoginEntity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class SSOLoginPageContract {

    interface View extends BaseView {

        void getSSOUrlSuccess(NetBaseBean bean);


        void getSSOUrlError();

        void getSSOLoginSuccess(NetBaseBean<LoginEntity>  bean,String tk);

        void getSSOLoginError();
    }

    interface Presenter extends BasePresenter<View> {
        void Frist();

        void getSSOUrl();

        void SSOLogin(String tk);
    }
}
