/*
 * Declares the collection screen's presenter and view. The presenter fetches a page of collected
 * items by type and page number, or cancels a collection by course id. The view receives either an
 * error message or the reply along with a type string.
 */
package dfcx.elearning.activity.mepage.mycollection;

import dfcx.elearning.entity.MeCollectionBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.util.List;

public class MyCollectionContract {
    interface Presenter extends BasePresenter<View> {

        void Frist();

        void getNetData(MyCollectionActivity myCollectionActivity, String type, String page);

        void cancelCollection(MyCollectionActivity myCollectionActivity, String courseId);

    }

    interface View extends BaseView {

        void onError(String errorMsg);

        void onResponse(NetBaseBean<List<MeCollectionBean>> netBaseBean, String type);

    }
}
