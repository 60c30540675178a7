/*
 * Fetches a certificate's image path over HTTP and hands it to the attached view. Frist builds the
 * Retrofit service and must run before getCertificate, which would otherwise call through a null
 * field; the activity calls it first in initData. getCertificate keeps its subscription so
 * detachView can cancel a request still in flight.
 */
package dfcx.elearning.activity.mepage.my_certificate;

import dfcx.elearning.entity.CertificateDetailEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeCertificatePresenter extends BasePresenterImpl<MeCertificateContract.View> implements MeCertificateContract.Presenter {

    MeCertificateInterface meCertificateInterface;
    private Subscription getNetDataSubscription;

    @Override
    public void Frist() {
        // Creates the service from the private interface below; the field stays null until this
        // runs.
        meCertificateInterface = RetrofitManager.getInstance().create(MeCertificateInterface.class);

    }

    /**
     * 获取我的证书的图片地址
     *
     * @param certId
     */
    @Override
    public void getCertificate(String certId) {
        HashMap<String, String> map = new HashMap<>();
        // Both values go into the query string; appending "" turns a null certId into the text
        // null, so the map never holds a null value.
        map.put("certId", certId + "");
        // The user id comes from the shared Constants.ID, not from the view.
        map.put("userId", String.valueOf(Constants.ID));
        getNetDataSubscription = observe(meCertificateInterface.getCertificate(map)).subscribe(new Observer<CertificateDetailEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Closes the loading dialog the activity opened before the request and reports
                // failure with a toast; the view gets no callback in this case.
                DialogUtil.cancelLoadingDialog();
                Utils.setToast("证书获取失败");
            }

            @Override
            public void onNext(CertificateDetailEntity entity) {
                // Only the image path of the reply reaches the view, which loads it and closes the
                // dialog.
                mView.onResponse(entity.getContent().getImgPath());
            }
        });
    }


    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops a late reply from reaching a view that has already been detached.
        if (null != getNetDataSubscription && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface MeCertificateInterface {

        @POST("/dfedu/student/query/cert")
        Observable<CertificateDetailEntity> getCertificate(@QueryMap HashMap<String, String> map);
    }
}
