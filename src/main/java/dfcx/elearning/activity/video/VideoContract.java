/*
 * Empty MVP contract for the video screens; neither the view nor the presenter adds methods.
 */
package dfcx.elearning.activity.video;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class VideoContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }

}
