/*
 * Loads the exam home for one subject: the subject's exam data and the first page of exam news,
 * and it opens the subject picker dialog. Frist must run first, because both requests go through
 * the Retrofit service it creates. Each request builds its query from baseParams, is wrapped by
 * the inherited observe and delivers either a result or a message to the attached view. The two
 * subscriptions are kept in fields so that detachView can cancel any request still pending.
 */
package dfcx.elearning.fragment.main.test;

import android.content.Context;

import dfcx.elearning.Interface.TestFragmentDialog;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.entity.TestFragmnetEntity;
import dfcx.elearning.test.extract.TestExtractClass;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Exam home: the subject's exam data (subjects, hot and new papers) from /webapp/exam/index, the
 * exam news from /webapp/exam/informationList (first page of 10, orderby 4), and the subject
 * picker of TestExtractClass.
 */
public class TestPresenter extends BasePresenterImpl<TestContract.View> implements TestContract.Presenter {

    /**
     * Null until Frist runs, so both getNet methods depend on that call coming first.
     */
    private TestInterface testInterface;
    private Subscription testInfoSubscription;
    private Subscription testListInfoSubscription;

    @Override
    public void Frist() {
        testInterface = RetrofitManager.getInstance().create(TestInterface.class);
    }

    /**
     * Returns a new map on every call, so getNetTestListInfo can add paging keys without affecting
     * other requests; the numeric user id is sent as its decimal string.
     */
    private static HashMap<String, String> baseParams(String subjectId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("subjectId", subjectId);
        return map;
    }

    @Override
    public void getNetTestInfo(String subjectId, Context context) {
        // The field is replaced on each call, so only the latest info request can be cancelled in
        // detachView.
        testInfoSubscription = observe(testInterface.getTestInfo(baseParams(subjectId)))
                .subscribe(new Observer<TestFragmnetEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getLocalizedMessage can be null for exceptions without a message, and
                        // then the view receives null.
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(TestFragmnetEntity entity) {
                        // A reply counts only if the server flags success and sends a payload;
                        // otherwise the server's own message goes to the view as an error.
                        if (entity.isSuccess() && entity.getEntity() != null) {
                            mView.testInfoResoponse(entity);
                        } else {
                            mView.onError(entity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getNetTestListInfo(String subjectId, Context context) {
        HashMap<String, String> map = baseParams(subjectId);
        // Always page 1 of 10, so the view receives at most the ten newest items in order 4 and
        // never a later page.
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        map.put("orderby", "4");
        testListInfoSubscription = observe(testInterface.getTestListInfo(map))
                .subscribe(new Observer<TestFragmnetEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(TestFragmnetEntity entity) {
                        if (entity.isSuccess() && entity.getEntity() != null) {
                            mView.testListInfoResponse(entity);
                        } else {
                            mView.onError(entity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void TestDialog(Context c, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> beanList) {
        // A new dialog helper is made on each call; the chosen subject id is passed back to the
        // view.
        new TestExtractClass().TestDialog(c, beanList, new TestFragmentDialog.TestDailogCallBack() {
            @Override
            public void TestDialogCallBack(int subjectId) {
                // The picker can answer after the view is gone, so the answer is dropped when no
                // view is attached.
                if (mView != null) {
                    mView.testDialogCallBack(subjectId);
                }
            }

            @Override
            public void NetTestInfo(String examId) {
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers a request that was never started, and isUnsubscribed keeps a
        // finished or already cancelled request from being unsubscribed again.
        if (testInfoSubscription != null && !testInfoSubscription.isUnsubscribed()) {
            testInfoSubscription.unsubscribe();
        }
        if (testListInfoSubscription != null && !testListInfoSubscription.isUnsubscribed()) {
            testListInfoSubscription.unsubscribe();
        }
    }

    private interface TestInterface {
        /**
         * The path starts with a slash, so Retrofit resolves it from the host of the base URL
         * rather than under its path.
         */
        @GET("/webapp/exam/index")
        Observable<TestFragmnetEntity> getTestInfo(@QueryMap HashMap<String, String> params);

        @GET("/webapp/exam/informationList")
        Observable<TestFragmnetEntity> getTestListInfo(@QueryMap HashMap<String, String> params);
    }
}
