/*
 * Binds a ShopCouponFragment's recycler list, total-money text and confirm button from a root
 * view, and sends debounced confirm clicks to its onConfirm method. The constructor resolves every
 * view and installs the listener. Calling unbind then nulls those fields and detaches the
 * listener, and a second call throws.
 */
package dfcx.elearning.activity.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class ShopCouponFragment_ViewBinding implements Unbinder {
  private ShopCouponFragment target;

  private View btnConfirmView;

  public ShopCouponFragment_ViewBinding(final ShopCouponFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmView' and method 'onConfirm'");
    target.mConfirmView = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmView'", Button.class);
    // The button is also kept here so that unbind can remove its listener after the fragment's
    // field has been cleared.
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirm(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTotalMoneyView = null;
    target.mConfirmView = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
