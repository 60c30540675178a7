/*
 * Runs checkout for an exam paper. onCreate reads the paper, an optional bargain discount and
 * optional reorder data from the launching intent, then places a BuyPublicFragment in fl_pay_type
 * to carry out the payment. When Constants.COUPONOK is "ON", getNetCoupom loads the user's
 * coupons, the coupon row opens UseCouponActivity, and onActivityResult confirms the chosen coupon
 * with the server before storing its code in couponType. The buy button passes price, coupon and
 * order identifiers to the fragment through chained setters. The fragment calls back through
 * Balance and FinlishActivity, and both network subscriptions are kept in fields so onDestroy can
 * cancel them.
 */
package dfcx.elearning.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.utils.Log;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.UseCouponActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.AnewPayEntity;
import dfcx.elearning.entity.CoumEntity;
import dfcx.elearning.entity.CouponsBuyEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.test.entity.TestDetailsEntity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 考试下单
 */
public class ExaminationBuyActivity extends AppCompatActivity implements BuyPublicInterfac.CourseBuy, BuyPublicInterfac {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.test_name)
    TextView testName;
    @BindView(R.id.tv_test_lecturer)
    TextView tvTestLecturer;
    @BindView(R.id.play_test_num)
    TextView playTestNum;
    @BindView(R.id.tv_coupom_number)
    TextView tvCoupomNumber;
    @BindView(R.id.tv_yw_coupon)
    TextView tvYwCoupon;
    @BindView(R.id.rl_favorable)
    RelativeLayout rlFavorable;
    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    /**
     * Created in onCreate and configured again on every buy click, so values set after onCreate,
     * such as couponType, reach it only at click time.
     */
    private BuyPublicFragment buyPublicFragment;
    /**
     * Written only by the fragment through the Balance callback.
     */
    private String balance = "";
    /**
     * Present on the repay path, where it supplies the order id, order number and course ids.
     */
    private AnewPayEntity.EntityBean entity;
    private String payment;
    private int TestCourseType = 0;//支付类型
    /**
     * Overwritten in onCreate by the "anew" extra; only the exact value "anew" selects the repay
     * path, and any other value, null included, means a new order.
     */
    private String anew = "1";//重新支付
    private String typeIDAndaccount;
    private String typeCoupon = "exam";//优惠卷（考试）
    private int bargainPublishId = 0;//砍价成功后的id
    /**
     * Subtracted both from the list price shown at start and from the coupon price returned by the
     * server.
     */
    private double bargainSumMoney = 0;//砍价优惠的钱
    private String CourseType="";//考试类型
/**
 * Selling price of the paper, passed to the fragment without the bargain deducted.
 */
private double currentPrice=0;
private String payprice="0";
    private TestDetailsEntity.EntityBean.QueryPaperBean buy_test_entity;
    private CourseBuyINterface courseBuyINterface;
    private CouponsBuyEntity couponEntity;
    private int couponSize;
    /**
     * Checked against the result code in onActivityResult, not the request code, so the coupon
     * picker must return 11 as its result.
     */
    private final int COUPONINT = 11;
    /**
     * Stays empty until the server accepts a coupon, so an unconfirmed coupon is never sent with
     * the order.
     */
    private String couponType = "";
    private Subscription couponSubscription, useCouponSubscription;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_test_activity111);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        entity = (AnewPayEntity.EntityBean) intent.getSerializableExtra("aneworder");
        anew = intent.getStringExtra("anew");
        buy_test_entity = (TestDetailsEntity.EntityBean.QueryPaperBean) intent.getSerializableExtra("buy_test_entity");
        // Retrofit service used for both the coupon list and the coupon confirmation calls.
        courseBuyINterface = RetrofitManager.getInstance().create(CourseBuyINterface.class);
        buyPublicFragment = new BuyPublicFragment();
        // The activity serves as both the CourseBuy and the finish callback, receiving Balance and
        // FinlishActivity.
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fl_pay_type, buyPublicFragment);
        transaction.commit();
        bargainPublishId = intent.getIntExtra("bargain", 0);//判断是否为砍价页面下单过来的
        bargainSumMoney = intent.getDoubleExtra("bargainSumMoney", 0);
        CourseType = intent.getStringExtra("TestType");//考试类型
        // The buy_test_entity extra is needed on both paths, because the price and labels come
        // from it.
        currentPrice =buy_test_entity.getSellingPrice();
        // With a price of 100 and a bargain of 20, this shows "80.0", because String.valueOf
        // prints the double with a decimal part.
        tvActual.setText(String.valueOf(currentPrice-bargainSumMoney));//如果有砍价好的钱，展示属性砍价后的钱
        tvTestLecturer.setText(buy_test_entity.getName());
        testName.setText(buy_test_entity.getSubjectName());
        playTestNum.setText(String.valueOf(currentPrice));
        payment = "COURSE";
        TestCourseType = 2;//考试支付
        // Coupons are fetched only when this row is visible, so with the switch off, couponType
        // stays empty.
        rlFavorable.setVisibility(TextUtils.equals(Constants.COUPONOK, "ON") ? View.VISIBLE : View.GONE);
if (rlFavorable.getVisibility()==View.VISIBLE){
    if (!TextUtils.equals(anew,"anew")){
        // New order: coupons are looked up by the paper's own id.
        typeIDAndaccount = String.valueOf(buy_test_entity.getId());
        getNetCoupom(typeIDAndaccount);
    }else{
        // Joins the order's course ids, so ids 12 and 34 give "12,34," and the trailing comma is
        // then cut; with an empty order list, substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        String countID="";
        for (int i = 0; i < entity.getOrderList().size(); i++) {
            countID = countID + String.valueOf(entity.getOrderList().get(i).getCourseId()) + ",";
        }
        getNetCoupom(countID.substring(0,countID.length()-1));
    }
}
        tvCenter.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setText("考试支付");
    }

    @OnClick({R.id.iv_back, R.id.rl_favorable, R.id.bt_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_favorable:
                // Taps are ignored until a coupon response has succeeded, since couponEntity is
                // only set there.
                if (couponEntity!=null){
                Intent intent = new Intent();
                //进入我的优惠卷
                if (couponEntity != null && couponEntity.getEntity().getCanUseList().size() > 0) {
                    intent.setClass(ExaminationBuyActivity.this, UseCouponActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("couponEntity", couponEntity);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, COUPONINT);
                } else {
                    Utils.setToast(ExaminationBuyActivity.this, "此课程没有可用的优惠券");
                }}
                break;
            case R.id.bt_buy:
                // The request goes ahead only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    if (TextUtils.equals(anew, "anew")) {
                        // Repay: the existing order is paid by its order id with test course type
                        // 1, and no bargain id is sent.
                        buyPublicFragment.setCurrentPrice(currentPrice).setPayprice(payprice).setAnew(anew)
                                .setOrderId(String.valueOf(entity.getTrxorder().getOrderId()))
                                .setCouponType(couponType)
                                .setType_pay("COURSE")
                                .setTestCourseType(1).buyButton();
                    } else {
                        // New order: the paper id and the bargain id are sent, with type 2
                        // matching the TestCourseType set in onCreate.
                        buyPublicFragment.setCurrentPrice(currentPrice).setPayprice(payprice)
                                .setBargainPublishId(bargainPublishId)
                                .setAnew(anew).setTestCourseType(2).setType_pay("COURSE")
                                .setTypeIDAndaccount(String.valueOf(buy_test_entity.getId()))
                                .setCouponType(couponType).buyButton();
                    }
                }
                break;
        }
    }


    //获取优惠卷联网
    private void getNetCoupom(String courseIds) {
        Log.e("TAG","countID=="+courseIds);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        // Only the first id is sent, so "12,34" queries course 12; an empty string splits to a
        // single "" entry.
        String[] split = courseIds.split(",");
        map.put("courseId", split[0]);
        map.put("type", typeCoupon);
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks can update views.
        couponSubscription = courseBuyINterface.getNetCoupom(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CouponsBuyEntity>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "获取优惠券联网成功：");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so couponEntity stays null and the coupon row
                        // does nothing.
                        Log.e("TAG", "课程优惠券信息联网错误="+e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CouponsBuyEntity entity) {
                        if (entity.isSuccess()) {
                            couponEntity = entity;
                            couponSize=0;
                            if (couponEntity != null) {
                                // The count of usable coupons fills both the summary text and the
                                // number badge.
                                couponSize = couponEntity.getEntity().getCanUseList().size();
                            }
                            tvYwCoupon.setText("您有" + couponSize + "优惠券可用");
                            tvCoupomNumber.setText(String.valueOf(couponSize));

                        } else {
                            Utils.setToast(entity.getMessage());
                        }
                    }
                });

    }

    //接收优惠卷
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Exactly one of these is filled, depending on anew: the order number for a repay, or the
        // paper id for a new order.
        String orderNO = "";
        String countID = "";
        if (TextUtils.equals(anew, "anew")) {
            orderNO = String.valueOf(entity.getTrxorder().getOrderNo());
        } else {
            countID = String.valueOf(buy_test_entity.getId());
        }
        // Any other result, cancellation included, leaves the coupon and price unchanged; data is
        // read without a null check on this path.
        if (resultCode == COUPONINT) {
            // couponType is set only when the server accepts the coupon, so a failed coupon is not
            // sent with the order.
            final String couponCode = data.getStringExtra("couponCode");//接收优惠卷code
            String amount = data.getStringExtra("amount");//接收优惠的钱
            // Proceeds only when exactly one of orderNO and countID is non-empty, for example
            // orderNO "A1" with countID "".
            if (!TextUtils.isEmpty(orderNO) && TextUtils.isEmpty(countID)
                    || TextUtils.isEmpty(orderNO) && !TextUtils.isEmpty(countID)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", Constants.getToken());
                map.put("tokenTime", Constants.getTime());
                map.put("userId", String.valueOf(Constants.ID));
                map.put("couponCode", couponCode);
                // One of requestId and courseIds is always sent as an empty string.
                map.put("requestId", orderNO);//用订单号
                map.put("courseIds", countID);//课程id
                useCouponSubscription = courseBuyINterface.getNetUsecoupon(map).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Observer<CoumEntity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                android.util.Log.e("TAG", "使用优惠券联网失败=" + e.getLocalizedMessage());
                                ToastUtil.showShort("使用优惠券失败，请重试");
                            }

                            @Override
                            public void onNext(CoumEntity entity) {
                                if (entity.isSuccess()) {
                                    // couponCode is final, so this anonymous observer can store
                                    // it.
                                    couponType = couponCode;
                                    CoumEntity.EntityBean entityBean = entity.getEntity();
                                    // The server's price minus the bargain, clamped at zero: a
                                    // payprice of "50" with a bargain of 60 gives -10, which is
                                    // shown as 0.0. A non-numeric payprice makes Double.valueOf
                                    // throw NumberFormatException.
                                    double PayPrice = Double.valueOf(entityBean.getPayprice())-bargainSumMoney;
                                    if (PayPrice<=0){
                                        PayPrice=0.00;
                                    }
                                    tvActual.setText(String.valueOf(PayPrice));//实际支付
                                    // The saved amount comes from the picker's result extras, not
                                    // from the server response.
                                    tvYwCoupon.setText("为您节省了" + amount + "元");
                                    entityBean.getYhmoney();
                                    entityBean.getTempPrice();

                                } else {
                                    ToastUtil.showShort(entity.getMessage());
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling both requests stops late responses from updating views after the activity is
        // gone.
        if (couponSubscription != null) {
            couponSubscription.unsubscribe();
        }
        if (useCouponSubscription != null) {
            useCouponSubscription.unsubscribe();
        }
        super.onDestroy();
        // The Unbinder returned by bind nulls the bound view fields and removes their click
        // listeners.
        ButterKnife.bind(this).unbind();
    }

    @Override
    public void Balance(String balance) {
        // Stores the balance reported by the fragment.
        this.balance = balance;
    }

    @Override
    public void FinlishActivity() {
        // Called by the fragment to close the screen; unlike MemberBuyActivity, no result is set.
        finish();
    }


}
