/*
 * Declares the offline registration detail screen's contract: the presenter loads one
 * registration's details and the selectable class list, submits a registration and uploads images,
 * and the view receives one callback per request plus a shared onError for messages.
 */
package dfcx.elearning.activity.mepage.offlineapplydetail;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.OfflineApplyClassListBean;
import dfcx.elearning.entity.OfflineApplyDetailBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.util.HashMap;
import java.util.List;

public class OfflineApplyDetaiContract {

    interface View extends BaseView {
        void onResponse(NetBaseBean<OfflineApplyDetailBean> ooBean);

        void getClassListResponse(NetBaseBean<List<OfflineApplyClassListBean>> ooBean);
        void addOfflineApplyResponse(NetBaseBean ooBean);
        void uploadImageResponse(String responseString);

        void onError(String s);
    }

    interface Presenter extends BasePresenter<View> {
        void uploadHideImage(List<String> images);
        void getOfflineApplyDetail(String classId);
        void getOfflineClassList();
        void addOfflineApply(HashMap<String, String> map);
        void Frist();
    }
}
