/*
 * Pairs each presenter request with the view callback that receives its result. getPermission
 * leads to returnPermisson, sendValidation to countDown, and Registered to registeredOnNext.
 */
package dfcx.elearning.activity.mepage.registered;

import dfcx.elearning.entity.LoginEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class RegisteredContract {
    interface Presenter extends BasePresenter<View> {
        void Frist();
        void getPermission();

        //发送验证码
        void sendValidation(String username);

        //注册
        void Registered(String name, String tel, String email, String pwd, String pwd2, String code);

    }

    interface View extends BaseView {
        void registeredOnNext(LoginEntity entity);

        void countDown(String message);

        void returnPermisson(String str);

    }
}
