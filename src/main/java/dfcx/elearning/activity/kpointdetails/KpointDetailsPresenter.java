/*
 * Builds a parameter map for each request, sends it through a Retrofit service and subscribes with
 * rx Observers. Every Subscription is kept so detachView can cancel whatever is still pending.
 * First must run before any request, because it is the only place kpointInterface is set. Detail
 * loads report to the view through parseData or getNetError. Favourite calls only change the given
 * icon and show a toast. Comment posts read a loosely typed reply and call parseDataComments when
 * it reports success.
 */
package dfcx.elearning.activity.kpointdetails;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.entity.CoursePlayEntity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Presenter of KpointDetailsActivity: the package detail (webapp/front/couinfo), favourites (the
 * course collect endpoint, isCollect 1 adds and 2 removes) and comments (webapp/app/addcomment).
 */
public class KpointDetailsPresenter extends BasePresenterImpl<KpointDetailsContract.View> implements KpointDetailsContract.Presenter {

    /**
     * Null until First runs, and every request method dereferences it.
     */
    private KpointDetailsInterface kpointInterface;
    /**
     * Grows by one for each request and is emptied only in detachView.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();

    @Override
    public void First() {
        kpointInterface = RetrofitManager.getInstance().create(KpointDetailsInterface.class);
    }

    @Override
    public void getNetInitData(Activity activity, String courseId) {
        HashMap<String, String> params = new HashMap<>();
        // The token, token time and user id are read from Constants at the moment the request is
        // built.
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId", String.valueOf(Constants.ID));
        params.put("courseId", courseId);
        subscriptions.add(observe(kpointInterface.getNetInitData(params))
                .subscribe(new Observer<CoursePlayEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "套餐详情联网失败==" + e);
                        // On a network failure the exception's localized message goes to the view.
                        mView.getNetError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CoursePlayEntity entity) {
                        // A reply counts as loaded only if it reports success and carries an
                        // entity. Otherwise its message is both toasted and passed to getNetError.
                        if (entity.isSuccess() && entity.getEntity() != null) {
                            mView.parseData(entity);
                        } else {
                            Utils.setToast(entity.getMessage());
                            mView.getNetError(entity.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void sendCollention(Activity activity, int courseId, ImageView ivCollection) {
        // If the add succeeds, the icon switches to collect_click.
        collect(courseId, 1, ivCollection, R.drawable.collect_click);
    }

    @Override
    public void sendNoCollection(Activity activity, int courseId, ImageView ivCollection) {
        // If the remove succeeds, the icon returns to collect.
        collect(courseId, 2, ivCollection, R.drawable.collect);
    }

    /**
     * Both favourite calls come through here; they differ only in the isCollect value and the icon
     * shown on success.
     */
    private void collect(int courseId, int isCollect, final ImageView ivCollection, final int iconOnSuccess) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("isCollect", String.valueOf(isCollect));
        CommonParams.getParams(params);
        subscriptions.add(observe(kpointInterface.sendCollention(params))
                .subscribe(new Observer<NetBaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged: the icon stays as it was and the view is not
                        // told.
                        Log.e("TAG", "套餐收藏联网失败==" + e);
                    }

                    @Override
                    public void onNext(NetBaseBean bean) {
                        // A result code of 0 counts as success. The icon changes only then, and
                        // only if an ImageView was passed, while the server message is toasted in
                        // every case.
                        if (bean.getResultCode() == 0 && ivCollection != null) {
                            ivCollection.setImageResource(iconOnSuccess);
                        }
                        Utils.setToast(bean.getResultMsg());
                    }
                }));
    }

    @Override
    public void getComments(Activity activity, String courseId, String content, String type, float score) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userId", String.valueOf(Constants.ID));
        params.put("otherId", courseId);
        params.put("content", content);
        params.put("type", type);
        // Stars (0-5, halves allowed) are sent on a 0-10 scale.
        params.put("commentScore", String.valueOf((int) (score * 2)));
        // The reply is typed as Object, so its shape is checked only at runtime in onNext.
        subscriptions.add(observe(kpointInterface.addComment(params))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "套餐评论联网失败==" + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            // The reply is re-serialized with Gson so org.json can read success
                            // and message by name. Missing keys give default values rather than
                            // throwing.
                            JSONObject object = new JSONObject(new Gson().toJson(o));
                            String message = object.optString("message");
                            if (object.optBoolean("success")) {
                                mView.parseDataComments();
                            }
                            // The message is toasted whether the comment was accepted or not.
                            Utils.setToast(message);
                        } catch (JSONException e) {
                            // Only a JSON parse failure lands here; it is logged and the view is
                            // not notified.
                            Log.e("TAG", "套餐评论解析失败：" + e.getLocalizedMessage());
                        }
                    }
                }));
    }

    @Override
    public void detachView() {
        // Detaches the view first, then cancels each live subscription so pending requests deliver
        // no further callbacks, and clears the list.
        super.detachView();
        for (Subscription subscription : subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscriptions.clear();
    }

    /**
     * Each of the three endpoints sends its parameters in the query string of a POST.
     */
    private interface KpointDetailsInterface {
        @POST("webapp/front/couinfo")
        Observable<CoursePlayEntity> getNetInitData(@QueryMap HashMap<String, String> params);

        /**
         * Adding and removing a favourite share this endpoint; the isCollect parameter tells them
         * apart.
         */
        @POST("student/class/collect")
        Observable<NetBaseBean> sendCollention(@QueryMap HashMap<String, String> params);

        @POST("webapp/app/addcomment")
        Observable<Object> addComment(@QueryMap HashMap<String, String> params);
    }
}
