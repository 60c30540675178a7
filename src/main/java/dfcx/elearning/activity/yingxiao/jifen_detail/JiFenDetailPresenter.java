/*
 * Loads one page of the user's integral detail list for the view. getJiFenDetail shows the loading
 * dialog and sends a request built from the stored token, token time, user id and the requested
 * page. It then hands the returned entity to the view, or shows a toast on failure. The
 * subscription is kept in a field so detachView can cancel a request still running when the view
 * goes away.
 */
package dfcx.elearning.activity.yingxiao.jifen_detail;

import dfcx.elearning.activity.yingxiao.jifen_detail.entity.JiFenEntity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;

public class JiFenDetailPresenter extends BasePresenterImpl<JiFenDetialContract.View> implements JiFenDetialContract.Presenter {

    /**
     * Holds only the latest request, because each call overwrites it, so detachView can cancel
     * only that one.
     */
    private Subscription mjifenSubscription;

    @Override
    public void getJiFenDetail(String currentPage) {
        mView.showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", Constants.ID + "");
        map.put("currentPage", currentPage);
        // Page size is fixed at ten rows per request.
        map.put("pageSize", "10");
        mjifenSubscription = observe(RetrofitManager.getInstance().create(JiFenDetialApi.class).getJiFenData(map))
                .subscribe(new Subscriber<JiFenEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path and the success path both dismiss the dialog, which in
                        // the activity also closes the load-more view; onCompleted adds nothing
                        // after onNext.
                        mView.dimissDialog();
                        ToastUtil.showShort("网络开小差了，请重试一下！");

                    }

                    @Override
                    public void onNext(JiFenEntity jiFenEntity) {
                        mView.dimissDialog();
                        // A reply whose success flag is false shows the server message and leaves
                        // the list unchanged.
                        if(jiFenEntity.isSuccess()){
                            mView.setJiFenData(jiFenEntity.getEntity());
                        }else{
                            ToastUtil.showShort(jiFenEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (null != mjifenSubscription && !mjifenSubscription.isUnsubscribed()) {
            mjifenSubscription.unsubscribe();
        }
    }
}
