/*
 * Sends one feedback entry and reports the result to the view. first creates the request
 * interface. submit shows the dialog, puts type and content into a map that is also handed to
 * CommonParams.getParams, posts it, and closes the dialog on every outcome. Only result code 0
 * closes the screen, and detachView cancels a request that is still running.
 */
package dfcx.elearning.activity.mepage.feedback;

import android.util.Log;

import com.hjq.toast.ToastUtils;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observer;

public class FeedbackPresenter extends BasePresenterImpl<FeedbackContract.View> implements FeedbackContract.Persenter {

    private FeedbackInterface anInterface;
    /**
     * Holds only the most recent submit, so that detachView can cancel it.
     */
    private rx.Subscription submitSubscription;

    @Override
    public void first() {
        anInterface = RetrofitManager.getInstance().create(FeedbackInterface.class);
    }

    @Override
    public void submit(String feedback, String type) {
        mView.showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("content", feedback);
        // The map is passed here before the request is built, so anything this call adds to it is
        // sent as well.
        CommonParams.getParams(params);
        submitSubscription = observe(anInterface.subMitData(params)).subscribe(new Observer<NetBaseBean>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is closed on error as well as on success. Failures are logged
                // and shown to the user as a toast.
                mView.exitProgressDialog();
                // A failure is logged with the error text and shown as a toast; the screen stays
                // open so the user can try again.
                Log.e("TAG", "onError: ===提交反馈意见失败" + e.getMessage());
                ToastUtils.show("提交反馈意见失败");
            }

            @Override
            public void onNext(NetBaseBean response) {
                Log.e("TAG", "onNext: ====" + response);
                mView.exitProgressDialog();
                // The server message is shown for every reply, whatever its result code.
                ToastUtils.show(response.getResultMsg());
                // Only code 0 ends the screen; any other code keeps the entered text so the user
                // can send it again.
                if (response.getResultCode() == 0) {
                    mView.finishFeedBack();
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels a request that is still in flight when the view detaches.
        if (submitSubscription!=null&&!submitSubscription.isUnsubscribed()){
            submitSubscription.unsubscribe();
        }
    }

    private interface FeedbackInterface {
        @POST("student/feedback/addFeedback")
        rx.Observable<NetBaseBean> subMitData(@QueryMap HashMap<String, String> params);
    }
}
