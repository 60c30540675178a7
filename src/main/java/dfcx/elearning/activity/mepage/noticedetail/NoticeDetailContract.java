package dfcx.elearning.activity.mepage.noticedetail;

import dfcx.elearning.entity.MessageDetailEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class NoticeDetailContract {

    interface View extends BaseView {
        /**
         * A notice has the same shape as a system message: content.title and content.content.
         */
        void parseData(MessageDetailEntity entity);

        void requestError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Must be called before getDetailData, because it creates the service the request uses.
         */
        void First();

        void getDetailData(String noticeId);
    }
}
