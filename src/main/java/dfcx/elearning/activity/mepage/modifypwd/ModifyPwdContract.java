/*
 * Defines the two-way contract between the password screen and its presenter: the presenter
 * methods that send requests and the view callbacks that receive their outcomes.
 */
package dfcx.elearning.activity.mepage.modifypwd;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class ModifyPwdContract {
    interface View extends BaseView {
         void modifyOnResponse(NetBaseBean bean);
         void emailOnResponse(boolean success, String message);

    }

    interface Presenter extends BasePresenter<View> {
        void Frist();
        void modifyPwd(String oldpwd, String newpwd, String confirmNewpwd);
        void changePwd(String token, String password);
        void emailPwd(ModifyPwdActivity activity, String oldPwd,
                      String onePwd, String twoPwd);

    }
}
