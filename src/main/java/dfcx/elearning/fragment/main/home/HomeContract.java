/*
 * Declares the home screen's view and presenter roles: the presenter fetches the banner and three
 * course lists, and the view receives each result or an error.
 */
package dfcx.elearning.fragment.main.home;

import dfcx.elearning.entity.HomeCourseEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class HomeContract {
    interface View extends BaseView {

        void onError(String error);

        void onBannerResponse(String entity);

        void onFreeResponse(HomeCourseEntity entity, int flag);
    }

    interface Presenter extends BasePresenter<View> {

        void Frist();
        //获取轮播图
        void homeBanner();

        //免费
        void homeFree();

        //好评
        void homeGood();

        //热门
        void homeHot();
    }
}
