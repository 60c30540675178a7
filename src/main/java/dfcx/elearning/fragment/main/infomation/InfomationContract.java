/*
 * Declares the view and presenter interfaces linking the information list fragment to its
 * presenter, which fetches a page of articles by subject and sort.
 */
package dfcx.elearning.fragment.main.infomation;

import dfcx.elearning.entity.InfomationEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class InfomationContract {
    interface View extends BaseView{

        void onResponse(InfomationEntity result);

        void onError(String s);
    }

    interface Presenter extends BasePresenter<View>{

        void getNetData(String page,int subjectId,int sort);

        void Frist();
    }
}
