/*
 * Declares the notice-list presenter, which fetches one page by size and page number, and the view
 * that receives the parsed page or an error message.
 */
package dfcx.elearning.activity.notice;

import dfcx.elearning.entity.NoticeListBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class NoticeContract {
    interface Presenter extends BasePresenter<View> {
        void getNoticeList(String pageSize, String currentPage);

        void Frist();
    }

    interface View extends BaseView {
        void onResponse(NoticeListBean entity);

        void onError(String message);

    }
}
