/*
 * Sends the class-detail, enrol and cancel-enrol requests for the screen and hands each reply to
 * the matching view method. first() creates the Retrofit service and has to be called before any
 * request. Each request shows the progress dialog and sends the class id as courseId in a map that
 * CommonParams.getParams also receives. The dialog closes on reply, completion or error. All three
 * requests share one subscription field, which detachView cancels if it is still active.
 */
package dfcx.elearning.clazz.activity.classdetails;

import android.util.Log;

import dfcx.elearning.entity.ClassDetailBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ClassDetailPresenter extends BasePresenterImpl<ClassDetailContract.View> implements ClassDetailContract.Persenter {
    private ClassDetailInterface classDetailInterface;
    /**
     * Holds whichever request was started last; an earlier request still in flight is no longer
     * referenced here.
     */
    private Subscription subscriptionGetNetData;

    @Override
    public void first() {
        classDetailInterface = RetrofitManager.getInstance().create(ClassDetailInterface.class);
    }


    /**
     * 获取后台数据
     *
     * @param classId
     */
    @Override
    public void getNetData(int classId) {
        Log.i("TAG", ":课程id：" + classId + ":" + Constants.ID);
        mView.showProgressDialog();
        // courseId carries the class id as text; for example, class 42 is sent as "42".
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(classId));
        CommonParams.getParams(params);
        subscriptionGetNetData = observe(classDetailInterface.getNetData(params)).subscribe(new Observer<NetBaseBean<ClassDetailBean>>() {
            @Override
            public void onCompleted() {
                // On success exitProgressDialog runs twice, once from onNext and once here, so the
                // view's dismiss has to tolerate a repeated call.
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged and the dialog closed; the view gets no showData call, so
                // it keeps its previous content.
                Log.e("TAG", "onError: 班级详情 " + e.toString());
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(NetBaseBean<ClassDetailBean> netBaseBean) {
                // showData does its own result-code check, so any reply is passed through.
                mView.showData(netBaseBean);
                mView.exitProgressDialog();

            }
        });
    }

    /**
     * 报名
     *
     * @param classId
     */
    @Override
    public void signUp(int classId) {
        mView.showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(classId));
        CommonParams.getParams(params);
        subscriptionGetNetData = observe(classDetailInterface.signUp(params)).subscribe(new Observer<NetBaseBean>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 班级详情 " + e.toString());
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(NetBaseBean netBaseBean) {
                // The view decides from the result code whether to reload the details.
                mView.signUp(netBaseBean);
                mView.exitProgressDialog();
            }
        });
    }

    /**
     * 取消报名
     *
     * @param classId
     */
    @Override
    public void cancelSign(int classId) {
        mView.showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(classId));
        CommonParams.getParams(params);
        subscriptionGetNetData = observe(classDetailInterface.cancelSign(params)).subscribe(new Observer<NetBaseBean>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 班级详情 " + e.toString());
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(NetBaseBean netBaseBean) {
                // Same handling as signUp: the view reads the result code and reloads on success.
                mView.cancelSign(netBaseBean);
                mView.exitProgressDialog();
            }
        });
    }


    @Override
    public void detachView() {
        super.detachView();
        // The view is detached first, then the latest request is cancelled if it has not finished.
        if (null != subscriptionGetNetData && !subscriptionGetNetData.isUnsubscribed()) {
            subscriptionGetNetData.unsubscribe();
        }
    }

    /**
     * Each endpoint sends the map as query parameters on a POST with no body.
     */
    private interface ClassDetailInterface {
        /**
         * 班级详情
         *
         * @param params
         * @return
         */
        @POST("student/class/classDetail")
        Observable<NetBaseBean<ClassDetailBean>> getNetData(@QueryMap HashMap<String, String> params);

        /**
         * 报名
         *
         * @param params
         * @return
         */
        @POST("student/class/enroll")
        Observable<NetBaseBean> signUp(@QueryMap HashMap<String, String> params);

        @POST("student/class/cancelEnroll")
        Observable<NetBaseBean> cancelSign(@QueryMap HashMap<String, String> params);
    }
}
