/*
 * Runs checkout for a membership. onCreate reads either the reorder data or a membership sale id
 * from the intent, places a BuyPublicFragment in fl_pay_type, and calls AssociatorData.
 * AssociatorData posts to webapp/user/payassociator and, on success, fills in the days, price and
 * authorization time, along with the price and sale id used at purchase. The buy button passes
 * either the existing order id or that sale id to the fragment. The fragment performs the payment
 * and then calls FinlishActivity, which returns RESULT_OK to the caller.
 */
package dfcx.elearning.activity.buynowtwo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;
import dfcx.elearning.entity.AnewPayEntity;
import dfcx.elearning.entity.MyAssociatorEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.CircleImageView;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开通会员 页面
 */
public class MemberBuyActivity extends AppCompatActivity implements BuyPublicInterfac.CourseBuy, BuyPublicInterfac {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_monewy_vip)
    TextView tvMonewyVip;
    @BindView(R.id.tv_vip_date)
    TextView tvVipDate;
    @BindView(R.id.tv_date_vip)
    TextView tvDateVip;
    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;
    @BindView(R.id.bt_buy)
    Button btBuy;
    @BindView(R.id.iv_pay_associator)
    CircleImageView ivPayAssociator;
    @BindView(R.id.tv_pay_associator)
    TextView tvPayAssociator;
    @BindView(R.id.tv_states_vip)
    TextView tvStatesVip;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    private BuyPublicFragment buyPublicFragment;
    /**
     * Written only by the fragment through the Balance callback.
     */
    private String balance;
    /**
     * Membership sale id from the "associaID" extra, used when this is not a repay.
     */
    private String id;
    /**
     * Status text from the "Associator" extra, shown as is in tvStatesVip.
     */
    private String entity_Associator;
    private String anew = "1";//重新下单标志
    /**
     * Membership data from the last successful response.
     */
    private MyAssociatorEntity.EntityBean ssociatorEntity;
    private MemberBuyInterface memberBuyInterface;
    private String payment;
    private int TestCourseType = 0;//支付类型
    /**
     * Filled only by the AssociatorData response and sent as the sale id on a new-order purchase.
     */
    private String typeIDAndaccount;
    /**
     * Stays 0 until the membership response arrives, so a purchase before that passes a price of
     * 0.
     */
    private double currentPrice = 0;
private AnewPayEntity.EntityBean entity;
/**
 * String copy of the sale price, set together with currentPrice.
 */
private String payprice="0";
private Subscription associatorSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_associator_activity111);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        // Retrofit instance of the nested MemberBuyInterface.
        memberBuyInterface = RetrofitManager.getInstance().create(MemberBuyInterface.class);
        Intent intent = getIntent();
        entity = (AnewPayEntity.EntityBean) intent.getSerializableExtra("aneworder");
        anew = intent.getStringExtra("anew");
        id = intent.getStringExtra("associaID");
        entity_Associator = intent.getStringExtra("Associator");
        buyPublicFragment = new BuyPublicFragment();
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fl_pay_type, buyPublicFragment);
        transaction.commit();
        payment = "MEMBER";
        TestCourseType = 1;//会员支付
        Log.e("TAG", "MEMBER=====" + id);
        // Repay loads the sale attached to the existing order, while a new purchase uses the
        // associaID extra.
        if (TextUtils.equals(anew, "anew")) {
            tvCenter.setText("会员订单支付");
            AssociatorData(String.valueOf(entity.getMemberSale().getId()));
        } else {
            tvCenter.setText("会员支付");
            AssociatorData(id);
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_buy:
                // The request goes ahead only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    if (TextUtils.equals(anew, "anew")) {
                        // Repay: the existing order id is sent, with no sale id.
                        buyPublicFragment.setCurrentPrice(currentPrice).setPayprice(payprice)
                                .setAnew(anew).setType_pay("MEMBER")
                                .setOrderId(String.valueOf(entity.getTrxorder().getOrderId()))
                                .setTestCourseType(1).buyButton();
                    } else {
                        // New order: typeIDAndaccount from the response is sent as the item to
                        // buy.
                        buyPublicFragment.setCurrentPrice(currentPrice).setPayprice(payprice)
                                .setAnew(anew)
                                .setTestCourseType(1)
                                .setType_pay("MEMBER")
                                .setTypeIDAndaccount(String.valueOf(typeIDAndaccount))
                                .buyButton();
                    }
                }
                break;
        }
    }
//会员数据联网
    private void AssociatorData(String memberSaleId) {
        Log.e("TAG", "lianjie===https://elearning.example/dfedu//webapp/user/payassociator?userId=" + Constants.ID + "memberSaleId=" + memberSaleId);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("memberSaleId", memberSaleId);
        // The request runs on the IO scheduler and results arrive on the main thread, so the views
        // can be set in onNext.
        associatorSubscription = memberBuyInterface.associatorData(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<MyAssociatorEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, which leaves the price at 0 and the sale id
                        // unset.
                        Log.e("TAG", "开通会员联网失败=" + e);
                    }

                    @Override
                    public void onNext(MyAssociatorEntity associatorEntity) {
                        if (associatorEntity.isSuccess()) {
                            ssociatorEntity = associatorEntity.getEntity();
                            // A sale with 12 days and a price of 198.0 shows "12个月VIP" and
                            // "￥198.0".
                            tvVipTime.setText(String.valueOf(ssociatorEntity.getMemberSale().getDays()) + "个月VIP");
                            tvMonewyVip.setText("￥" + String.valueOf(ssociatorEntity.getMemberSale().getPrice()));
                            tvDateVip.setText(ssociatorEntity.getAuthTime());
                            // The same sale price goes into currentPrice as a double and into
                            // payprice as a string.
                            currentPrice = ssociatorEntity.getMemberSale().getPrice();
                            payprice=String.valueOf(ssociatorEntity.getMemberSale().getPrice());
                            typeIDAndaccount = String.valueOf(ssociatorEntity.getMemberSale().getId());
                            tvActual.setText(String.valueOf(ssociatorEntity.getMemberSale().getPrice()));
                        } else {
                            Utils.setToast(associatorEntity.getMessage());
                        }
                    }
                });
        // This runs right after subscribing, without waiting for the response, and fills the user
        // block from cached preferences.
        String userName = SPCacheUtils.getString(MemberBuyActivity.this, "user_Name");
        String userIcon = SPCacheUtils.getString(MemberBuyActivity.this, "user_icon");
        // The cached icon is a path joined onto the server base address before Glide loads it.
        Glide.with(this).load("https://elearning.example/dfedu/" + userIcon).into(ivPayAssociator);
        tvPayAssociator.setText(userName);
        tvStatesVip.setText(entity_Associator);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request so that a late response cannot touch views after destroy.
        if (associatorSubscription != null) {
            associatorSubscription.unsubscribe();
        }
        super.onDestroy();
        // The Unbinder returned by bind nulls the bound view fields and removes their click
        // listeners.
        ButterKnife.bind(this).unbind();
    }

    @Override
    public void Balance(String balance) {
        this.balance = balance;
    }

    @Override
    public void FinlishActivity() {
        // RESULT_OK tells the launching screen that the payment flow has finished.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public interface MemberBuyInterface {
        //会员数据联网
        @POST("webapp/user/payassociator")
        Observable<MyAssociatorEntity> associatorData(@QueryMap HashMap<String, String> map);

    }
}
