/*
 * MVP contract for the my-posts screen. The presenter has to run frist() before any request.
 * Delete and like pass a row position through, so the view's result callbacks can update that same
 * row.
 */
package dfcx.elearning.clazz.activity.mypublish;

import dfcx.elearning.clazz.entity.ClassGroupEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class MyPublishContract {
    interface Presenter extends BasePresenter<View> {
        void frist();
        public void getNetData(int classId, int currentPage, int pageSize);
        public void deletePublish(int circleId,int position);

        public void addLike(int targetId,int position);
    }

    interface View extends BaseView {
        void showData(ClassGroupEntity classGroupEntity);
        public void showProgressDialog();
        public void exitProgressDialog();

        /**
         * Both callbacks receive the raw JSON reply body as text.
         */
        public void deleteResult(String string,int position);
        public void addLikeResult(String string ,int position);
    }
}
