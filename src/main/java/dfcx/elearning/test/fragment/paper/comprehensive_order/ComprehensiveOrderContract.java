/*
 * Declares both sides of the comprehensive-question screen. The view shows analysis JSON and
 * toasts, and the presenter fetches analysis and saves notes. frist creates what the other
 * presenter calls use, so it must run first.
 */
package dfcx.elearning.test.fragment.paper.comprehensive_order;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.test.entity.bean.QuestionBean;

import java.util.List;

/**
 * 综合题P层接口
 */
public class ComprehensiveOrderContract {
    interface View extends BaseView {
        //显示解析
        void showAnalysis(String data);

        void toast(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        //请求解析
        void requestAnalysis(List<QuestionBean> queryQuestionList);

        //添加笔记
        void addNote(int qstId, String noteContent);

        void frist();
    }
}
