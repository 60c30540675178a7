/*
 * Defines the pairing between the answer screen and its presenter: the presenter loads a paper,
 * holds its question list, submits answers and adds or removes question favorites. It reports back
 * through the View callbacks for parsed data, favorite results, dialog dismissal and errors.
 */
package dfcx.elearning.test.activity.answer;

import android.app.Dialog;

import dfcx.elearning.entity.AnswerBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.util.List;

public class AnswerContract {

    /**
     * Callbacks the presenter calls on its attached view; favorite results arrive as the server
     * reply turned into JSON text.
     */
    interface View extends BaseView {

        void parseData(NetBaseBean<AnswerBean> bean);

        void addCollection(String s);

        void cancelCollection(String s);

        void exitProgressDialog();

        void onError(String e);
    }

    interface Presenter extends BasePresenter<View> {

        void getexamPaperTimedData(AnswerActivity activity, String paperId);

        void getNetData(String url, String paperId, String examId, String classId);

        void dataPaperMiddleList(List<QstMiddleListBean> paperMiddleList);

        void submitExamPaper(AnswerActivity activity, String url,
                             int optype, int type, int paperId, String paperName,
                             int classId, int testTime, int epId,
                             long currentTime, Dialog dialog, int fromActivity);


        void addCollection(String s);

        void cancelCollection(String s);

        void first();
    }

}
