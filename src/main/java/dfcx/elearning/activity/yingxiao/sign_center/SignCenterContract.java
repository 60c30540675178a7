/*
 * Pairs presenter requests with the view callbacks that receive their results. In the presenter,
 * getSignCenterData feeds getSignData, getBtn_sign feeds mySignResponse, and getSignCenterListData
 * feeds signCeneterListData. showDialog and dismissDialog bracket the first two requests.
 */
package dfcx.elearning.activity.yingxiao.sign_center;

import dfcx.elearning.activity.yingxiao.sign_center.entity.SignCenterListEntity;
import dfcx.elearning.clazz.entity.ClassMySignlIstEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class SignCenterContract {
    interface Presenter extends BasePresenter<View> {
        void getSignCenterData(String data);

        void getBtn_sign();

        void getSignCenterListData();

        void getSignScoreData();
    }

    interface View extends BaseView {
        void showDialog();

        void dismissDialog();

        void getSignData(ClassMySignlIstEntity.EntityBean entity);

        void mySignResponse(boolean boo);

        void signCeneterListData(SignCenterListEntity.EntityBean entity);
    }
}
