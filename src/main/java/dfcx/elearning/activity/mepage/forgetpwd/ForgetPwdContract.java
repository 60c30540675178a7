/*
 * Frist sets up the presenter and must run before the code request and the final check; the view
 * adds nothing to BaseView.
 */
package dfcx.elearning.activity.mepage.forgetpwd;

import android.app.Activity;
import android.widget.Button;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class ForgetPwdContract {
    interface Presenter extends BasePresenter<View> {
        void Frist();

        void forgetRegistered(Activity activity, String etForgetText1, String etForgetValidationText);

        void forgetValidation(Activity activity, String mobile, Button button);
    }

    interface View extends BaseView {
    }
}
