/*
 * Pairs the integral detail presenter with its view. The view asks for a page by its number as a
 * string, and the presenter shows and hides the loading dialog around each request and delivers
 * results through setJiFenData.
 */
package dfcx.elearning.activity.yingxiao.jifen_detail;

import dfcx.elearning.activity.yingxiao.jifen_detail.entity.JiFenEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class JiFenDetialContract {

    interface Presenter extends BasePresenter<View> {

        public void getJiFenDetail(String currentPage);
    }

    interface View extends BaseView {

        public void setJiFenData(JiFenEntity.EntityBean jiFenEntity);

        public void showDialog();

        public void dimissDialog();
    }

}
