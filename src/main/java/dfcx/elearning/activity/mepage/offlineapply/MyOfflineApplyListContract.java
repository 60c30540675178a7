/*
 * Declares both sides of the offline registration list screen: the presenter fetches one page by
 * size and number, and the view receives the parsed result or an error message.
 */
package dfcx.elearning.activity.mepage.offlineapply;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.OfflineApplyListBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class MyOfflineApplyListContract {
    interface View extends BaseView {
        void onResponse(NetBaseBean<OfflineApplyListBean> ooBean);
        void onError(String resString);
    }

    interface Presenter extends BasePresenter<View> {
        void getTestData(MyOfflineApplyListActivity context, String pageSize, String currentPage);

        void Frist();
    }
}
