package dfcx.elearning.activity.yingxiao.comment_list;

import dfcx.elearning.activity.yingxiao.comment_list.entity.ShopCommentEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class CommentListContract {
    /**
     * dismessDialog is called on both success and error. onSuccess is called only when the
     * response reports success, and onFailure otherwise.
     */
    interface View extends BaseView {
        void showDialog();

        void dismessDialog();

        void onSuccess(ShopCommentEntity.EntityBean entity);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取晒单列表
         */
        void getCommentListData(String otherId, int currentPager, int countPager, int type);
    }
}
