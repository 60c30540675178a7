/*
 * Declares the record screen's MVP pair: the presenter fetches pages after Frist() creates its
 * service, and the view receives the whole response or an error.
 */
package dfcx.elearning.activity.mepage.record;

import dfcx.elearning.entity.MyAssociatorEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class RecordContract {
    interface Presenter extends BasePresenter<RecordContract.View> {
        /**
         * currentPage is the page number as text; the presenter fixes the page size.
         */
        void getNetRecord(RecordActivity activity, String currentPage);

        void Frist();
    }

    interface View extends BaseView {
        /**
         * 响应成功
         *
         * @param entity 数据
         */
        void onResponse(MyAssociatorEntity entity);

        /**
         * 请求失败
         */
        void onError(String error);
    }
}
