/*
 * Lets the user choose Alipay or WeChat, shows the account balance fetched from the server, and
 * submits a purchase. The host configures the fragment through its setters, then calls buyButton.
 * buyButton may first show a confirmation popup, then pay sends either a new order (submitOrder)
 * or a repayment of an existing order (submitOrderTwo, used when anew is "anew"). If the server
 * replies that the order is already paid, the host is closed at once. Otherwise Alipay runs on a
 * worker thread and reports back through mHandler, which confirms with requestData, while WeChat
 * receives a PayReq. Success is broadcast on EventBus and the host is closed through
 * BuyPublicInterfac.
 */
package dfcx.elearning.activity.buynowtwo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.MyOrderActivity;
import dfcx.elearning.base.BaseFragment;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.UserAcountEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.Pay.PayResult;
import dfcx.elearning.utils.PopupWindowUtils;
import dfcx.elearning.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：购买选择支付方式页面
 */
public class BuyPublicFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only through setAnew; the exact value "anew" sends every submission to the repay
     * endpoint with OrderId instead of creating a new order.
     */
    private String anew;
    /**
     * Optional receiver of the balance once getNetAccount loads it; it is null-checked before each
     * call.
     */
    private BuyPublicInterfac.CourseBuy courseBuyActivity;
    @BindView(R.id.alipay_select)
    ImageView alipaySelect;
    @BindView(R.id.alipay_layout)
    RelativeLayout alipayLayout;
    @BindView(R.id.wxpay_select)
    ImageView wxpaySelect;
    @BindView(R.id.wxpay_layout)
    RelativeLayout wxpayLayout;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * Sent to the server as orderType; the value "ACCOUNT" makes buyButton skip the confirmation
     * popup. The empty default never equals "ACCOUNT".
     */
    private String type_pay="";
    private int bargainPublishId=0;
    private String couponType="";
    /**
     * Value of Message.what that routes the Alipay result from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Host callback that closes the page after payment. The paid paths call it without a null
     * check, so setFinish must run before any order is submitted.
     */
    private BuyPublicInterfac FinishActivity;
    /**
     * Payment channel, "ALIPAY" or "WEIXIN". It starts as ALIPAY to match the Alipay checkbox that
     * initView marks as pressed.
     */
    private String TypePayment="ALIPAY";
    private String OrderId;
    /**
     * Kept as a numeric string because buyButton parses it with Double.parseDouble. "0" lets that
     * comparison run before the account reply arrives; a non-numeric value would throw
     * NumberFormatException there.
     */
    private String balance="0";
    /**
     * currentPrice and payprice are two alternative prices that buyButton compares against
     * balance; a value of 0 disables its test.
     */
    private double currentPrice=0;
    private String payprice="0";
    private int TestCourseType = 0;
    private BuyPublicInterface buyPublicInterface;
    /**
     * Sent as otherId; submitOrder refuses to send the order when this is empty or "0".
     */
    private String typeIDAndaccount;
    //加载页面
    View mView;
    private IWXAPI api;
    Unbinder unbinder;
    /**
     * Kept only so onDestroyView can cancel the balance request.
     */
    private Subscription accountSubscription;
    private View view;
    private TextView tvPrompt;
    private Button btLoginCancel;
    private Button btLoginDetermine;
    private PopupWindow popupWindow;
    private TextView tvTiltePapa;
    private int couponSize;
    private String count;
    private String number;
    private String addressId;

    @Override
    public View initView() {
        // Inflated without a parent. ButterKnife.bind on the next line must run before any
        // @BindView field, such as alipaySelect below, is touched.
        mView= LayoutInflater.from(mContext).inflate(R.layout.buy_public_fragment,null);
        unbinder = ButterKnife.bind(this, mView);
        // The Retrofit service has to exist before getNetAccount, which uses it at once.
        buyPublicInterface = RetrofitManager.getInstance().create(BuyPublicInterface.class);

        getNetAccount();
        alipaySelect.setImageResource(R.drawable.checkbox_press);
        // Registered here so that WexXinOrder can later hand a PayReq to the WeChat client through
        // api.sendReq.
        api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        wxpayLayout.setVisibility(View.VISIBLE);
        return mView;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        // Treats the two checkboxes as a radio pair and records the choice in TypePayment, which
        // pay and both reply handlers read later.
        switch (v.getId()) {
            case R.id.alipay_layout:
                alipaySelect.setImageResource(R.drawable.checkbox_press);
                TypePayment="ALIPAY";
                wxpaySelect.setImageResource(R.drawable.checkbox);
                break;
            case R.id.wxpay_layout:
                alipaySelect.setImageResource(R.drawable.checkbox);
                TypePayment="WEIXIN";
                wxpaySelect.setImageResource(R.drawable.checkbox_press);
                break;
        }

    }

    /**
     * @method 获取网络我的余额
     */
    private void getNetAccount() {
        // Requested on the IO scheduler and delivered on the main thread, so tvAccount can be
        // updated directly. A reply with isSuccess false is ignored. An empty balance shows a
        // toast and sends the same request again, replacing accountSubscription, with no limit on
        // repeats.
        accountSubscription = buyPublicInterface.getNetAccount(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserAcountEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onNext(UserAcountEntity userAcountEntity) {
                        if (userAcountEntity.isSuccess()) {
                            // Overwrites any value the host passed in through setBalance.
                            balance = userAcountEntity.getEntity().getUserAccount().getBalance();
                            if (!TextUtils.isEmpty(balance)) {
                                tvAccount.setText("￥ " + balance);
                                if (courseBuyActivity!=null){
                                    courseBuyActivity.Balance(balance);
                                }
                            } else {
                                Utils.setToast(mContext, "网络有点不给力");
                                getNetAccount();
                            }
                        }
                    }
                });
    }

    /**
     * @method 购买按钮：余额足够时弹出确认框，否则直接支付
     */
    public void buyButton(){
        // An account-type order goes straight to pay without confirmation; every other type is
        // first checked against the balance.
        if (TextUtils.equals(type_pay,"ACCOUNT")){
            pay();
        }else{
            Log.e("TAG", "联网获取账户余额=" + balance+"==="+Double.parseDouble(balance)+"==="+Double.parseDouble(payprice)+"=currentPrice="+currentPrice);
            // && binds tighter than ||, so the popup opens if either (currentPrice is positive,
            // the balance is positive, and currentPrice is at most the balance) or (payprice is
            // positive and at most the balance). Example: currentPrice 50, balance "80", payprice
            // "0" gives 50 <= 80, so the popup opens. currentPrice 100 with the same balance and
            // payprice fails both tests, so pay runs immediately.
            if (currentPrice>0&&Double.parseDouble(balance)>0&&currentPrice<=Double.parseDouble(balance) || Double.parseDouble(payprice)>0&&Double.parseDouble(payprice)<=Double.parseDouble(balance)){
                popupWindow();
            }else{
                pay();
            }
        }

    }
    /**
     * @method 支付方法
     */
    private void pay() {
        // Both channels take the same submission path; the channel only matters when the server
        // reply is handled. Any other TypePayment value shows an order-error toast and sends
        // nothing.
        if (TypePayment.equals("ALIPAY")) {
            if (TextUtils.equals(anew,"anew")){
                submitOrderTwo();
            }else{
                submitOrder(); //提交订单到后台
            }

        } else if (TypePayment.equals("WEIXIN")) {
            if (TextUtils.equals(anew,"anew")){
                submitOrderTwo();
            }else{
                submitOrder(); //提交订单到后台
            }
        } else {
            Utils.setToast(mContext,"您的订单有误，请重新下单");
        }
    }
    /**
     * The confirm button closes the popup before the order is submitted, so one tap sends one
     * request.
     */
    private void popupWindow() {
        // The popup is rebuilt on every call. view is stored in a field because popupInItView
        // looks up its buttons inside it.
        view = LayoutInflater.from(mContext).inflate(R.layout.exit_login_papawin, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        // Shared window settings are applied through PopupWindowUtils before the buttons are wired
        // and the popup is shown.
        popupWindowUtils.popupWindow(mContext, popupWindow, true);
        //初始化控件，并初始化
        popupInItView();
        // This freshly inflated layout serves only as the parent view that showAtLocation needs in
        // order to center the popup.
        View parent = LayoutInflater.from(mContext).inflate(R.layout.activity_hide_image, null);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Must run after popupWindow has inflated view, because every lookup here searches the popup's
     * own layout.
     */
    private void popupInItView() {
        tvTiltePapa = (TextView) view.findViewById(R.id.tv_tilte_papa);
        tvPrompt = (TextView) view.findViewById(R.id.tv_prompt);
        tvTiltePapa.setText("确定购买");
        tvPrompt.setText("请您确定购买");
        btLoginCancel = (Button) view.findViewById(R.id.bt_login_cancel);
        btLoginDetermine = (Button) view.findViewById(R.id.bt_login_determine);
        btLoginCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btLoginDetermine.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (TextUtils.equals(anew,"anew")){
                    submitOrderTwo();
                }else{
                    submitOrder(); //提交订单到后台
                }
            }
        });
    }

    /**
     * @method 二次提交请求
     */
    private void submitOrderTwo() {
        com.tencent.mm.opensdk.utils.Log.e("TAG", "couponType==优惠券编码==" + couponType);
        // A repay resends the stored OrderId with the currently selected channel and couponType;
        // unlike addOrder, it sends no userId.
        buyPublicInterface.submitOrderTwo(Constants.getToken(), Constants.getTime(), OrderId, TypePayment,couponType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "二次提交联网失败==" + e);
                    }

                    @Override
                    public void onNext(Object value) {
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "课程详情的id===" + value);
                        // The reply is typed as Object, so Gson turns the parsed map back into
                        // text and org.json reads the fields by name. A missing success, message,
                        // entity or payState key throws JSONException, which is only printed.
                        String data = new Gson().toJson(value);
                        //根据payType获取支付方式，支付宝WEIXIN或者ALIPAY 去调取本机安装的第三方的order java对象
                        try {
                            //解析返回的数据
                            JSONObject jsonObject = new JSONObject(data);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");

                                boolean payState = entity.getBoolean("payState");
                                // payState true means the server reports the order as already
                                // paid, so no payment SDK is launched and the page closes.
                                if(payState){
                                    Utils.setToast(mContext,message);
                                    //关闭详情页面
                                    FinishActivity.FinlishActivity();
                                    EventBus.getDefault().post(new MessageEvent("https://elearning.example/edu//webapp/order/payStatus?", "payzf"));
                                    if (popupWindow!=null){
                                        popupWindow.dismiss();
                                    }
                                }else{
                                    if (TypePayment.equals("ALIPAY")) {
                                        // Alipay needs the order string under entity.param; WeChat
                                        // is handed the whole entity, whose fields WexXinOrder
                                        // reads.
                                        String order = entity.getString("param");
                                        aliPay(order);//支付宝支付
                                    } else if (TypePayment.equals("WEIXIN")) {
                                        WexXinOrder(entity);//微信支付
                                    }
                                    Utils.setToast(mContext,message);
                                }
                            } else {
                                Utils.setToast(mContext,message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * @method 提交订单到服务器
     */
    private void submitOrder() {

        // Guard: without a real otherId no request is made, and the user is asked to order again.
        if(!TextUtils.isEmpty(typeIDAndaccount)&&!TextUtils.equals(typeIDAndaccount,"0")){
            com.tencent.mm.opensdk.utils.Log.e("TAG","=====:"+"https://elearning.example/edu//webapp/addOrder?userId="+ String.valueOf(Constants.ID)+"&bargainPublishId="+bargainPublishId+"&payType="+TypePayment+"&orderType="+type_pay+"&otherId="+typeIDAndaccount+"&couponcode="+couponType+"&type="+TestCourseType);
            // Arguments follow the interface order: token, time, userId, bargainPublishId,
            // channel, orderType, otherId, couponcode, type, count, number, addressId. count,
            // number and addressId stay null unless their setters ran.
            buyPublicInterface.submitOrder(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID),String.valueOf(bargainPublishId),TypePayment,type_pay,typeIDAndaccount,couponType,String.valueOf(TestCourseType),count,number,addressId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            com.tencent.mm.opensdk.utils.Log.e("TAG", "提交订单联网失败==" + e);
                        }

                        @Override
                        public void onNext(Object value) {  //返回数据
                            String data = new Gson().toJson(value);
                            com.tencent.mm.opensdk.utils.Log.e("TAG","支付返回的数据==" + data);
                            //根据payType获取支付方式，支付宝WEIXIN或者ALIPAY 去调取本机安装的第三方的order java对象
                            try {
                                //解析返回的数据
                                JSONObject jsonObject = new JSONObject(data);
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                if (success) {
                                    JSONObject entity = jsonObject.getJSONObject("entity");
                                    boolean payState = entity.getBoolean("payState");
                                    // Same outcome as the repay path, except that here the
                                    // EventBus broadcast and popup dismissal come before the host
                                    // is closed.
                                    if(payState){
                                        Utils.setToast(mContext,message);
                                        EventBus.getDefault().post(new MessageEvent("https://elearning.example/edu//webapp/order/payStatus?", "payzf"));
                                        if (popupWindow!=null){
                                            popupWindow.dismiss();
                                        }
                                        //关闭详情页面
                                        FinishActivity.FinlishActivity();
                                    }else{
                                        if (TypePayment.equals("ALIPAY")) {
                                            String order = entity.getString("param");
                                            aliPay(order);//支付宝支付
                                        } else if (TypePayment.equals("WEIXIN")) {
                                            WexXinOrder(entity);//微信支付
                                        }
                                        Log.e("TAG"," : "+message);
                                        Utils.setToast(mContext,message);
                                    }
                                } else {
                                    Utils.setToast(mContext,message);
                                }

                            } catch (JSONException e) {
                                com.tencent.mm.opensdk.utils.Log.e("TAG", "提交订单失败：" + e.getLocalizedMessage());
                                e.printStackTrace();
                            }

                        }
                    });
        }else{
            Utils.setToast(mContext, "网络不给力，请您重新下单");
            Log.e("TAG","buyNowActivity页面，submitOrder方法走向");
        }
    }
    //支付宝支付的返回
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned in aliPay, so this unchecked cast
                    // holds for SDK_PAY_FLAG messages.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("TAG","yyyyy==="+resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //需要将订单号传递给服务端,告诉服务器已支付成功
                        String out_trade_no;
                        try {
                            // resultInfo is JSON whose out_trade_no sits under
                            // alipay_trade_app_pay_response. That number goes to requestData so
                            // the server can confirm the payment; a parse failure is only printed,
                            // and no confirmation is sent.
                            JSONObject jsonObject = new JSONObject(resultInfo);
                            JSONObject alipay_trade_app_pay_response = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                            out_trade_no = alipay_trade_app_pay_response.getString("out_trade_no");
                            requestData(out_trade_no);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showShort("支付结果确认中");

                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.showShort("取消支付");
                        } else {
                            // 其他值判断为支付失败
                            ToastUtil.showShort("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * @method 支付宝支付
     * @param data
     */
    private void aliPay(final String data) {
        // payV2 blocks until the user leaves the Alipay screens. Its result map is handed over as
        // msg.obj with what set to SDK_PAY_FLAG, so handleMessage picks it up.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * @method 微信支付
     *
     * @param value
     */
    private void WexXinOrder(JSONObject value) {
        try {
            // The entity is copied through its string form. A "retcode" key marks an error reply,
            // and its retmsg is logged. Otherwise the seven fields appid through sign fill the
            // PayReq. A missing key throws, and the catch below logs it.
            JSONObject json = new JSONObject(String.valueOf(value));
            if (!json.has("retcode")) {
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                req.extData = "app data"; // optional
                // Hands the request to the WeChat client; the payment outcome is not returned to
                // this method.
                api.sendReq(req);
            } else {
                //返回错误
                Log.e("PAY_GET", "返回错误" + json.getString("retmsg"));
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
        }

    }
    /**
     * @param outTradeNo
     * @method 支付成功后，请求服务器是否已成功
     */
    private void requestData(String outTradeNo) {
        // The loading dialog is cancelled in both onNext and onError; onCompleted leaves it alone.
        DialogUtil.showLoadingDialog(getContext());
        buyPublicInterface.requestData(Constants.getToken(), Constants.getTime(), String.valueOf(Constants.ID), outTradeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.cancelLoadingDialog();
                        com.tencent.mm.opensdk.utils.Log.e("TAG", "支付成功请求服务器联网失败=" + e);

                    }

                    @Override
                    public void onNext(Object value) {
                        DialogUtil.cancelLoadingDialog();
                        String data = new Gson().toJson(value);
                        try {
                            //解析返回的数据
                            JSONObject jsonObject = new JSONObject(data);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            // On confirmed success, two events are posted, MyOrderActivity is
                            // opened and the host is closed. Otherwise only the server message is
                            // shown.
                            if (success) {
                                EventBus.getDefault().post(new MessageEvent("购买成功", "immediately"));
                                Intent intent = new Intent(mContext, MyOrderActivity.class);
                                startActivity(intent);
                                EventBus.getDefault().post(new MessageEvent("https://elearning.example/edu//webapp/order/payStatus?", "payzf"));
                                FinishActivity.FinlishActivity();
                            } else {
                                Utils.setToast(mContext, message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Retrofit endpoints, with paths resolved against the base URL that RetrofitManager
     * configures. Only submitOrder is form-encoded; the other three are POSTs that carry their
     * parameters in the URL query.
     */
    public interface BuyPublicInterface {
        /**
         * @param token token
         * @param tokenTime tokenTime
         * @return @method 联网获取我的账户余额
         */
        @POST("webapp/myAccount")
        Observable<UserAcountEntity> getNetAccount(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("userId") String userId);
        /**
         * @return
         * @method 提交订单
         */
        @FormUrlEncoded
        @POST("webapp/addOrder")
        Observable<Object> submitOrder(@Field("token") String token, @Field("tokenTime") String tokenTime, @Field("userId") String userId, @Field("bargainPublishId") String bargainPublishId, @Field("payType") String payType, @Field("orderType") String orderType, @Field("otherId") String otherId, @Field("couponcode") String couponcode, @Field("type") String type ,@Field("count") String count,@Field("number") String number,@Field("addressId") String addressId);
        /**
         * @return
         * @method 提交订单2
         */
        @POST("webapp/order/repay")
        Observable<Object> submitOrderTwo(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("orderId") String OrderId, @Query("payType") String payType, @Query("couponcode") String couponcode);
        /**
         * @param token     token
         * @param tokenTime tokenTime
         * @param out_trade_no     out_trade_no
         *                  支付状态，请求到后台服务器
         */
        @POST("webapp/order/payStatus")
        Observable<Object> requestData(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("userId") String userId, @Query("out_trade_no") String out_trade_no);
    }

    /**
     * Optional; without it the fetched balance is shown only in tvAccount.
     */
    public void setCourseBuy(BuyPublicInterfac.CourseBuy courseBuy) {
        this.courseBuyActivity = courseBuy;
    }
    /**
     * Required before any order can finish, because the paid paths call FinlishActivity on this
     * value without a null check.
     */
    public  void setFinish(BuyPublicInterfac FinishActivity){
        this.FinishActivity= FinishActivity;
    }
    @Override
    public void registerListener() {
        alipayLayout.setOnClickListener(this);
        wxpayLayout.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbind keeps a late balance reply from writing to tvAccount after
        // ButterKnife has set it to null.
        if (accountSubscription != null) {
            accountSubscription.unsubscribe();
        }
        unbinder.unbind();
    }
    //二次提交时，将flag传递过来
    public BuyPublicFragment setAnew(String flag){
        this.anew= flag;
        return this;
    }
    //订单类型
    public BuyPublicFragment setType_pay(String type_pay){
        this.type_pay= type_pay;
        return this;
    }
    public BuyPublicFragment setBalance(String balance){
        this.balance= balance;
        return this;
    }
    public BuyPublicFragment setTypeIDAndaccount(String typeIDAndaccount){
        this.typeIDAndaccount= typeIDAndaccount;
        return this;
    }
    public BuyPublicFragment setCurrentPrice(double currentPrice){
        this.currentPrice= currentPrice;
        return this;
    }
    public BuyPublicFragment setPayprice(String payprice){
        this.payprice= payprice;
        return this;
    }
    public BuyPublicFragment setBargainPublishId(int bargainPublishId){
        this.bargainPublishId= bargainPublishId;
        return this;
    }
    public BuyPublicFragment setCouponType(String couponType){
        this.couponType= couponType;
        return this;
    }
    public BuyPublicFragment setOrderId(String OrderId){
        this.OrderId= OrderId;
        return this;
    }
    public BuyPublicFragment setTestCourseType(int TestCourseType){
        this.TestCourseType= TestCourseType;
        return this;
    }

    /**
     * Unlike the chained setters these return nothing. count, number and addressId are read only
     * by submitOrder, which sends them as form fields.
     */
    public void setCount(String count) {
        this.count=count;
    }

    public void setAddressId(String addressId) {
        this.addressId=addressId;
    }

    public void setNumber(String number) {
        this.number=number;
    }
}
