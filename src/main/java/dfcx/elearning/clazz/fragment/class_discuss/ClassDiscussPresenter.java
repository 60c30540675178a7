/*
 * Performs the discuss screen's network calls and hands the results to the view. fist creates the
 * chat service that fistData and addComment reuse, so it must be called first. getMemfix and
 * getSocketAddress form a chain: the "entity" string of the first reply becomes the prefix for the
 * address lookup, and that lookup's own "entity" is passed with the prefix to connectSocket.
 * Failures of the list and comment calls reach the view through errorFistData, while failures in
 * the socket chain are only logged.
 */
package dfcx.elearning.clazz.fragment.class_discuss;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.api.ConfigurationApi;
import dfcx.elearning.clazz.entity.ClassDiscussListEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.SPCacheUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassDiscussPresenter extends BasePresenterImpl<ClassDiscussContract.View> implements ClassDiscussContract.Presenter {
    /**
     * Null until fist runs; fistData and addComment both dereference it.
     */
    ClassDiscussInterface classDiscussInterface;


    @Override
    public void fist() {
        classDiscussInterface = RetrofitManager.getInstance().create(ClassDiscussInterface.class);
    }

    //获取课程讨论列列表数据
    @Override
    public void fistData(String userId, String classId, String type, String pageSize, String currentPage) {
        // The parameters travel as a query map, so Retrofit appends each pair to the URL of the
        // POST request; otherId carries the class id.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("userId", userId);
        hashMap.put("otherId", classId);
        hashMap.put("type", type);
        hashMap.put("pageSize", pageSize);
        hashMap.put("currentPage", currentPage);

        observe(classDiscussInterface.classChatList(hashMap)).subscribe(new Subscriber<ClassDiscussListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.errorFistData(e.getLocalizedMessage());
                Log.e("TAG", "ClassDiscussPresenter类联网fistData错误:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ClassDiscussListEntity discussListEntity) {
                // The log line reads the chat list size only when the response carries an entity
                // with a chat list.
                Log.i("TAG", discussListEntity.isSuccess() + "++++++++++++++" + (discussListEntity.getEntity() != null && discussListEntity.getEntity().getChatList() != null ? discussListEntity.getEntity().getChatList().size() : 0));
                // Every parsed reply is forwarded, including one without a chat list; the view
                // decides what to show.
                mView.fistDataRespsone(discussListEntity);
            }
        });

    }

    @Override
    public void addComment(String etSendMsgSt, String classId, Context context) {
        // The name and icon come from the local cache under "user_Name" and "user_icon" and are
        // sent with the comment as showName and picImg.
        String user_name = SPCacheUtils.getString(context, "user_Name");
        String user_icon = SPCacheUtils.getString(context, "user_icon");
        //提交讨论内容
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("userId", String.valueOf(Constants.ID));
        hashMap.put("otherId", classId);
        hashMap.put("type", "13");
        hashMap.put("content", etSendMsgSt);
        hashMap.put("picImg", user_icon);
        hashMap.put("showName", user_name);
        observe(classDiscussInterface.addComment(hashMap)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.errorFistData(e.getLocalizedMessage());
                Log.e("TAG", "ClassDiscussPresenter类联网addComment提交聊天错误:" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object response) {
                // The reply is untyped, so Gson turns it back into JSON text for the view to read
                // its message and success keys; the name and icon are passed along unchanged.
                mView.sendMsgSuccess(new Gson().toJson(response), user_name, user_icon);
            }
        });

    }

    @Override
    public void getMemfix() {
        // A new ConfigurationApi service is created on each call; the request runs on the io
        // scheduler, and results come back on the main thread, where the view can be updated.
        RetrofitManager.getInstance().create(ConfigurationApi.class).getMemfix()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError:getMemfix "+e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The whole body is read into a string, and its "entity" value becomes
                            // the socket prefix; an IO or JSON failure prints the trace and ends
                            // the chain, so no socket is connected.
                            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                            String entity = jsonObject.getString("entity");

                            getSocketAddress(entity);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取socket地址
    private void getSocketAddress(String prefix) {
        // Called only from the getMemfix reply, with a prefix that serves both as the lookup
        // argument and later as part of the socket event name.
        RetrofitManager.getInstance().create(ConfigurationApi.class).getSocketAddrs(prefix)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError:getSocketAddress "+e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                            // The "entity" value is the socket address; it goes to connectSocket
                            // on the main thread together with the unchanged prefix.
                            String entity = jsonObject.getString("entity");
                            mView.connectSocket(entity, prefix);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Both endpoints are POST calls that carry all their data in the query string built from the
     * map.
     */
    public interface ClassDiscussInterface {

        @POST("webapp/classChatList?")
        Observable<ClassDiscussListEntity> classChatList(@QueryMap HashMap<String, String> map);

        @POST("webapp/addComment?")
        Observable<Object> addComment(@QueryMap HashMap<String, String> map);

    }
}
