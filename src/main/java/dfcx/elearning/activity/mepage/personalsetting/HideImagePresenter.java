/*
 * Handles profile edits and avatar replacement for a view. It builds a Retrofit client for the
 * nested endpoint interface, subscribes to each call through the inherited observe helper, parses
 * each JSON reply by hand and reports back through mView. Replacing the avatar takes two requests
 * in a row: the multipart upload returns a url, and changeHideImg then stores that url on the user
 * record before caching it and posting a MessageEvent on the default EventBus. first() must run
 * before any request, because it creates the interface that the other methods call. Each request
 * kind keeps its Subscription in its own field, so detachView can cancel whichever calls are still
 * running.
 */
package dfcx.elearning.activity.mepage.personalsetting;

import android.util.Log;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.SPCacheUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class HideImagePresenter extends BasePresenterImpl<HideImageContract.View> implements HideImageContract.Presenter{

    /**
     * Created in first() and null until then, so a request method called before first() throws a
     * NullPointerException.
     */
    private HideImageInterface hideImageInterface;
    /**
     * There is one Subscription per request kind, and a new call overwrites its field, so
     * detachView can only reach the latest call of each kind.
     */
    private Subscription subscriptionPersonalModify;
    private Subscription subscriptionUploadHideImage;
    private Subscription subscriptionChangeHideImg;

    @Override
    public void first() {
        hideImageInterface = RetrofitManager.getInstance().create(HideImageInterface.class);
    }

    @Override
    public void personalModify(Map<String, String> map) {
        // The map is sent as query parameters. The reply is read as JSON with a boolean success
        // and a string message, and the message is shown as a toast in both outcomes.
        subscriptionPersonalModify = observe(hideImageInterface.personalModify(map)).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // This is reached on transport failures, not on a success=false reply. A fixed
                // toast is shown and the view is told through updateInfoError.
                Log.e("TAG","修改个人信息联网失败=="+e);
                mView.toast("修改个人信息失败");
                mView.updateInfoError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result=new String(responseBody.bytes());
                    JSONObject jsonObject=new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    // On success the view is told, the same MessageEvent that changeHideImg posts
                    // is broadcast, and the soft keyboard is hidden. On failure only the server's
                    // message is shown.
                    if (success) {
                        mView.toast(message);
                        mView.updateInfoSuccess();
                        EventBus.getDefault().post(new MessageEvent("https://learning.example/edu//webapp/user/updateImg?","Hide"));
                        mView.hideSoftInput();
                    } else {
                        mView.toast(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void uploadHideImage(File file) {
        // The file is sent as the form field imgFile under its own file name, and token and
        // tokenTime travel as query parameters next to the part.
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", file.getName(), photo);
        subscriptionUploadHideImage = observe(hideImageInterface.uploadHideImage(Constants.getToken(), Constants.getTime(), part)).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Upload failures are only logged and the view is not notified.
                Log.e("TAG", "onError: 上传头像"+e.toString() );
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result=new String(responseBody.bytes());
                    JSONObject jsonObject=new JSONObject(result);
                    // The upload reply carries error as a string holding an integer. For example,
                    // error "0" leads to reading url and calling changeHideImg(url), while "1" or
                    // any other value only toasts message.
                    String error = jsonObject.getString("error");
                    String message = jsonObject.getString("message");
                    int i = Integer.valueOf(error);
                    if (i==0){
                        String url = jsonObject.getString("url");
                        Log.i("TAG", "联网自己修改头像=="+url);
                        changeHideImg(url);
                    }else {
                        mView.toast(message);
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "onResponse: "+e.getLocalizedMessage() );
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * This is the second step of the avatar change. It writes the uploaded url as picImg on the
     * user identified by Constants.ID, authenticated with the current token and tokenTime.
     */
    private void changeHideImg(String url) {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", Constants.getToken());
        param.put("tokenTime",Constants.getTime());
        param.put("userId",String.valueOf(Constants.ID));
        param.put("picImg", url);
        subscriptionChangeHideImg = observe(hideImageInterface.changeHideImg(param)).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG","onError: 修改头像失败");
                mView.toast("修改头像失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result=new String(responseBody.bytes());
                    JSONObject jsonObject=new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    // Only a success reply changes state: entity.picImg is cached under the key
                    // user_icon and the MessageEvent is posted. A success=false reply produces no
                    // feedback.
                    if(success){
                        JSONObject entity = jsonObject.getJSONObject("entity");
                        String picImg = entity.getString("picImg");
                        SPCacheUtils.putString(MyAppliction.getApplication(), "user_icon", picImg);
                        EventBus.getDefault().post(new MessageEvent("https://learning.example/edu//webapp/user/updateImg?","Hide"));
                    }
                } catch (JSONException e) {
                    Log.e("TAG","自己修改头像联网失败："+e.getLocalizedMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView() {
        // The view is detached first, then every request that was started and has not yet finished
        // is cancelled. The null checks cover request kinds that were never made.
        super.detachView();
        if (subscriptionPersonalModify!=null&&!subscriptionPersonalModify.isUnsubscribed()){
            subscriptionPersonalModify.unsubscribe();
        }
        if (subscriptionUploadHideImage!=null&&!subscriptionUploadHideImage.isUnsubscribed()){
            subscriptionUploadHideImage.unsubscribe();
        }
        if (subscriptionChangeHideImg!=null&&!subscriptionChangeHideImg.isUnsubscribed()){
            subscriptionChangeHideImg.unsubscribe();
        }
    }

    /**
     * The paths are relative to the Retrofit base url. All three calls return the raw
     * ResponseBody, so the callers parse the JSON themselves, and the two non-upload calls put
     * their fields in the query string of a POST.
     */
    public interface HideImageInterface{
        @POST("webapp/updateUser")
        Observable<ResponseBody> personalModify(@QueryMap Map<String, String> param);

        @Multipart
        @POST("image/appupload")
        Observable<ResponseBody> uploadHideImage(@Query("token") String toke,
                                               @Query("tokenTime") String time,
                                               @Part MultipartBody.Part part);

        @POST("webapp/user/updateImg")
        Observable<ResponseBody> changeHideImg(@QueryMap HashMap<String, String> param);
    }
}
