/*
 * Shows the course being bought, its price and the amount to pay, and hands the payment to an
 * embedded BuyPublicFragment. onCreate reads either a re-pay order or a new-purchase bean, sets
 * currentPrice and the course ids, and shows the pay price with any bargain amount taken off. When
 * coupons are switched on it fetches the usable coupons. A coupon picked in UseCouponActivity
 * comes back here, the server prices the order with it, and the pay price is redrawn. The buy
 * button passes the pay price, order type and coupon code to the fragment, plus the order id for a
 * re-pay, or the course id and bargain id for a new order.
 */
package dfcx.elearning.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.UseCouponActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.AnewPayEntity;
import dfcx.elearning.entity.BuyDataCourseAndClassEntity;
import dfcx.elearning.entity.CoumEntity;
import dfcx.elearning.entity.CouponsBuyEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程下单：课程（套餐）信息、优惠券、实付金额，支付交给 BuyPublicFragment。
 * New order: Bundle "BuyBean" (BuyDataCourseAndClassEntity). Re-pay of an unpaid order: "anew" =
 * "anew", "aneworder" (AnewPayEntity.EntityBean), "courseName", "sumMoney" and "orderType".
 */
public class CourseBuyActivity extends AppCompatActivity implements BuyPublicInterfac.CourseBuy, BuyPublicInterfac {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_course_logo)
    ImageView ivCourseLogo;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_teacher)
    TextView tvCourseTeacher;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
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
     * Used as the request code when opening the coupon screen, and checked as the result code in
     * onActivityResult.
     */
    private final int COUPONINT = 11;
    private final String typeCoupon = "course";//优惠券（课程）
    private BuyPublicFragment buyPublicFragment;
    private CourseBuyINterface courseBuyINterface;
    private CouponsBuyEntity couponEntity;
    private AnewPayEntity.EntityBean entity;
    private BuyDataCourseAndClassEntity.FirstBuyBean firstBuyBean;
    /**
     * Overwritten in onCreate by the "anew" extra; only the exact text "anew" selects the re-pay
     * path, and any other value, null included, selects the new-order path.
     */
    private String anew = "1";//重新支付标志
    private String balance = "";
    private String typePay = "COURSE";//订单类型
    private String courseIds = "";
    /**
     * Empty until the server accepts a chosen coupon; passed to the fragment as it is.
     */
    private String couponType = "";//选中的优惠券编码
    private int bargainPublishId = 0;//砍价成功后的id
    private double bargainSumMoney = 0;//砍价优惠的钱
    /**
     * List price as shown; payPrice is derived from it, or later from the coupon answer.
     */
    private double currentPrice = 0;
    private double payPrice = 0;//实际支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_buy);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        anew = intent.getStringExtra("anew");
        courseBuyINterface = RetrofitManager.getInstance().create(CourseBuyINterface.class);

        // The fragment is committed before the price fields are filled; it gets the prices only
        // when buy is pressed.
        buyPublicFragment = new BuyPublicFragment();
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_pay_type, buyPublicFragment);
        transaction.commit();

        if (TextUtils.equals(anew, "anew")) {
            // Re-pay: the order already exists, its items come from the order list.
            tvCenter.setText("课程订单支付");
            // entity stays null if the extra is missing; the id loop then yields an empty string,
            // and no coupon lookup is made.
            entity = (AnewPayEntity.EntityBean) intent.getSerializableExtra("aneworder");
            currentPrice = intent.getDoubleExtra("sumMoney", 0);
            String orderType = intent.getStringExtra("orderType");
            if (!TextUtils.isEmpty(orderType)) {
                typePay = orderType;
            }
            tvCourseName.setText(intent.getStringExtra("courseName"));
            tvCourseTeacher.setVisibility(View.GONE);
            ivCourseLogo.setVisibility(View.GONE);
            StringBuilder ids = new StringBuilder();
            if (entity != null && entity.getOrderList() != null) {
                // Course ids are joined by commas in order-list order; e.g. courses 12 and 15 give
                // "12,15".
                for (int i = 0; i < entity.getOrderList().size(); i++) {
                    if (i > 0) {
                        ids.append(",");
                    }
                    ids.append(entity.getOrderList().get(i).getCourseId());
                }
            }
            courseIds = ids.toString();
        } else {
            tvCenter.setText("课程支付");
            BuyDataCourseAndClassEntity buyBean = (BuyDataCourseAndClassEntity) intent.getSerializableExtra("BuyBean");
            // The new-order path needs the "BuyBean" extra; its first-buy bean supplies the price,
            // bargain id, bargain amount, order type and course.
            firstBuyBean = buyBean.getFirstBuyBean();
            currentPrice = firstBuyBean.getCurrentPrice();
            bargainPublishId = firstBuyBean.getBargain();
            bargainSumMoney = firstBuyBean.getBargainSumMoney();
            if (!TextUtils.isEmpty(firstBuyBean.getTypePay())) {
                typePay = firstBuyBean.getTypePay();
            }
            courseIds = String.valueOf(firstBuyBean.getCourseId());
            tvCourseName.setText(firstBuyBean.getCourseName());
            // An empty teacher name hides the line instead of showing the label alone.
            if (TextUtils.isEmpty(firstBuyBean.getTeacherName())) {
                tvCourseTeacher.setVisibility(View.GONE);
            } else {
                tvCourseTeacher.setText("讲师：" + firstBuyBean.getTeacherName());
            }
            Glide.with(this).load("https://elearning.example/edu/" + firstBuyBean.getLogo()).into(ivCourseLogo);
        }
        tvCoursePrice.setText("￥" + currentPrice);
        // A bargained amount comes off the price; the result never goes below zero.
        showPayPrice(currentPrice - bargainSumMoney);

        // Coupons are offered only while Constants.COUPONOK is "ON"; otherwise the row is hidden
        // and no lookup is made.
        rlFavorable.setVisibility(TextUtils.equals(Constants.COUPONOK, "ON") ? View.VISIBLE : View.GONE);
        if (rlFavorable.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(courseIds)) {
            getNetCoupom(courseIds);
        }
    }

    private void showPayPrice(double price) {
        // Rounds to two decimals, e.g. 99.999 gives 9999.9, which rounds to 10000, so 100.0 is
        // shown; 199 minus a bargain of 50.5 gives 148.5.
        payPrice = price <= 0 ? 0.00 : Math.round(price * 100) / 100.0;
        // String.valueOf drops trailing zeros, so 148.5 is shown as "148.5", not "148.50".
        tvActual.setText(String.valueOf(payPrice));
    }

    @OnClick({R.id.iv_back, R.id.rl_favorable, R.id.bt_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_favorable:
                // Before the coupon answer arrives, or after it failed, tapping the row does
                // nothing.
                if (couponEntity == null) {
                    break;
                }
                if (couponEntity.getEntity() != null && couponEntity.getEntity().getCanUseList() != null
                        && couponEntity.getEntity().getCanUseList().size() > 0) {
                    Intent intent = new Intent(this, UseCouponActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("couponEntity", couponEntity);
                    intent.putExtras(bundle);
                    // onActivityResult reads "couponCode" and "amount" from the picker's result.
                    startActivityForResult(intent, COUPONINT);
                } else {
                    Utils.setToast(this, "此课程没有可用的优惠券");
                }
                break;
            case R.id.bt_buy:
                // The order goes to the fragment only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    if (TextUtils.equals(anew, "anew")) {
                        // A re-pay sends the existing order id from entity's trxorder, so this
                        // path needs the "aneworder" extra to have been present.
                        buyPublicFragment.setCurrentPrice(payPrice).setPayprice(String.valueOf(payPrice))
                                .setAnew(anew)
                                .setOrderId(String.valueOf(entity.getTrxorder().getOrderId()))
                                .setCouponType(couponType)
                                .setType_pay(typePay)
                                .setTestCourseType(1).buyButton();
                    } else {
                        // A new order sends the bargain id, and sends the course id as the
                        // fragment's id value.
                        buyPublicFragment.setCurrentPrice(payPrice).setPayprice(String.valueOf(payPrice))
                                .setBargainPublishId(bargainPublishId)
                                .setAnew(anew)
                                .setTestCourseType(1)
                                .setType_pay(typePay)
                                .setTypeIDAndaccount(String.valueOf(firstBuyBean.getCourseId()))
                                .setCouponType(couponType).buyButton();
                    }
                }
                break;
        }
    }

    //获取优惠券
    private void getNetCoupom(String courseIds) {
        // Sends the same token, tokenTime and userId parameters as the other requests.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        // Only the first course of the order is looked up, as on the exam buy screen.
        map.put("courseId", courseIds.split(",")[0]);
        map.put("type", typeCoupon);
        courseBuyINterface.getNetCoupom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponsBuyEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "课程优惠券信息联网错误=" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CouponsBuyEntity result) {
                        // A successful answer is kept for the coupon row and its usable count is
                        // shown; a null list counts as 0.
                        if (result.isSuccess()) {
                            couponEntity = result;
                            int couponSize = 0;
                            if (result.getEntity() != null && result.getEntity().getCanUseList() != null) {
                                couponSize = result.getEntity().getCanUseList().size();
                            }
                            tvYwCoupon.setText("您有" + couponSize + "优惠券可用");
                            tvCoupomNumber.setText(String.valueOf(couponSize));
                        } else {
                            Utils.setToast(result.getMessage());
                        }
                    }
                });
    }

    //接收选中的优惠券
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with result code COUPONINT and data is handled; leaving the picker any
        // other way keeps the price and coupon unchanged.
        if (resultCode != COUPONINT || data == null) {
            return;
        }
        final String couponCode = data.getStringExtra("couponCode");
        final String amount = data.getStringExtra("amount");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("couponCode", couponCode);
        // A re-pay is priced by its order number, a new order by its course ids.
        if (TextUtils.equals(anew, "anew")) {
            // This path reads entity's trxorder, so the re-pay order must have been passed in.
            map.put("requestId", String.valueOf(entity.getTrxorder().getOrderNo()));
            map.put("courseIds", "");
        } else {
            map.put("requestId", "");
            map.put("courseIds", courseIds);
        }
        courseBuyINterface.getNetUsecoupon(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CoumEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "使用优惠券联网失败=" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CoumEntity result) {
                        if (result.isSuccess()) {
                            // The code is saved only once the server accepts it, so a rejected
                            // coupon leaves the previous one in force.
                            couponType = couponCode;
                            // The server's pay price already includes the coupon, and the bargain
                            // amount is taken off again; e.g. a payprice of "80" with a bargain of
                            // 10 shows 70.
                            showPayPrice(Double.valueOf(result.getEntity().getPayprice()) - bargainSumMoney);
                            // amount is shown exactly as the picker returned it.
                            tvYwCoupon.setText("为您节省了" + amount + "元");
                        } else {
                            ToastUtil.showShort(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void Balance(String balance) {
        // Stored from the fragment's callback; this screen does not show it.
        this.balance = balance;
    }

    @Override
    public void FinlishActivity() {
        finish();
    }
}
