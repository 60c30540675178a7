/*
 * Defines the two sides of the course-details screen. The Presenter takes requests from the
 * screen, such as loading course data, collecting, commenting and playing courseware. The View
 * receives the results and loading-state calls back.
 */
package dfcx.elearning.activity.coursedetails;

import android.app.Activity;
import android.widget.EditText;

import dfcx.elearning.entity.CoursePlayBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class CourseDetailsContract {
    /**
     * The course id is typed as an int for collection calls but as a String elsewhere, so callers
     * convert between the two.
     */
    interface Presenter extends BasePresenter<View> {
        void getNetInitData(Activity context, String courseid, String userid, String appid);
        void sendCollention(int courseid);
        void sendNoCollection(int courseid);
        void courseComplete(String courseid, String userid);
        void shareCourseComplete();
        void CommentsPresenter(String courseid, String userid,
                               String comment, EditText mRemark, float mScore);
        void isOkComment(String userid);
        void coursewarePlay(String courseid, String coursewareid,String userid);

        void classPlayer(String courseid, String coursewareid, String linkName, String classid, String typeID);
    }

    interface View extends BaseView {
        /**
         * Receives the parsed course data that the Presenter's getNetInitData request produces.
         */
        void getNetInitData(CoursePlayBean moduleBean);
        void successCollection();
        void successCancelColl();
        void isOkComment();
        void showLoading();
        void hideLoading();
    }
}
