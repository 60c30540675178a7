/*
 * Pairs the settings presenter with its view: the activity calls First, then checkVersion or
 * loginOut, and the presenter answers through updataVersion or SSOLoginOut.
 */
package dfcx.elearning.activity.mepage.systemset;

import android.app.Activity;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class SystemSetContract {


    /**
     * First must run before the other two, because they use the interface it creates.
     */
    interface Persenter extends BasePresenter<View>{
       void First();
       void checkVersion(Activity activity,String appName);
       void loginOut(String id);
    }
    interface View extends BaseView{
        void updataVersion(int code,String url);//更新app
        void SSOLoginOut(NetBaseBean netBaseBean);//退出登录
    }


}
