/*
 * Declares the practice-history screen's view and presenter pair. The presenter needs First()
 * before getNetData, and it drives the view's progress dialog around each request while passing
 * back the raw JSON reply or an error message.
 */
package dfcx.elearning.activity.mepage.metestrecord;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class MeTestRecordContract {
        interface View extends BaseView {
            void getNetData(String s);

            void onError(String message);

            void showProgressDialog();

            void exitProgressDialog();


        }

        interface Persenter extends BasePresenter<MeTestRecordContract.View> {
            void First();

            void getNetData(int pageSize, int currentPage);

        }

}
