/*
 * Declares the exam-list screen's view and presenter pair. Frist() must run to create the service
 * before getTestData, and the result of each request comes back through the view's onResponse or
 * onError.
 */
package dfcx.elearning.activity.mepage.metest;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.TestListBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class MeTestContract {

        interface View extends BaseView{

            void onResponse(NetBaseBean<TestListBean> baseBean);

            void onError(String message);


        }

        interface Presenter extends BasePresenter<MeTestContract.View>{

            void Frist();

            void getTestData(MeTestActivity mContext,int state,String pageSize,String currentPage);

        }
}
