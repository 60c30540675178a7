/*
 * Declares the two sides of the add-question screen: the presenter makes the network calls and
 * reports back through the three View callbacks, and Frist must run before the other presenter
 * methods.
 */
package dfcx.elearning.fragment.main.addquestion;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionTypeEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.util.HashMap;
import java.util.List;

public class AddQuestionContract {

    interface View extends BaseView {

        void questionTypeResponse(QuestionTypeEntity entity);

        void addQuestionResponse(NetBaseBean entity);

        void uploadImageResponse(String filePath);

    }

    interface Presenter extends BasePresenter<View> {
        void Frist();

        void getQuestionTypeList();

        void addQuestion(HashMap<String, String> params);

        void uploadHideImage(List<String> imgPaths);
    }

}
