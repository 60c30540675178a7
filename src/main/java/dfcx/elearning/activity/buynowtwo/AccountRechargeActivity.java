/*
 * Lets the user enter a recharge amount and hands the payment to an embedded BuyPublicFragment.
 * The fragment reports the current balance through Balance and closes the screen through
 * FinlishActivity. The order type comes from the "type_pay" extra and falls back to ACCOUNT when
 * that extra is missing or empty.
 */
package dfcx.elearning.activity.buynowtwo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.utils.Utils;

/**
 * 账户充值：输入金额，支付交给 BuyPublicFragment（订单类型 "type_pay"，MeAccountActivity 传 ACCOUNT）。
 * The amount is the order's otherId; ACCOUNT orders skip the balance confirmation.
 */
public class AccountRechargeActivity extends AppCompatActivity implements BuyPublicInterfac.CourseBuy, BuyPublicInterfac {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;

    private BuyPublicFragment buyPublicFragment;
    private String typePay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recharge);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("账户充值");
        typePay = getIntent().getStringExtra("type_pay");
        if (TextUtils.isEmpty(typePay)) {
            typePay = "ACCOUNT";
        }
        // The fragment gets this activity as both of its callbacks before it is committed into
        // fl_pay_type.
        buyPublicFragment = new BuyPublicFragment();
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_pay_type, buyPublicFragment);
        transaction.commit();
    }

    @OnClick({R.id.iv_back, R.id.bt_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_buy:
                String money = etMoney.getText().toString().trim();
                double amount;
                // Text that is not a number, such as an empty field, counts as 0 and is rejected
                // below; e.g. "50" passes, while "0" or "-5" do not.
                try {
                    amount = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) {
                    Utils.setToast(this, "请输入充值金额");
                    return;
                }
                // The order is sent only when Utils.isFastClick returns true; the parsed amount
                // goes out as the price, and the trimmed text as both the pay price and the
                // order's id value.
                if (Utils.isFastClick()) {
                    buyPublicFragment.setCurrentPrice(amount).setPayprice(money)
                            .setAnew("1")
                            .setType_pay(typePay)
                            .setTypeIDAndaccount(money)
                            .buyButton();
                }
                break;
        }
    }

    /**
     * 当前余额（BuyPublicFragment 联网获取后回调）
     */
    @Override
    public void Balance(String balance) {
        // The balance text is shown as received, after a currency sign.
        tvBalance.setText("￥ " + balance);
    }

    @Override
    public void FinlishActivity() {
        finish();
    }
}
