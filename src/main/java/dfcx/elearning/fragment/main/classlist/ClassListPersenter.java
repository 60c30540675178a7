/*
 * Fetches class pages and subject lists over Retrofit and hands them to the class-list view. Frist
 * builds the service interface from the shared RetrofitManager. Each request method then shows the
 * progress dialog, builds a string query map, passes it to CommonParams.getParams and subscribes
 * to the observable wrapped by observe. Only results with resultCode 0 reach the view; other
 * results are only logged. detachView unsubscribes any request still running.
 */
package dfcx.elearning.fragment.main.classlist;

import android.util.Log;

import dfcx.elearning.entity.ClassListBean;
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

public class ClassListPersenter extends BasePresenterImpl<ClassListContract.View> implements ClassListContract.Presenter {
    ClassListInterface classListInterface;
    /**
     * Kept so detachView can cancel the request; each new call overwrites it with the latest
     * subscription.
     */
    private Subscription getNetClassListSubscription;
    private Subscription getMajorListSubscription;

    @Override
    public void Frist() {
        classListInterface = RetrofitManager.getInstance().create(ClassListInterface.class);
    }

    @Override
    public void getNetClassList(int subjectId, int currentPage, int pageNum, int classType, String orderType, String isPositive) {
        // The dialog is closed in onNext, onError and onCompleted, so a successful request closes
        // it twice, once in onNext and again in onCompleted.
        mView.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageNum", String.valueOf(pageNum));
        map.put("subjectId", String.valueOf(subjectId));
        map.put("classType", String.valueOf(classType));
        map.put("orderType", String.valueOf(orderType));
        // isPositive is stored as given, while the int arguments go through String.valueOf; e.g.
        // currentPage 2 is sent as "2".
        map.put("isPositive", isPositive);
        CommonParams.getParams(map);
        getNetClassListSubscription = observe(classListInterface.getNetClassList(map))
                .subscribe(new Subscriber<NetBaseBean<ClassListBean>>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                        Log.e("TAG", "onCompleted: ======班级列表数据请求完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        Log.e("TAG", "onError: ====班级列表数据请求失败，错误信息是：" + e.toString());
                    }

                    @Override
                    public void onNext(NetBaseBean<ClassListBean> bean) {
                        mView.exitProgressDialog();
                        // Any resultCode other than 0 is not passed to the view, which then only
                        // sees its progress dialog close.
                        if (bean.getResultCode() == 0){
                            mView.onResponse(bean);
                        }
                        Log.e("TAG", "onNext: =====" + bean.getResultMsg());
                    }
                });
    }

    @Override
    public void getMajorList() {
        mView.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // Apart from the common parameters, the only value sent is type=class.
        map.put("type", "class");
        CommonParams.getParams(map);
        getMajorListSubscription = observe(classListInterface.getMajorList(map))
                .subscribe(new Subscriber<NetBaseBean<List<MajorListBean>>>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                        Log.e("TAG", "onCompleted: ======班级列表数据请求完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        Log.e("TAG", "onError: ====班级列表数据请求失败，错误信息是：" + e.toString());
                    }

                    @Override
                    public void onNext(NetBaseBean<List<MajorListBean>> bean) {
                        mView.exitProgressDialog();
                        if (bean.getResultCode() == 0){
                            mView.onMajorList(bean);
                        }
                        Log.e("TAG", "onNext: =====" + bean.getResultMsg());
                    }
                });
    }


    private interface ClassListInterface {
        @POST("student/front/classlist")
        Observable<NetBaseBean<ClassListBean>> getNetClassList(@QueryMap HashMap<String, String> map);

        @POST("student/subject/list")
        Observable<NetBaseBean<List<MajorListBean>>> getMajorList(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each subscription is checked for null because either request may never have started
        // before the view detaches.
        if (getNetClassListSubscription != null && !getNetClassListSubscription.isUnsubscribed()) {
            getNetClassListSubscription.unsubscribe();
        }
        if (getMajorListSubscription != null && !getMajorListSubscription.isUnsubscribed()) {
            getMajorListSubscription.unsubscribe();
        }
    }


}
