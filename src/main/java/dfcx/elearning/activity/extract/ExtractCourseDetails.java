/*
 * Runs the bargain (price-cut) dialogs for a course activity and talks to two POST endpoints.
 * bargainingDialog must be called first: it stores the context, id and activity DTO, builds the
 * Retrofit service, and then either looks up an existing bargain or joins a new one. The context
 * must implement BargainInterface, because results and button actions are sent to it by casting.
 * Two dialogs take turns, tracked by the buyBargainConfirm string: the progress dialog shows a
 * countdown and prices, and the buy-alone confirmation shows a price. onClick reads that string to
 * decide which dialog to close or open, and bargainPublish holds the bargain last looked up.
 */
package dfcx.elearning.activity.extract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.BargainingEntity;
import dfcx.elearning.entity.bean.BargainActivityDtoBean;
import dfcx.elearning.http.ObjectLoader;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.MyOnTimeChangeListener;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.BargainingCountDownView;
import dfcx.elearning.view.HorizontalProgressBarWithNumber;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;

public class ExtractCourseDetails extends ObjectLoader implements View.OnClickListener{
    /**
     * Request code passed to requestPermissions, which Android returns to the activity's
     * permission result callback.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    //获取读写权限和camera权限
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.SYSTEM_ALERT_WINDOW"
    };

    private static String[] PERMISSIONS_WRITE_SETTINGS = {
            "android.permission.WRITE_SETTINGS" // 允许读取和写入系统设置
    };

    private Context context;
    private Dialog dialogBargaining;
    private HorizontalProgressBarWithNumber bargainingProgress;
    private BargainingCountDownView countDownBargaining;
    private TextView countDownEnd;
    private ImageView ivBargaining;
    private int id;
    private BargainActivityDtoBean bargainActivityDto;
    private BargainingEntity.EntityBean bargainPublish;
    /**
     * Empty until the first dialog is built; it is "buyBargainConfirm" while the progress dialog
     * is current and "bugBargain" while the confirmation is, and both dialogView and onClick
     * branch on it.
     */
    private String buyBargainConfirm="";
    private Dialog dialogConfirm;
    private BargainNetInterface bargainInterface;

    /**
     * The id is sent as activityId when joining and as bargainPublishId when looking up; any other
     * type string only stores the fields.
     */
    public void bargainingDialog(String type, Context context, int id, BargainActivityDtoBean bargainActivityDto) {//砍价对话框
        this.context=context;
        this.id=id;
        this.bargainActivityDto=bargainActivityDto;
        bargainInterface = RetrofitManager.getInstance().create(BargainNetInterface.class);
        if (TextUtils.equals(type, "bargaining")) {//查询砍价信息
            bargaining();
        } else if (TextUtils.equals(type,"firstBargaining")){//立即参加
            firstBargaining();
        }

    }

    private void dialogFunction(View inflate,Dialog dialog) {
        dialog.setContentView(inflate);//自定义布局
        dialog.setCanceledOnTouchOutside(true);//点击外部消失

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);//居中
        window.setWindowAnimations(R.style.select_anim);//动画设置

        WindowManager.LayoutParams params = window.getAttributes();//获取属性
        // Binds the views according to the current flag, so buyBargainConfirm must be set before
        // this call; binding before measuring makes the height include the filled-in text.
        dialogView(inflate,buyBargainConfirm);
        // Passing 0 for both specs means UNSPECIFIED, so the measured height is the content's
        // natural height, which then becomes the window height.
        inflate.measure(0, 0);//手动调用控件的测量功能
        params.height = inflate.getMeasuredHeight();

        window.setAttributes(params);//将属性设置给窗体
        // Blocks the calling thread for 100 ms before the host's cancelDialog is called and the
        // dialog is shown.
        SystemClock.sleep(100);//短暂等待100毫秒

        ((BargainInterface) context).cancelDialog();

        dialog.show();//显示对话框
    }

    private void dialogView(View inflate,String type) {
        String user_name = SPCacheUtils.getString(context, "user_Name");
        if (TextUtils.equals(type, "buyBargainConfirm")) {
            TextView tvPrice = (TextView) inflate.findViewById(R.id.tv_price);
            TextView tvBargaining = (TextView) inflate.findViewById(R.id.tv_bargaining);
            countDownEnd = (TextView) inflate.findViewById(R.id.count_down_end);
            countDownBargaining= (BargainingCountDownView) inflate.findViewById(R.id.count_down_bargaining);
            ivBargaining = (ImageView) inflate.findViewById(R.id.iv_bargaining);
            TextView tvCurrentPrice = (TextView) inflate.findViewById(R.id.tv_current_price);
            TextView tvLowPrice = (TextView) inflate.findViewById(R.id.tv_low_price);
            bargainingProgress = (HorizontalProgressBarWithNumber) inflate.findViewById(R.id.bargaining_progress_);

            ivBargaining.setOnClickListener(this);

            String endTime = bargainPublish.getBargainPublish().getEndTime();
            Utils.dataBargain(endTime);
            // Both times are turned into numeric strings by Utils.dateTimeMs, and their difference
            // is formatted by Utils.formatDuring, which must give at least three ':'-separated
            // parts for the split below.
            String endTimeHMS = Utils.dateTimeMs(endTime);//结束时间
            String currentTime = Utils.dateTimeMs(Utils.getCurrentTime_Today1());//当前时间

            long endTimeP = Long.parseLong(endTimeHMS);
            long timeP = Long.parseLong(currentTime);

            long cha=endTimeP-timeP;
            String duringTime = Utils.formatDuring(cha);

            String[] split = duringTime.split(":");
            String hour=split[0];
            String min=split[1];
            String second=split[2];
            // The bargain counts as ended when hours and minutes are both "0", even with seconds
            // left: "0:0:45" hides the countdown and the bargain button and shows the end label.
            if (hour.equals("0")&&min.equals("0")){
                countDownBargaining.setVisibility(View.GONE);
                countDownEnd.setVisibility(View.VISIBLE);
                ivBargaining.setVisibility(View.GONE);
            }else {
                // Otherwise the countdown starts from the parsed parts; "2:15:30" starts it at 2 h
                // 15 min 30 s.
                countDownBargaining.setCountDown(Integer.parseInt(hour),Integer.parseInt(min),Integer.parseInt(second));
                countDownBargaining.setOnTimeChangeListener(new MyOnTimeChangeListener());
                countDownBargaining.start();
            }


            double money=0;
            double lowPrice=0;
            double proportion=0;
            // Without the activity DTO, money, lowPrice and proportion all stay 0.
            if (bargainActivityDto!=null){//原价
                 money = bargainActivityDto.getOriginalPrice();
                 lowPrice = bargainActivityDto.getLowPrice();
                 // Percentage of the allowed cut already reached: original 100, lowest 60 and a
                 // cut of 10 give 10 / 40 × 100 = 25; the progress bar gets the value truncated to
                 // int.
                 proportion= ( ((double) bargainPublish.getBargainPublish().getBargainSumMoney()) /((money-lowPrice)))*100;

            }
            Log.i("TAG", "originalPrice=="+money+"=lowPrice="+lowPrice+"=proportion="+proportion);
            if (bargainPublish!=null){
                bargainingProgress.setProgress((int) proportion);
                bargainingProgress.SetSumMoney(bargainPublish.getBargainPublish().getBargainSumMoney());
            }
            tvBargaining.setText(user_name+"的砍价活动还剩：");//用户名称

            // Current price is the original minus the cut so far, e.g. 100 − 10 is shown as
            // "90.0".
            tvPrice.setText( String.valueOf(money-(double)bargainPublish.getBargainPublish().getBargainSumMoney()));//价格
            tvCurrentPrice.setText( String.valueOf(money));//原价
            tvLowPrice.setText(String.valueOf(lowPrice));//最低价格

        } else if (TextUtils.equals(type, "bugBargain")) {

            TextView tvPrice = (TextView) inflate.findViewById(R.id.tv_price_continu);
            ImageView ivBuy = (ImageView) inflate.findViewById(R.id.iv_bargaining_continu);
            TextView tvTitleBargaining = (TextView) inflate.findViewById(R.id.tv_title_bargaining);

            ivBuy.setOnClickListener(this);
            if (bargainActivityDto!=null){
                double originalPrice = bargainActivityDto.getOriginalPrice();
                tvPrice.setText(String.valueOf(originalPrice-(double)bargainPublish.getBargainPublish().getBargainSumMoney()));
            }
            tvTitleBargaining.setText(user_name);//用户名称



        }
        // Runs for both layouts, so each layout must contain iv_buy and iv_close.
        ImageView ivBuy = (ImageView) inflate.findViewById(R.id.iv_buy);
        ImageView ivClose = (ImageView) inflate.findViewById(R.id.iv_close);
        ivBuy.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    /**
     * Switches the progress dialog to its ended state; it relies on dialogView having bound these
     * views from the progress layout.
     */
    public void onBargaining(){
        countDownBargaining.setVisibility(View.GONE);
        countDownEnd.setVisibility(View.VISIBLE);
        ivBargaining.setVisibility(View.GONE);
    }


    public void closeBargain(){
        dialogBargaining.dismiss();
    }

    public void closeBargainConfirm(){
        dialogConfirm.dismiss();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close://关闭
                // Close dismisses whichever dialog the flag marks as current.
                if (TextUtils.equals(buyBargainConfirm,"bugBargain")){
                    closeBargainConfirm();

                }else{
                    closeBargain();
                }
                break;
            case R.id.iv_buy://点击确认
                // From the progress dialog: close it, set the flag, then build the confirmation so
                // that dialogView binds the confirmation layout.
                if (TextUtils.equals(buyBargainConfirm,"buyBargainConfirm")) {//点击独自购买
                    closeBargain();
                    View inflate = View.inflate(context, R.layout.dialog_bargaining_continu, null);
                    buyBargainConfirm = "bugBargain";
                    dialogConfirm = new Dialog(context, R.style.my_dialog);
                    dialogFunction(inflate, dialogConfirm);
                } else if (TextUtils.equals(buyBargainConfirm,"bugBargain")){//独自购买
                    // The host's buyFunction receives the publish id and the cut sum, and then the
                    // confirmation closes.
                    int id1 = bargainPublish.getBargainPublish().getId();
                    double money= (double) bargainPublish.getBargainPublish().getBargainSumMoney();
                    ((BargainInterface) context).buyFunction(id1,money);
                    closeBargainConfirm();
                }
                break;
            case R.id.iv_bargaining://成功砍价
                // Without a looked-up bargain there is nothing to pass on, so only a failure toast
                // is shown.
                if (bargainPublish!=null) {
                    ((BargainInterface) context).successBargaining(bargainPublish);
                    closeBargain();
                }else{
                    ToastUtil.showShort("砍价失败");
                }

                break;
            case R.id.iv_bargaining_continu://继续砍价
                // Goes back from the confirmation to the progress dialog; the new dialog is shown
                // before the confirmation is dismissed.
                View inflate = View.inflate(context, R.layout.dialog_bargaining, null);
                buyBargainConfirm = "buyBargainConfirm";
                dialogBargaining = new Dialog(context, R.style.my_dialog);
                dialogFunction(inflate,dialogBargaining);
                closeBargainConfirm();

                break;


        }
    }

    //检查并申请存储权限
    public static void verifyStoragePermissions(Activity activity) {
        // 检查是否有写权限
        try {
            // Only the write permission is checked; if it is missing, all four entries in
            // PERMISSIONS_STORAGE are requested together, and any exception is just printed.
            if (ActivityCompat.checkSelfPermission(activity,"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                //这里进行动态权限获取操作
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both endpoints send their parameters as a query map and return a BargainingEntity.
     */
    public interface BargainNetInterface {
        @POST("webapp/app/bargainPublishAdd")
        Observable<BargainingEntity> firstBargaining
                (@QueryMap HashMap<String, String> params);
        @POST("webapp/app/getBargainPublish")
        Observable<BargainingEntity> bargaining
                        (@QueryMap HashMap<String, String> params);
    }

    /**
     * Joins the activity with token, token time, activity id and user id; the reply's entity goes
     * straight to the host's successBargaining, and no dialog is opened.
     */
    public void  firstBargaining() {
        HashMap<String,String> paramsUp=new HashMap<>();
        paramsUp.put("token", Constants.getToken());
        paramsUp.put("tokenTime",Constants.getTime());
        paramsUp.put("activityId",String.valueOf(id));
        paramsUp.put("userId",String.valueOf(Constants.ID));
        observe(bargainInterface.firstBargaining(paramsUp)).subscribe(new Observer<BargainingEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network failure is only logged, and the host is not told.
                Log.e("TAG", "参加砍价联网失败=="+e );
            }

            @Override
            public void onNext(BargainingEntity entity) {

                BargainingEntity.EntityBean bargainPublish = entity.getEntity();
                ((BargainInterface) context).successBargaining(bargainPublish);
            }
        });
    }

    /**
     * Looks up an existing bargain and opens the progress dialog on a reply with an entity. A network failure
     * is only logged, and no dialog is shown.
     */
    public void  bargaining() {
        HashMap<String,String> paramsUp=new HashMap<>();
        paramsUp.put("token", Constants.getToken());
        paramsUp.put("tokenTime",Constants.getTime());
        // Unlike joining, the lookup sends no userId, only the stored id as bargainPublishId.
        paramsUp.put("bargainPublishId",String.valueOf(id));
        observe(bargainInterface.bargaining(paramsUp)).subscribe(new Observer<BargainingEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "查询砍价联网失败=="+e );
            }

            @Override
            public void onNext(BargainingEntity entity) {
                Log.e("TAG", "onNext: 查询砍价" );
                bargainPublish = entity.getEntity();
                // With no entity, the host cancels its dialog, a failure toast is shown, and the
                // method returns before anything reads bargainPublish.
                if (bargainPublish == null) {
                    ((BargainInterface) context).cancelDialog();
                    ToastUtil.showShort("砍价失败");
                    return;
                }
                View inflate = View.inflate(context, R.layout.dialog_bargaining, null);
                // The flag is set before dialogFunction so that the progress layout's views are
                // the ones bound.
                buyBargainConfirm = "buyBargainConfirm";
                dialogBargaining = new Dialog(context, R.style.my_dialog);
                dialogFunction(inflate,dialogBargaining);
            }
        });
    }
}
