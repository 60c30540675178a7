/*
 * Declares the profile screen's contract: the presenter loads, uploads an avatar and submits field
 * maps; the view toasts, hides the keyboard and hears whether an update succeeded.
 */
package dfcx.elearning.activity.mepage.personalsetting;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.io.File;
import java.util.Map;

import retrofit2.http.QueryMap;

public class HideImageContract {
    interface Presenter extends BasePresenter<View> {

        void first();
        void uploadHideImage(File imageFile);

        void personalModify(@QueryMap Map<String, String> map);
    }

    interface View extends BaseView {
        void finish();

        void toast(String string);
        void hideSoftInput();
        void updateInfoSuccess();
        void updateInfoError();
    }
}
