/*
 * Sends the class-list and certificate-apply requests through a Retrofit service that first()
 * creates, and reports the results to the view. getNetData shows the progress dialog and sends
 * page, size and status type as query parameters. It hands each response to showData, then hides
 * the dialog and ends the refresh indicators on completion or error. certificateApply passes the
 * raw response text to certificateApplyResult. Both subscriptions are kept so detachView can
 * cancel requests still in flight.
 */
package dfcx.elearning.activity.mepage.meclazz;

import android.util.Log;

import dfcx.elearning.entity.MyClassBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeClassPresenter extends BasePresenterImpl<MeClassContract.View> implements MeClassContract.Presenter {
    private MeClassInterface meClassInterface;
    private Subscription subscriptionGetNetData;
    private Subscription subscriptionCertificateApply;

    @Override
    public void first() {
        //使用接口实例化
        meClassInterface = RetrofitManager.getInstance().create(MeClassInterface.class);
    }

    //获取网络数据
    @Override
    public void getNetData(int currentPage, int pageSize, int type) {
        mView.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("currentPage", String.valueOf(currentPage));
        map.put("type", String.valueOf(type));
        // getParams is given this same map, so any entries it adds are sent with the request.
        CommonParams.getParams(map);
        // Each call overwrites the stored subscription, so detachView cancels only the latest list
        // request.
        subscriptionGetNetData = observe(meClassInterface.getNetData(map))
                .subscribe(new Observer<NetBaseBean<List<MyClassBean>>>() {
                    @Override
                    public void onCompleted() {
                        // Both completion and error hide the dialog and stop the refresh/load-more
                        // indicator, so the UI is released whatever the outcome.
                        mView.exitProgressDialog();
                        mView.easyRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        mView.easyRefreshComplete();
                        Log.e("TAG", "onError: 获取我的班级数据");
                    }

                    @Override
                    public void onNext(NetBaseBean<List<MyClassBean>> model) {
                        mView.showData(model);
                    }
                });
    }

    //申请证书
    @Override
    public void certificateApply(int classId, int position) {
        mView.showProgressDialog();
        subscriptionCertificateApply = observe(meClassInterface.certificateApply(Constants.ID, classId, Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: 申请证书");
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read in full and decoded with the platform default
                            // charset. An IOException is only logged, and the view is then not
                            // called.
                            byte[] bytes = responseBody.bytes();
                            String s = new String(bytes);
                            mView.certificateApplyResult(s, position);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void detachView() {
        super.detachView();
        // Each subscription is checked separately, since either request may never have been made
        // or may already have finished.
        if (subscriptionGetNetData != null && !subscriptionGetNetData.isUnsubscribed()) {
            subscriptionGetNetData.unsubscribe();
        }
        if (subscriptionCertificateApply != null && !subscriptionCertificateApply.isUnsubscribed()) {
            subscriptionCertificateApply.unsubscribe();
        }
    }

    /**
     * The list path is relative and resolves against the base URL; the apply path has a leading
     * slash and so resolves against the host root.
     */
    private interface MeClassInterface {
        //获取网络数据
        @POST("student/info/myClass")
        Observable<NetBaseBean<List<MyClassBean>>> getNetData(@QueryMap HashMap<String, String> map);

        @GET("/webapp/certificateApply")
        Observable<ResponseBody> certificateApply(@Query("userId") int userId, @Query("classId") int classId, @Query("token") String token, @Query("tokenTime") String tokenTime);
    }
}
