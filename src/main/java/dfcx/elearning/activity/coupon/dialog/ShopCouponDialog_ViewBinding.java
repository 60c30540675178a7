/*
 * Connects ShopCouponDialog to its inflated view: it assigns the title, tab layout and pager
 * fields and sends tv_close clicks to onClose. unbind clears all of these and may run only once.
 */
package dfcx.elearning.activity.coupon.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;

public class ShopCouponDialog_ViewBinding implements Unbinder {
  private ShopCouponDialog target;

  private View tvCloseView;

  /**
   * All four ids are required, so an inflated layout missing any of them fails here with an error
   * naming the field or method. This happens before the dialog can use the views.
   */
  public ShopCouponDialog_ViewBinding(final ShopCouponDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_lay, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClose'");
    tvCloseView = view;
    // Debounced, so quick repeated taps on tv_close call onClose a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCouponDialog target = this.target;
    // A null target means unbind already ran, and the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the three view fields stops the dialog from holding the views after unbinding.
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the close view's reference back to the dialog.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
