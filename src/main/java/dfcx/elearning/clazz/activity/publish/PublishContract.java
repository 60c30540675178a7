/*
 * Pairs the publish view and presenter: the view takes toast for errors and rejections and onNext
 * for success, and the presenter offers Frist for setup and uploadHideImage for the image path.
 */
package dfcx.elearning.clazz.activity.publish;

import com.lzy.imagepicker.bean.ImageItem;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.util.ArrayList;

public class PublishContract {
    interface View extends BaseView {

        void toast(String strs);

        void onNext(String result);
    }

    interface Presenter extends BasePresenter<View> {

        void uploadHideImage(ArrayList<ImageItem> images,String strContext,int classId,int type);

        void Frist();
    }
}
