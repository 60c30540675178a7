/*
 * Sends the article detail and like requests for the detail screen through a Retrofit service that
 * First creates. Each request puts the token, token time and Constants.ID into a query map.
 * articleinfo returns an InfoDetailEntity, which goes to parseData when it reports success.
 * article/addPraiseCount returns an untyped body, whose success and message fields decide between
 * parseLike and a toast. The subscriptions are kept so that detachView can cancel requests still
 * in flight.
 */
package dfcx.elearning.activity.infodetail;

import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.entity.InfoDetailEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class InfoDetailPresenter extends BasePresenterImpl<InfoDetailContract.View> implements InfoDetailContract.Presenter {
    /**
     * Null until First runs; both request methods dereference it.
     */
    InfoDetailInterface infoDetailInterface;
    /**
     * Holds only the latest detail request; a later call overwrites it, so detachView cancels just
     * that one.
     */
    private Subscription getDetailDataSubscription;

    @Override
    public void First() {
        infoDetailInterface = RetrofitManager.getInstance().create(InfoDetailInterface.class);
    }

    @Override
    public void getDetailData(String info_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("id", info_id);
        // When no user is logged in, this sends "0".
        params.put("userId", String.valueOf(Constants.ID));
        getDetailDataSubscription = observe(infoDetailInterface.getDetailData(params)).subscribe(new Observer<InfoDetailEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "资讯详情失败onError: " + e.toString());
                // getLocalizedMessage can be null for some throwables, and the view only uses the
                // call to dismiss its dialog.
                mView.requestError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(InfoDetailEntity entity) {
                // An unsuccessful entity is shown as a toast and reported to the view through requestError.
                if (entity.isSuccess()) {
                    mView.parseData(entity);
                } else {
                    Utils.setToast("资讯详情失败");
                    mView.requestError("资讯详情失败");
                }
            }
        });
    }

    private Subscription addLikeSubscription;

    @Override
    public void addLike(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("articleId", String.valueOf(id));
        params.put("userId", String.valueOf(Constants.ID));
        addLikeSubscription = observe(infoDetailInterface.addLike(params)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "点赞失败onError: " + e.toString());
                // Network failures of the like request end here with a toast only, so the view's
                // like state is left unchanged.
                Utils.setToast("点赞失败");
            }

            @Override
            public void onNext(Object o) {
                // The body arrives untyped, so Gson turns it back into JSON text and JSONObject
                // re-reads it to reach its fields.
                String data = new Gson().toJson(o);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getBoolean and getString throw if a key is missing; the catch below only
                    // logs it, so the user sees neither a toast nor a state change.
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        mView.parseLike(message);
                    } else {
                        // When the server refuses, its own message is shown and parseLike is
                        // skipped, so the icon does not toggle.
                        Utils.setToast(message);
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "InfoDetailPresenter类addLike方法解析数据失败：" + e.getLocalizedMessage());
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers a request that was never started; isUnsubscribed skips one that
        // has already finished or been cancelled.
        if (getDetailDataSubscription != null && !getDetailDataSubscription.isUnsubscribed()) {
            getDetailDataSubscription.unsubscribe();
        }
        if (addLikeSubscription != null && !addLikeSubscription.isUnsubscribed()) {
            addLikeSubscription.unsubscribe();
        }
    }

    public interface InfoDetailInterface {
        /**
         * Prefixed to both relative paths, which Retrofit resolves against its base URL.
         */
        String suffix = "webapp/";

        @POST(suffix + "articleinfo")
        Observable<InfoDetailEntity> getDetailData(@QueryMap HashMap<String, String> params);

        @POST(suffix + "article/addPraiseCount")
        Observable<Object> addLike(@QueryMap HashMap<String, String> params);
    }
}
