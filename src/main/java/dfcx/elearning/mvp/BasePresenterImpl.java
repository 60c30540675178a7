/*
 * Base presenter holding the attached view and the subscriptions made through setRequestData.
 * observe() gives subclasses that subscribe on their own IO-thread subscription and main-thread
 * delivery. setRequestData subscribes, shows a loading dialog and forwards each result as JSON to
 * the registered listener. attachView must come before setRequestData, because it creates the
 * subscription list. detachView cancels that list and drops the view.
 */
package dfcx.elearning.mvp;

import com.google.gson.Gson;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.LogUtil;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mView;
    /**
     * Null before attachView and after detachView, and only setRequestData adds to it.
     */
    private List<Subscription> list;
    private OnResponseBodyListener responseBodyListener;


    @Override
    public void attachView(V view) {
        this.mView = view;
        list = new ArrayList<>();

    }

    @Override
    public void detachView() {
        if (list != null) {
            for (Subscription subscription : list) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            list = null;
        }
        mView = null;
    }

    protected <T> Observable<T> observe(Observable<T> observable) {
        // A state of -1 only triggers a warning toast; the request is still returned and runs when
        // subscribed.
        if (NetUtil.getNetWorkState(MyAppliction.getApplication()) == -1) {
            Utils.setToast("网络开小差了，请重试一下！");
        }
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected void setRequestData(Observable<Object> observable, final int type) {
        // Needs an attached view for its Context, so this call throws while mView is null.
        DialogUtil.showLoadingDialog(mView.getContext());
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.cancelLoadingDialog();
                        LogUtil.e("TAG", " onError " + e);
                        if (responseBodyListener != null) {
                            // Failures reach the listener as an empty string with type -1, so -1
                            // marks an error.
                            responseBodyListener.onRequestBodyListener("", -1);
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                        DialogUtil.cancelLoadingDialog();
                        // The result is serialized back to JSON, so the listener gets text for
                        // every request type.
                        String json = new Gson().toJson(result);
                        LogUtil.e("TAG", "响应体数据 " + json);
                        if (responseBodyListener != null) {
                            responseBodyListener.onRequestBodyListener(json, type);
                        }
                    }
                });
        list.add(subscription);
    }

    public void setOnRequestBodyListener(OnResponseBodyListener responseBodyListener) {
        this.responseBodyListener = responseBodyListener;
    }


    /**
     * 一次网络请求数据响应监听。用于全局网络请求回调
     */
    public interface OnResponseBodyListener {
        /**
         * 网络请求回调
         *
         * @param response     网络请求返回的字符串
         * @param requestType  请求类型，失败时为-1
         */
        void onRequestBodyListener(String response, int requestType);
    }

}
