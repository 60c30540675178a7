/*
 * Links the answer-card presenter and view: frist sets up the presenter, then orderProblem fetches
 * a paper's card, and the result comes back through orderProblemData.
 */
package dfcx.elearning.test.fragment.practiseansewercard;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.test.entity.PractiseAnsewerCardEntity;

public class PractiseAnsewerCardContract {

    interface Presenter extends BasePresenter<View> {
        //初始化
        void frist();

        //顺序做题
        void orderProblem(String paperId);
    }

    interface View extends BaseView {
        //顺序做题
        void orderProblemData(PractiseAnsewerCardEntity body);
    }
}
