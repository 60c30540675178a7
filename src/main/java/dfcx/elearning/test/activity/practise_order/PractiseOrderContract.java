/*
 * Declares the sequential-practice contract: the presenter loads numbered pages, resets records,
 * submits answers and keeps an answer-card flag, while the view receives raw JSON replies and
 * progress-dialog toggles.
 */
package dfcx.elearning.test.activity.practise_order;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

/*
 * 功能描述：练习题顺序做题
 */
public class PractiseOrderContract {

    //presenter:连接model和view实现业务逻辑交互
    //model:处理数据相关逻辑(请求服务器获取练习题，管理用户答案等相关动作)
    //view:行为的宣明及实现细节的判定

    //抽象的view
    interface View extends BaseView {
        /**
         * Each of these three receives the server reply as an unparsed JSON string.
         */
        void refreshPractise(String json);

        void parsePractiseData(String json);

        void addQuestionBean(String json);

        void showProgressDialog();

        void exitProgressDialog();

    }

    //抽象的Presenter
    interface Presenter extends BasePresenter<View> {
        //顺序做题点击重置练习记录
        void refreshPractise(int paperId);

        /**
         * currentPage counts from 1, with ten questions per page as the view maps them.
         */
        void getPractiseData(String paperId, int currentPage);

        void submitRecord(int id, int qstId);

        //第一次加载显示进度框
        void frist();

        //设置是不是从答题卡进入的练习页
        void setFromCard(boolean b);

        //判断是不是从答题卡进入的练习页
        boolean isFromCard();
    }
}
