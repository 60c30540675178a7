/*
 * Connects ReceiptAddressActivity to its layout: it looks up the list and toolbar by id into the
 * activity's fields and sends clicks on the new-address button to onNewaddress through a
 * debouncing listener that drops rapid repeat clicks. unbind nulls those fields and the listener,
 * and throws if called a second time.
 */
package dfcx.elearning.activity.address.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class ReceiptAddressActivity_ViewBinding implements Unbinder {
  private ReceiptAddressActivity target;

  private View viewTvNewaddress;

  public ReceiptAddressActivity_ViewBinding(ReceiptAddressActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiptAddressActivity_ViewBinding(final ReceiptAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_newaddress, "method 'onNewaddress'");
    viewTvNewaddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewaddress(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiptAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.toolbar = null;

    viewTvNewaddress.setOnClickListener(null);
    viewTvNewaddress = null;
  }
}
