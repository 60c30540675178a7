package dfcx.elearning.clazz.activity.classlist;

import dfcx.elearning.entity.NeedDealtBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.util.List;

/**
 * Contract of the to-do list screen: the classes the user is still studying, page by page.
 */
public interface NeedDealtContract {

    interface View extends BaseView {
        /**
         * Called only for a result code of 0.
         */
        void onResponse(NetBaseBean<List<NeedDealtBean>> listNetBaseBean);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Creates the request service; must run before getNetClassList.
         */
        void Frist();

        /**
         * currentPage is 1-based.
         */
        void getNetClassList(int currentPage, int pageSize);
    }
}
