/*
 * Connects the three view fields of CouponsFragment to the views with matching ids in a layout,
 * and releases them on unbind. Each lookup fails if the id is absent or the view has another type.
 * unbind clears the fields and the stored target, so a second call throws.
 */
package dfcx.elearning.fragment.coupons;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class CouponsFragment_ViewBinding implements Unbinder {
  private CouponsFragment target;

  public CouponsFragment_ViewBinding(CouponsFragment target, View source) {
    this.target = target;

    target.ivNoCoupons = Utils.findRequiredViewAsType(source, R.id.iv_no_coupons, "field 'ivNoCoupons'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any further unbind call fails the check above.
    this.target = null;

    target.ivNoCoupons = null;
    target.rvContent = null;
    target.easylayout = null;
  }
}
