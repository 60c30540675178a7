/*
 * Declares the discover screen's presenter, which loads recommendation data, and its view, which
 * receives either the parsed response or an error message.
 */
package dfcx.elearning.fragment.main.find;

import dfcx.elearning.entity.FindEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class FindContract {
    interface Presenter extends BasePresenter<View> {
        void getNetData();
        void Frist();

    }

    interface View extends BaseView {
        void onError(String error);

        void onResponse(FindEntity response);

    }


}
