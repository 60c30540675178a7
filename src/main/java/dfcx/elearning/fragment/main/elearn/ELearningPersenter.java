/*
 * Loads the e-learning course list and subject list over Retrofit and reports them to the view.
 * Frist builds the service that both request methods use, so it must run first. Each request shows
 * the progress dialog, builds a query map and subscribes; every callback hides the dialog, and
 * only responses with result code 0 reach the view. detachView cancels any pending requests.
 */
package dfcx.elearning.fragment.main.elearn;

import android.util.Log;

import dfcx.elearning.entity.ELearningListBean;
import dfcx.elearning.entity.MajorListBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ELearningPersenter extends BasePresenterImpl<ELearningContract.View> implements ELearningContract.Presenter{
   private Subscription getNetClassListSubscription;
   private Subscription getMajorListSubscription;

    @Override
    public void Frist() {
        // Until this runs classListInterface is null, and either request method would fail on its
        // first call.
        classListInterface  =RetrofitManager.getInstance().create(ClassListInterface.class);
    }

    ClassListInterface classListInterface;
    @Override
    public void getCurriculumList(final int subjectId, int currentPage, int pageSize, String order, String fileType){
        mView.showProgressDialog();
        // For example subjectId 5, page 1 and size 10 yield the query values currentPage=1,
        // pageSize=10 and subjectId=5, plus the given order and fileType strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("subjectId", String.valueOf(subjectId));
        map.put("order", order);
        map.put("fileType", fileType);
        // Its return value is ignored, so only changes it makes to map itself reach the request.
        CommonParams.getParams(map);
        Log.e("TAG", "getNetClassList: ======subjectId==" + subjectId + "====order=" + order);
        // Each request method stores into its own field. detachView therefore cancels both
        // requests.
        getNetClassListSubscription = observe(classListInterface.getNetClassList(map)).subscribe(new Subscriber<NetBaseBean<ELearningListBean>>() {
            @Override
            public void onCompleted() {

                // On success the dialog is hidden twice, first in onNext and again here, while
                // onError covers the failure path.
                mView.exitProgressDialog();
                Log.e("TAG", "onCompleted: ======班级列表数据请求完成");
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
                Log.e("TAG", "onError: ====班级列表数据请求失败，错误信息是："+e.toString() );
            }

            @Override
            public void onNext(NetBaseBean<ELearningListBean> bean) {

                mView.exitProgressDialog();
                // Any other result code only hides the dialog and logs the message; the view gets
                // no callback.
                if (bean.getResultCode() ==0) {
                        mView.onResponse(bean);
                }
                    Log.e("TAG", "onNext: ====="+bean.getResultMsg());
            }
        });

    }

    @Override
    public void getMajorList() {
        mView.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The subject list request sends a fixed type value and takes no arguments from the
        // caller.
        map.put("type","courseware");
        CommonParams.getParams(map);

        getMajorListSubscription = observe(classListInterface.getMajorList(map)).subscribe(new Subscriber<NetBaseBean<List<MajorListBean>>>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();

                Log.e("TAG", "onCompleted: ======班级列表数据请求完成");
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();

                Log.e("TAG", "onError: ====班级列表数据请求失败，错误信息是："+e.toString() );
            }

            @Override
            public void onNext(NetBaseBean<List<MajorListBean>> bean) {

                mView.exitProgressDialog();

                if (bean.getResultCode() ==0) {
                    mView.onMajorList(bean);
                }

                Log.e("TAG", "onNext: ====="+bean.getResultMsg());

            }
        });

    }

    private interface ClassListInterface {
        @POST("student/courseware/list")
        Observable<NetBaseBean<ELearningListBean>>getNetClassList(@QueryMap HashMap<String, String> map);

        @POST("student/subject/list")
        Observable<NetBaseBean<List<MajorListBean>>>getMajorList(@QueryMap HashMap<String, String> map);

    }


    @Override
    public void detachView() {
        // Unsubscribing stops any later onNext or onCompleted from reaching mView; the null check
        // covers a request that was never started.
        super.detachView();
        if (getNetClassListSubscription != null && !getNetClassListSubscription.isUnsubscribed())
            getNetClassListSubscription.unsubscribe();
        if (getMajorListSubscription != null && !getMajorListSubscription.isUnsubscribed())
            getMajorListSubscription.unsubscribe();
    }
}
