/*
 * Pairs the exam screen's view with its presenter: the view asks for subject info and exam
 * articles by subject id, and the presenter replies through the view's response, error and
 * subject-choice callbacks.
 */
package dfcx.elearning.fragment.main.test;

import android.content.Context;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.test.entity.TestFragmnetEntity;

import java.util.List;

public class TestContract {

    interface Presenter extends BasePresenter<View> {
        void getNetTestInfo(String subjectId, Context context);

        void getNetTestListInfo(String subjectId, Context context);

        void TestDialog(Context c, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> beanList);

        void Frist();
    }


    interface View extends BaseView {


        void testInfoResoponse(TestFragmnetEntity entity);

        void onError(String message);

        void testListInfoResponse(TestFragmnetEntity entity);
        void testDialogCallBack(int subject);
    }
}
