/*
 * Binds CouponHomeActivity's two recycler views, claim-all text and toolbar. Clicks on the
 * claim-all view go to onReceiveAll, and clicks on the package claim-all view go to
 * onReceivePackge. Only the clickable views are kept in private fields, so unbind can remove their
 * listeners after nulling the activity's fields. A second unbind throws.
 */
package dfcx.elearning.activity.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class CouponHomeActivity_ViewBinding implements Unbinder {
  private CouponHomeActivity target;

  private View view7f090430;

  private View view7f09093f;

  public CouponHomeActivity_ViewBinding(CouponHomeActivity target) {
    // Lookups start at the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CouponHomeActivity_ViewBinding(final CouponHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadRecycler = Utils.findRequiredViewAsType(source, R.id.head_recycler, "field 'mHeadRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_receive_all, "field 'iv_receive_all' and method 'onReceiveAll'");
    target.iv_receive_all = Utils.castView(view, R.id.iv_receive_all, "field 'iv_receive_all'", TextView.class);
    view7f090430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceiveAll(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This view has no field on the activity; it is looked up only to attach its click handler,
    // but it must still exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_receive_package_all, "method 'onReceivePackge'");
    view7f09093f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReceivePackge(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponHomeActivity target = this.target;
    // target is cleared before the fields, which makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHeadRecycler = null;
    target.iv_receive_all = null;
    target.toolbar = null;

    view7f090430.setOnClickListener(null);
    view7f090430 = null;
    view7f09093f.setOnClickListener(null);
    view7f09093f = null;
  }
}
