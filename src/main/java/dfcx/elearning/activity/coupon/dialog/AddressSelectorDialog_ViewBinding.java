/*
 * Binds an AddressSelectorDialog's tab layout and address list from a root view, and sends
 * debounced close-icon clicks to onClose. The close icon is not stored on the dialog, so only this
 * binding holds it. Calling unbind clears the dialog's fields and detaches that listener, and a
 * second call throws.
 */
package dfcx.elearning.activity.coupon.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;

public class AddressSelectorDialog_ViewBinding implements Unbinder {
  private AddressSelectorDialog target;

  private View ivCloseView;

  public AddressSelectorDialog_ViewBinding(final AddressSelectorDialog target, View source) {
    this.target = target;

    target.mTabLay = Utils.findRequiredViewAsType(source, R.id.tab_lay, "field 'mTabLay'", TabLayout.class);
    target.mAddressRecycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'mAddressRecycler'", RecyclerView.class);
    View view;
    // If the layout lacks iv_close, binding fails here with a message naming onClose, rather than
    // failing silently at click time.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLay = null;
    target.mAddressRecycler = null;

    // The listener has to be removed through the binding's own reference, because the dialog has
    // no field for this view.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
