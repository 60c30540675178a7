/*
 * Loads pages of the user's system messages and deletes single messages over Retrofit with RxJava,
 * reporting the results to the view. Frist builds the service and must come first. getNetData
 * posts the page query and passes each result or error to the view. popupWindow shows a delete
 * confirmation whose confirm button sends the delete. The popupWindow field is shared with the
 * delete callbacks, which dismiss it, and on success the view drops the row. detachView cancels
 * the latest request of each kind.
 */
package dfcx.elearning.activity.mepage.memessage;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.entity.MyMessageListEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.PopupWindowUtils;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeMessagePresenter extends BasePresenterImpl<MeMessageContract.View> implements MeMessageContract.Presenter {
   //基本参数
    MeMessageInterface meMessageInterface;
    private PopupWindow popupWindow;

    @Override
    public void Frist() {
        // Until this runs meMessageInterface is null, so getNetData and the delete confirmation
        // depend on it being called first.
        meMessageInterface = RetrofitManager.getInstance().create(MeMessageInterface.class);

    }

    //getNetData
    private Subscription getNetDataSubscription;
    /**
     * Retrofit resolves the list path, which has a leading slash, from the host root, and resolves
     * the delete path relative to the base URL.
     */
    private interface MeMessageInterface {
        @POST("/dfedu/student/message/system/list")
        Observable<MyMessageListEntity> getNetData(@QueryMap HashMap<String, String> map);

        @POST("webapp/delLetterInbox")
        Observable<Object> getNetRemove(@QueryMap HashMap<String, String> map);

    }
    @Override
    public void getNetData(MeMessageActivity meMessageActivity,String currentPage) {
        //添加参数
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(Constants.ID));
        // Fixed at 20 rows per page; the page number comes from the activity's counter.
        map.put("pageSize",String.valueOf(20));//一页显示多少
        map.put("currentPage",String.valueOf(currentPage));//第几页
        map.put("source","3");
        // The field keeps only the latest list subscription, which is the one detachView cancels.
        getNetDataSubscription = observe(meMessageInterface.getNetData(map)).subscribe(new Observer<MyMessageListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Transport and parse failures reach the view as text only; a non-success result
                // code arrives through onNext instead.
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(MyMessageListEntity response) {
                mView.onResponse(response);
            }
        });
    }

    /**
     * 显示删除消息的确认弹框
     */
    @Override
    public void popupWindow(MeMessageActivity meMessageActivity, int id,int position) {
        final View contentView = LayoutInflater.from(meMessageActivity).inflate(R.layout.exit_login_papawin, null);
        // Full width, content height, and focusable.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        new PopupWindowUtils().popupWindow(meMessageActivity, popupWindow, true);
        // Texts and buttons are set up before the window is shown.
        popupInItView(contentView,id,position);
        View rootView = meMessageActivity.getWindow().getDecorView();
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }
    private void popupInItView(View view,int id,int position) {
        TextView tv_tilte_papa = (TextView) view.findViewById(R.id.tv_tilte_papa);
        TextView tv_prompt=(TextView) view.findViewById(R.id.tv_prompt);//提示用语
        tv_tilte_papa.setText("删除消息");
        tv_prompt.setText("确定删除");
        Button bt_cancel = (Button) view.findViewById(R.id.bt_login_cancel);
        Button bt_determine = (Button) view.findViewById(R.id.bt_login_determine);


        /**
         * 关闭弹框
         */
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        bt_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm sends the delete for the captured id and row position; the dialog stays
                // open until the request ends.
                getNetRemove(id,position);
            }
        });

    }


    //getNetRemove
    private Subscription getNetRemoveSubscription;
    private void getNetRemove(int id,int position) {
        Log.i("TAG","MeMessageActivity=删除个人信息=getNetRemove: "+
                "https://elearning.example/dfedu/"+"/webapp/delLetterInbox"+"?&userId="+Constants.ID+"&id="+id);
        //添加参数
        HashMap<String, String> map = new HashMap<>();
        // Unlike the list query, the delete carries the token and its time along with the user id
        // and message id.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("id", String.valueOf(id));

        getNetRemoveSubscription = observe(meMessageInterface.getNetRemove(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                popupWindow.dismiss();
                Utils.setToast("删除失败");
            }

            @Override
            public void onNext(Object response) {
                // The body is typed as Object, so Gson turns it back into JSON text to be read
                // through JSONObject.
                String s = new Gson().toJson(response);
                Log.e("TAG", "onResponse: 666="+s);
                // Dismissed before parsing, so the dialog closes even when the reply cannot be
                // read.
                popupWindow.dismiss();
                //解析
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String msg = jsonObject.getString("message");//随便拿一个 用来显示提示语句
                    boolean success = jsonObject.getBoolean("success");
                    // Only a true success flag removes the row from the view, and the server
                    // message is shown as a toast either way. If message or success is missing,
                    // getString or getBoolean throws, and neither the toast nor the removal
                    // happens.
                    if (success){
                        mView.onResposnRemove(position);
                    }

                    Utils.setToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }







    @Override
    public void detachView() {
        super.detachView();
        // Each pending request is cancelled so its callbacks stop reaching the view after detach.
        if(getNetDataSubscription !=null && !getNetDataSubscription.isUnsubscribed()){
            getNetDataSubscription.unsubscribe();
        }
        if(getNetRemoveSubscription !=null && !getNetRemoveSubscription.isUnsubscribed()){
            getNetRemoveSubscription.unsubscribe();
        }
    }

}
