/*
 * Defines the publish-comment chain between presenter and view. The presenter's getZipImage takes
 * picked ImageItems, and the view's getZipImage takes Files, which the view passes to
 * getUpLoadingImage. The upload reply comes back through upLoadingImage before
 * getPublishGoodCommentData sends the comment. The view can also close itself and show or hide a
 * loading dialog.
 */
package dfcx.elearning.activity.yingxiao.publish_comment;

import com.lzy.imagepicker.bean.ImageItem;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.io.File;
import java.util.List;

public class PublishGoodCommentContract {

    interface Presenter extends BasePresenter<View>{
        public void getZipImage(List<ImageItem> files);

        public void getUpLoadingImage(List<File> filePath);

        public void getPublishGoodCommentData(String orderId, String content, String url);
    }

    interface View extends BaseView{

        public void finishActivity();

        public void getZipImage(List<File> files);

        public void upLoadingImage(String path);

        public void shwoDialog();

        public void dismissDialog();
    }
}
