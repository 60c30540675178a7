/*
 * Wires AccountRechargeActivity to its layout: each required view is looked up by id and stored in
 * the activity's fields, and clicks on the back icon and the buy button go to onViewClicked. The
 * one-argument constructor searches the window's decor view. unbind clears the fields and both
 * click listeners, and a second call throws.
 */
package dfcx.elearning.activity.buynowtwo;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

/**
 * Binds the views and click listeners of AccountRechargeActivity. unbind() undoes both.
 */
public class AccountRechargeActivity_ViewBinding implements Unbinder {
  private AccountRechargeActivity target;

  private View viewIvBack;

  private View viewBtBuy;

  public AccountRechargeActivity_ViewBinding(AccountRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountRechargeActivity_ViewBinding(final AccountRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a click that follows too closely on the previous one, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.flPayType = Utils.findRequiredViewAsType(source, R.id.fl_pay_type, "field 'flPayType'", FrameLayout.class);
    // The buy button has no field; only the view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bt_buy, "method 'onViewClicked'");
    viewBtBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountRechargeActivity target = this.target;
    // target also serves as the bound flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCenter = null;
    target.tvBalance = null;
    target.etMoney = null;
    target.flPayType = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtBuy.setOnClickListener(null);
    viewBtBuy = null;
  }
}
