/*
 * Fetches a course's comment list with Retrofit and RxJava and hands the result to the attached
 * view. Frist builds the service and must run before getNetData. Each request shows a loading
 * dialog and sends the course id, a fixed type "2" and the map passed to CommonParams. The dialog
 * is closed on a response, on an error or on completion. detachView cancels the stored request, so
 * its callbacks do not reach the detached view.
 */
package dfcx.elearning.fragment.course.coursecomments;

import dfcx.elearning.entity.CourseCommentsBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.DialogUtil;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CourseCommentsPresenter extends BasePresenterImpl<CourseCommentsContract.View>
        implements CourseCommentsContract.Presenter {
    /**
     * Holds the subscription of the most recent request, which detachView cancels.
     */
    private Subscription getNetDataSubscription;
    CourseCommentsInterface courseCommentsInterface;

    @Override
    public void Frist(){
        courseCommentsInterface = RetrofitManager.getInstance().create(CourseCommentsInterface.class);
    }

    @Override
    public void getNetData(String courseId, String page, int type) {
        DialogUtil.showLoadingDialog(mView.getContext());
        final HashMap<String, String> map = new HashMap<>();
        map.put("courseId",String.valueOf(courseId));
        map.put("type","2");
        CommonParams.getParams(map);

        getNetDataSubscription = observe(courseCommentsInterface.getNetData(map))
                .subscribe(new Observer<NetBaseBean<CourseCommentsBean>>() {
                    @Override
                    public void onCompleted() {
                        DialogUtil.cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets only the throwable's localized message text.
                        mView.onError(e.getLocalizedMessage());
                        DialogUtil.cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(NetBaseBean<CourseCommentsBean> mCommentsBean) {
                        mView.onResponse(mCommentsBean);
                        DialogUtil.cancelLoadingDialog();
                    }
                });
    }
    @Override
    public void detachView() {
        super.detachView();
        // The request is cancelled only when it exists and is still active.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }
    private interface CourseCommentsInterface {
        /**
         * The parameters go as URL query values through QueryMap, even though the method is POST.
         */
        @POST("student/class/commentList")
        Observable<NetBaseBean<CourseCommentsBean>> getNetData(@QueryMap HashMap<String, String> params);
    }
}
