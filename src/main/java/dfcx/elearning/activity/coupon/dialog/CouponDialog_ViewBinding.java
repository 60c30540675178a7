/*
 * Connects a CouponDialog to its inflated view: it assigns mRecyclerView and routes clicks on
 * iv_close and tv_use to onClose. unbind reverses this and must run at most once.
 */
package dfcx.elearning.activity.coupon.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  private View ivCloseView;

  private View tvUseView;

  /**
   * Each findRequired lookup fails with an error naming the field or method when the id is absent
   * from source. A layout without any of these three ids therefore cannot bind.
   */
  public CouponDialog_ViewBinding(final CouponDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivCloseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClose only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use, "method 'onClose'");
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CouponDialog target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the dialog.
    target.mRecyclerView = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
  }
}
