/*
 * Declares the two interfaces that the error-topic screen and its presenter talk through. The
 * presenter must be set up with Frist, then fetches level-one and level-two data, and returns
 * results or failures through the three view callbacks.
 */
package dfcx.elearning.activity.mepage.testerrortopic;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.test.entity.TestErrorEntity;
import dfcx.elearning.test.entity.TestErrorSonEntity;

public class TestErrorTopicContract {

    interface View extends BaseView {
        // 请求网络失败
        void onError(String error);

        // 解析第一层数据
        void parsData(TestErrorEntity testErrorEntity);

        // 挨着解析第二层数据
        void showData(TestErrorSonEntity testErrorSonEntity);
    }

    interface Presenter extends BasePresenter<View> {
        // 第一次加载
        void Frist();

        // 根据分类获取第一层课程试题数据
        void getLevel1Data(TestErrorTopicActivity testErrorTopicActivity, String pointId);

        // 根据第一层数据获取第二层数据
        void getLevel2Data(int pointId);
    }
}
