package dfcx.elearning.activity.kpointdetails;

import android.app.Activity;
import android.widget.ImageView;

import dfcx.elearning.entity.CoursePlayEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

/**
 * Course package (套餐) detail: load, favourite, comment.
 */
public class KpointDetailsContract {

    interface View extends BaseView {
        void parseData(CoursePlayEntity entity);

        void getNetError(String baseResponse);

        /**
         * A comment was accepted.
         */
        void parseDataComments();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Must be called before any request, because it creates the service they use.
         */
        void First();

        void getNetInitData(Activity activity, String courseId);

        /**
         * On success the icon shows as collected.
         */
        void sendCollention(Activity activity, int courseId, ImageView ivCollection);

        void sendNoCollection(Activity activity, int courseId, ImageView ivCollection);

        void getComments(Activity activity, String courseId, String content, String type, float score);
    }
}
