/*
 * Pairs a view that receives a certificate image path with a presenter that is set up by Frist and
 * then fetches by certificate id.
 */
package dfcx.elearning.activity.mepage.my_certificate;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class MeCertificateContract {

    interface View extends BaseView {

        void onResponse(String str);
    }

    interface Presenter extends BasePresenter<View> {

        void Frist();

        void getCertificate(String certId);
    }

}
