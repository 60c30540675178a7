/*
 * Pairs the course download screen's view callbacks with the presenter calls it makes. The view
 * shows loaded data and a progress dialog, and the presenter loads a course by id and starts a
 * download given the chapter list and selected count.
 */
package dfcx.elearning.activity.coursedownload;

import android.content.Context;

import dfcx.elearning.entity.CourseDownloadEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.util.List;

public class CourseDownloadContract {
    interface View extends BaseView {
        void showData(CourseDownloadEntity data);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {
        void getNetData(String courseId);

        void Frist();

        void download(Context mContext, List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> parentKpointDownList, int count);
    }
}
