/*
 * Declares both sides of the comment list screen. Frist prepares the presenter before it fetches a
 * page of comments, and the view then receives either the parsed response or an error message.
 */
package dfcx.elearning.fragment.course.coursecomments;

import dfcx.elearning.entity.CourseCommentsBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class CourseCommentsContract {

    interface Presenter extends BasePresenter<View> {
        /*评论列表*/
        void getNetData(String courseId,String page,int type);
        void Frist();
    }

    interface View extends BaseView{

        /*获取评论列表*/
        void onResponse(NetBaseBean<CourseCommentsBean> mCommentsBean);

        void onError(String result);
    }
}
