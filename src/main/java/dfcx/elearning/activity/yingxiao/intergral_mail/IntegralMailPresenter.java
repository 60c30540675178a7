/*
 * Loads the integral mall data for IntegralMallActivity over Retrofit and RxJava. Both requests
 * run on the io scheduler and deliver on the main thread, and they toggle the view's loading state
 * when they start and when they end. Each untyped response is written back to JSON text and its
 * success flag is checked. The entity part is then passed as a JSON string to setLoadDate or
 * loadMoreData, and a failure shows the server message. Both methods store their subscription in
 * one field, which detachView cancels.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail;

import com.google.gson.Gson;

import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralMailPresenter extends BasePresenterImpl<IntegralMailContract.View> implements IntegralMailContract.Presenter {
    /**
     * Shared by both requests. The later call overwrites it, so detachView can cancel only the
     * most recent one.
     */
    private Subscription mMailsubscription;

    @Override
    public void getIntegralMailData() {
        HashMap<String, String> map = new HashMap<>();
        // The home request sends just the stored token and its time.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        mMailsubscription = RetrofitManager.getInstance().create(IntegralMailApi.class)
                .getNetData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (mView !=null){
                        mView.showLoading();}
                }).doOnTerminate(()->{
                    if (mView!=null){
                        mView.hideLoading();
                    }
                })
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();

                    }

                    @Override
                    public void onNext(Object o) {
                        mView.hideLoading();
                        // The body arrives as a plain Object, so Gson writes it back to JSON text
                        // for org.json to read.
                        String json = new Gson().toJson(o);
                        String message = null;
                        boolean success = false;
                        String entity = null;
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // message is read first and may be absent; a missing key yields an
                            // empty string.
                            message = jsonObject.optString("message");
                            // success is required. If it is missing or not a boolean, a
                            // JSONException skips both branches and only the stack trace is
                            // printed.
                            success = jsonObject.getBoolean("success");
                            // getString returns the entity as JSON text. It is read before success
                            // is checked, so a response without entity also ends in the catch
                            // block and shows no message.
                            entity = jsonObject.getString("entity");
                            if (success) {
                                // The view parses this string itself.
                                mView.setLoadDate(entity);
                            } else {
                                ToastUtil.showShort(message);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getMoreListData(String type, int i) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // currentPage and a page size of 10 select the page. commodityClass carries the type
        // argument unchanged.
        map.put("currentPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10));
        map.put("commodityClass",type);
        mMailsubscription =RetrofitManager.getInstance().create(IntegralMailApi.class)
                .getMoreListData(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (mView !=null){
                        mView.showLoading();}
                }).doOnTerminate(()->{
                    if (mView!=null){
                        mView.hideLoading();
                    }
                })
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.hideLoading();
                        String json = new Gson().toJson(o);
                        String message = null;
                        boolean success = false;
                        String entity = null;
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            message = jsonObject.optString("message");
                            success = jsonObject.getBoolean("success");
                            entity = jsonObject.getString("entity");

                            // Handled the same way as the home request, except that a successful
                            // entity goes to loadMoreData.
                            if (success) {
                                mView.loadMoreData(entity );
                            } else {
                                ToastUtil.showShort(message);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops further callbacks to the view for the request still held.
        if (mMailsubscription != null && !mMailsubscription.isUnsubscribed()) {
            mMailsubscription.unsubscribe();
        }
    }




}
