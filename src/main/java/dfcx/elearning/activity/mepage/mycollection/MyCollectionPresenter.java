/*
 * Loads one page of the user's favorites and removes a single favorite through Retrofit calls
 * wrapped in RxJava observables. Frist must run first, because it creates the request interface
 * that getNetData and cancelCollection both use. getNetData picks the endpoint variant from the
 * type string and hands each page, together with that type, to the view. cancelCollection reads
 * success and message out of the raw response, posts a "refresh_collection" event on success, and
 * shows the message as a toast. detachView unsubscribes whichever of the two latest subscriptions
 * is still active.
 */
package dfcx.elearning.activity.mepage.mycollection;

import com.google.gson.Gson;

import dfcx.elearning.entity.CollectionClassBean;
import dfcx.elearning.entity.CollectionCoursewareBean;
import dfcx.elearning.entity.MeCollectionBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.LogUtil;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MyCollectionPresenter extends BasePresenterImpl<MyCollectionContract.View> implements MyCollectionContract.Presenter {
    /**
     * Stays null until Frist runs, so calling either request method before Frist throws a
     * NullPointerException.
     */
    MyCollectionInterface myCollectionInterface;

    /**
     * The first two methods post to the same path and differ only in the element type the response
     * list is converted into; getNetData picks one by its type argument.
     */
    private interface MyCollectionInterface {
        @POST("student/info/myFavorite")
        Observable<NetBaseBean<List<CollectionClassBean>>> getNetClassData(@QueryMap HashMap<String, String> map);
        @POST("student/info/myFavorite")
        Observable<NetBaseBean<List<CollectionCoursewareBean>>> getNetCoursewareData(@QueryMap HashMap<String, String> map);
        @POST("webapp/exam/notFavorite")
        Observable<Object> cancelCollection(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void Frist() {
        myCollectionInterface = RetrofitManager.getInstance().create(MyCollectionInterface.class);
    }

    /**
     *  type 1 课程资源   2资源课件
     * @param activity
     * @param type
     * @param currentPage
     */
    private Subscription getNetDataSubscription;

    /**
     * Sends type, currentPage and a fixed pageSize, then forwards either the page or the error
     * text to the view.
     */
    @Override
    public void getNetData(MyCollectionActivity activity, final String type, String currentPage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type",type);
        map.put("currentPage", currentPage);
        // The page size is always 10, whatever the caller asks for.
        map.put("pageSize", String.valueOf(10));

        // Works on the same map instance that is sent next, so any keys it adds go out with the
        // request.
        CommonParams.getParams(map);

        // A raw Observable lets both typed calls share one subscriber declared over
        // MeCollectionBean lists; the element type is not checked at compile time.
        Observable observable = null;
        if ("1".equals(type))
            observable = myCollectionInterface.getNetClassData(map);
        else if ("2".equals(type))
            observable =  myCollectionInterface.getNetCoursewareData(map);

        // Any type other than "1" or "2", null included, returns here: no request is sent and the
        // view gets no callback.
        if (observable == null)
            return;

        // Each call overwrites the field, so detachView can only unsubscribe the most recent
        // request.
        getNetDataSubscription = observe(observable)
                .subscribe(new Observer<NetBaseBean<List<MeCollectionBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(NetBaseBean<List<MeCollectionBean>> meCollectionBean) {
                        // The type is passed back so the view can tell which list shape the page
                        // holds.
                        mView.onResponse(meCollectionBean, type);
                    }
                });

    }

    /**
     * 取消收藏
     */
    private Subscription cancelCollectionSubscription;

    /**
     * Sends the token, token time, the item id as qstId and the user id to the unfavorite
     * endpoint.
     */
    @Override
    public void cancelCollection(MyCollectionActivity activity, String id) {

        HashMap<String,String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("qstId",id);
        params.put("userId", String.valueOf(Constants.ID));

        cancelCollectionSubscription = observe(myCollectionInterface.cancelCollection(params))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is logged and shown to the user as a toast.
                        LogUtil.e("onError  取消收藏失败");
                        Utils.setToast("取消收藏失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response is typed as Object, so Gson turns it back into JSON text
                        // before org.json reads the fields.
                        String s = new Gson().toJson(o);
                        try {
                            JSONObject obj = new JSONObject(s);
                            // If "success" or "message" is missing, a JSONException skips both the
                            // event and the toast and only a stack trace is printed.
                            Boolean success = obj.getBoolean("success");
                            String message = obj.getString("message");
                            if (success){
                                // Only a successful removal posts the refresh event, but the
                                // server message is shown as a toast in both cases.
                                EventBus.getDefault().post(new MessageEvent("refresh_collection",""));
                            }
                            Utils.setToast(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each subscription is checked for null because a screen can be detached before that
        // request was ever made.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (cancelCollectionSubscription != null && !cancelCollectionSubscription.isUnsubscribed())
            cancelCollectionSubscription.unsubscribe();
    }
}
