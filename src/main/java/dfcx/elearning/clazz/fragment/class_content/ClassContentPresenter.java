/*
 * Fetches a class's content over Retrofit and reports the outcome to the view. first creates the
 * private service interface and must run before getClassContent. getClassContent sends the course
 * id as a query parameter and shows the progress dialog. On a reply or an error it closes the
 * dialog and signals refreshComplete.
 */
package dfcx.elearning.clazz.fragment.class_content;

import android.util.Log;

import dfcx.elearning.entity.ClassAllContentBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;

public class ClassContentPresenter extends BasePresenterImpl<ClassContentContract.View> implements ClassContentContract.Persenter {
    @Override
    public void getClassContent(String courseId) {
        // The dialog opened here is closed in onCompleted or onError, whichever ends the stream.
        mView.showProgressDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        CommonParams.getParams(map);
        observe(classEvaluateInterface.getClassContent(map))
                .subscribe(new Observer<NetBaseBean<ClassAllContentBean>>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: 获取评论"+e.toString() );
                        mView.exitProgressDialog();
                        mView.refreshComplete();
                    }

                    @Override
                    public void onNext(NetBaseBean<ClassAllContentBean> bean) {
                        // refreshComplete is signalled before the content reaches the view, and on
                        // the error path too.
                        mView.refreshComplete();
                        mView.showClassContent(bean);
                    }
                });
    }

    /**
     * Stays null until first runs.
     */
    private ClassContentInterface classEvaluateInterface;

    @Override
    public void first() {
        classEvaluateInterface = RetrofitManager.getInstance().create(ClassContentInterface.class);
    }

    private interface ClassContentInterface {
        //获取课堂内容
        @POST("student/class/learnContent")
        Observable<NetBaseBean<ClassAllContentBean>> getClassContent(@QueryMap HashMap<String, String> params);
    }


}
