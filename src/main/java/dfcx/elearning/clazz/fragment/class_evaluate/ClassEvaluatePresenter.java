/*
 * Requests a class's comments and the may-comment check from two POST endpoints and passes the
 * results to the view. first() must be called before either request, since it creates the Retrofit
 * interface that both use. Each request builds a query map, passes it to CommonParams.getParams
 * and subscribes through observe. The progress dialog is shown at the start and closed on
 * completion or error. Comment results reach the view as refreshComplete followed by showComment,
 * and the check result arrives through isOkComment.
 */
package dfcx.elearning.clazz.fragment.class_evaluate;

import android.util.Log;

import dfcx.elearning.entity.CourseCommentsBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;

public class ClassEvaluatePresenter extends BasePresenterImpl<ClassEvaluateContract.View> implements ClassEvaluateContract.Persenter {

    private ClassEvaluateInterface classEvaluateInterface;

    @Override
    public void first() {
        classEvaluateInterface = RetrofitManager.getInstance().create(ClassEvaluateInterface.class);
    }

    @Override
    public void getComment(int courseId, int currentPage, int pageSize) {
        mView.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("type", "1");
        CommonParams.getParams(map);
        observe(classEvaluateInterface.getComment(map)).subscribe(new Observer<NetBaseBean<CourseCommentsBean>>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 获取评论" + e.toString());
                mView.exitProgressDialog();
                // On failure the view's refresh or load-more indicator is also ended, because
                // showComment will not run.
                mView.refreshComplete();
            }

            @Override
            public void onNext(NetBaseBean<CourseCommentsBean> netBaseBean) {
                // Indicators end before showComment, so they stop even when the result code
                // reports an error.
                mView.refreshComplete();
                mView.showComment(netBaseBean);
            }
        });
    }

    @Override
    public void isOkComment(int courseId, int type, int isAndType) {
        mView.showProgressDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("courseId", String.valueOf(courseId));
        hashMap.put("type", String.valueOf(type));
        // The isAndType argument is sent under the key isReply.
        hashMap.put("isReply", String.valueOf(isAndType));
        CommonParams.getParams(hashMap);
        observe(classEvaluateInterface.isOkComment(hashMap)).subscribe(new Observer<NetBaseBean>() {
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
                // The dialog is closed here and again in onCompleted.
                mView.isOkComment(netBaseBean);
                mView.exitProgressDialog();
            }
        });
    }

    /**
     * Retrofit service: both calls send the map as URL query parameters on a POST and return
     * Observables that observe subscribes to.
     */
    private interface ClassEvaluateInterface {
        @POST("student/class/commentList")
        Observable<NetBaseBean<CourseCommentsBean>> getComment(@QueryMap HashMap<String, String> map);

        @POST("student/class/isOkComment")
        Observable<NetBaseBean> isOkComment(@QueryMap HashMap<String, String> map);
    }
}
