/*
 * Declares how the account screen and its presenter talk: the presenter builds its service in
 * Frist and fetches a page by number, and the view gets either the parsed response or an error
 * message.
 */
package dfcx.elearning.activity.mepage.meaccount;

import dfcx.elearning.entity.MeAccountEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class MeAccountContract {
    interface View extends BaseView {
        void onError(String message);

        void onResponse(MeAccountEntity meAccountEntity);

    }

    interface Presenter extends BasePresenter<View> {
        void Frist();

        void getNetData(MeAccountActivity activity, String currentPage);
    }
}
