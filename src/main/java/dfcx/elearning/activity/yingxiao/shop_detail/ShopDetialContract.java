package dfcx.elearning.activity.yingxiao.shop_detail;

import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopDetailEntity;
import dfcx.elearning.entity.CourseCommentsEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

/**
 * Goods detail: the item, its first comments and the check before ordering.
 */
public class ShopDetialContract {

    interface View extends BaseView {
        void showProgress();

        void hideProgress();

        void loadDataEntity(ShopDetailEntity.EntityBean entity);

        void loadCommentData(CourseCommentsEntity.EntityBean entity);

        /**
         * The order may go ahead; entity is the server's answer text.
         */
        void commentVerify(String entity);
    }

    interface Presenter extends BasePresenter<View> {
        void getShopDetailData(String id);

        void getCommentList(String id, int pageSize);

        void getCommentVerify(String id, String count, String number);
    }
}
