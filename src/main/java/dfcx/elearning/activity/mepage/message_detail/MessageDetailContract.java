/*
 * Pairs the message detail screen's view callbacks with its presenter calls. First must precede
 * getDetailData, and results arrive through parseData or requestError.
 */
package dfcx.elearning.activity.mepage.message_detail;

import dfcx.elearning.entity.MessageDetailEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class MessageDetailContract {

    //View 模块
    interface View extends BaseView {
        void parseData(MessageDetailEntity entity);

        void requestError(String msg);
    }

    //Presenter 模块
    interface Presenter extends BasePresenter<View> {
        void getDetailData(String id);

        void First();
    }
}
