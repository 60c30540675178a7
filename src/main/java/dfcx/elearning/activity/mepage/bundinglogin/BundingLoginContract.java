/*
 * Pairs the bind screen's view callbacks with the presenter operations that drive them: the
 * presenter calls showDialog and dismissDialog around requests, hands raw JSON to parseData and a
 * server message to countDown, and its First() must run before any request method.
 */
package dfcx.elearning.activity.mepage.bundinglogin;

import android.app.Activity;
import android.widget.Button;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class BundingLoginContract {
    interface View extends BaseView {
        void parseData(String result);
        void countDown(String message);

        void showDialog();

        void dismissDialog();
    }

    interface Presenter extends BasePresenter<View> {

        void First();

        void getNetInformation(String type);

        void sendValidation(Activity context, String mobile, Button mButton);

        void sendOldAccount(Activity content, String account, String password, String mobilecode, String userProfileId, String userName, String picimg);

        void senNewAccount(Activity content,String userName, String email, String mobile, String password, String mobileCode, String userProfileId);
    }
}
