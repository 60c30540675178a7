/*
 * Pairs the membership page's presenter and view. The presenter creates its service in First, then
 * getNetAssociator reports to parseData or requestError.
 */
package dfcx.elearning.activity.mepage.associator;

import dfcx.elearning.entity.MyAssociatorEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

/**
 * describe：开通会员契约类
 */
public class AssociatorContract{

    interface Presenter extends BasePresenter<AssociatorContract.View> {
        void getNetAssociator();
        void First();
    }

    interface View extends BaseView{
        void parseData(MyAssociatorEntity message);
        void requestError(String message);
    }
}
