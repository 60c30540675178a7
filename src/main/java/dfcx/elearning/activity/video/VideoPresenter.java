/*
 * Presenter for the video screens; all its behaviour comes unchanged from BasePresenterImpl.
 */
package dfcx.elearning.activity.video;

import dfcx.elearning.mvp.BasePresenterImpl;

public class VideoPresenter extends BasePresenterImpl<VideoContract.View> implements VideoContract.Presenter {
}
