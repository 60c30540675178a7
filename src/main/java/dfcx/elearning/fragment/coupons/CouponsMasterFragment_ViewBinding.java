/*
 * Connects the three view fields of CouponsMasterFragment to the views with matching ids in a
 * layout, and clears them on unbind. A lookup fails if a view is missing or has the wrong type. A
 * second unbind throws because the target has already been set to null.
 */
package dfcx.elearning.fragment.coupons;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class CouponsMasterFragment_ViewBinding implements Unbinder {
  private CouponsMasterFragment target;

  public CouponsMasterFragment_ViewBinding(CouponsMasterFragment target, View source) {
    this.target = target;

    target.ivNoCoupons = Utils.findRequiredViewAsType(source, R.id.iv_no_coupons, "field 'ivNoCoupons'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponsMasterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.ivNoCoupons = null;
    target.rvContent = null;
    target.easylayout = null;
  }
}
