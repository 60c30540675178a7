/*
 * Declares both sides of the class-list MVP pair. The view side is what the presenter calls with
 * results and progress; the presenter side is the requests the activity makes. first() must run
 * before the other presenter calls.
 */
package dfcx.elearning.activity.mepage.meclazz;

import dfcx.elearning.entity.MyClassBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.util.List;

public class MeClassContract {

    interface View extends BaseView {
        void showData(NetBaseBean<List<MyClassBean>> model);

        void easyRefreshComplete();

        void certificateApplyResult(String json, int position);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {
        //获取网络数据
        void getNetData(int currentPage, int pageSize, int type);

        //申请证书
        void certificateApply(int classId, int position);

        /**
         * This creates the service that getNetData and certificateApply call through.
         */
        void first();
    }
}
