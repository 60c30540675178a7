/*
 * Declares both sides of the post-detail screen: the presenter's requests and the view's callbacks
 * that receive each result. Like and comment results arrive as raw JSON strings that the view
 * parses itself.
 */
package dfcx.elearning.clazz.activity.publishdetail;

import dfcx.elearning.clazz.entity.ClassGroupEntity;
import dfcx.elearning.entity.CourseCommentsEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

/**
 * @description: PublishDetailContract接口
 */
public class PublishDetailContract {

    interface View extends BaseView {

        //显示等待框
        void showProgressDialog();

        //关闭等待框
        void exitProgressDialog();

        void showData(ClassGroupEntity groupEntity);

        void addLikeResult(String result);

        void showComment(CourseCommentsEntity courseCommentsEntity);

        void addCommentResult(String result);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The implementation creates its request interface here, so this call comes before any
         * other.
         */
        void frist();

        void getNetData(int id);

        void addLike(int id);

        /**
         * currentPage starts at 1; the view adds each result page to what it already shows.
         */
        void getComment(int id, int currentPage, int pageSize);

        //添加评论
        void addComment(int id,int pCommentId, String content);
    }
}
