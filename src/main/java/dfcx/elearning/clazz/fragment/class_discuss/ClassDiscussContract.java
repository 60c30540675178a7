/*
 * Pairs the discuss screen's view callbacks with its presenter requests. The presenter's fist must
 * run before fistData or addComment, which use the service it creates; a list reply leads the view
 * to call getMemfix, whose lookups end in connectSocket.
 */
package dfcx.elearning.clazz.fragment.class_discuss;

import android.content.Context;

import dfcx.elearning.clazz.entity.ClassDiscussListEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class ClassDiscussContract {

    interface View extends BaseView {

        void fistDataRespsone(ClassDiscussListEntity discussListEntity);

        void errorFistData(String msg);

        void connectSocket(String socketAdress, String prefix);

        void sendMsgSuccess(String string, String userName, String userIcon);
    }


    interface Presenter extends BasePresenter<View> {

        void fist();

        void fistData(String id, String classId, String type, String limit, String page);

        void addComment(String string, String classId, Context context);

        void getMemfix();
    }

}
