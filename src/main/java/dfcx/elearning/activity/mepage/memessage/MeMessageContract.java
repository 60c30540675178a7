/*
 * Declares the message-list screen's two sides: the presenter loads pages, shows the delete dialog
 * and sends requests, and the view receives a page, an error text or a deleted row's position.
 */
package dfcx.elearning.activity.mepage.memessage;

import dfcx.elearning.entity.MyMessageListEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class MeMessageContract {
    interface Presenter extends BasePresenter<MeMessageContract.View> {


        void Frist();

        void getNetData(MeMessageActivity meMessageActivity, String currentPage);

        void popupWindow(MeMessageActivity meMessageActivity, int id, int position);
    }

    interface View extends BaseView{

        void onResponse(MyMessageListEntity response);

        void onError(String error);

        void onResposnRemove(int position);

    }
}
