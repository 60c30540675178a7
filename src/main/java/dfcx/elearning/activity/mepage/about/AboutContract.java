/*
 * Defines the about screen's MVP pair: the view receives the response JSON, and the presenter must
 * run Frist before getNetData.
 */
package dfcx.elearning.activity.mepage.about;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class AboutContract {

    interface View extends BaseView {

        void responseData(String data);

    }

    interface Presenter extends BasePresenter<View> {
        void Frist();

        void getNetData();
    }


}
