/*
 * Declares the view and presenter roles of the user page as package-private interfaces. After
 * Frist sets it up, the presenter has one request method per remote call, and each result returns
 * through the matching View callback.
 */
package dfcx.elearning.fragment.main.me;

import dfcx.elearning.entity.CheckSignBean;
import dfcx.elearning.entity.MyMessageListEntity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.UserInfoBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class MeContract {
    interface View extends BaseView{
        void messageResponse(String s);
        void hideResponse(NetBaseBean<UserInfoBean> content);
        void checkNewMsgResponse(MyMessageListEntity entity);
        void signResponse(NetBaseBean entity);
        void checkSignResponse(CheckSignBean entity);
    }
    interface Presenter extends BasePresenter<View>{
        void Frist();
        void getNetHide();
        void getnetMessage();
        void checkNewMsg();
        void sign();
        void checkSign();
    }
}
