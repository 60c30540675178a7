/*
 * Connects ReportDialog's iv_close view to onClose and removes that listener again in unbind.
 */
package dfcx.elearning.activity.coupon.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class ReportDialog_ViewBinding implements Unbinder {
  private ReportDialog target;

  private View ivCloseView;

  /**
   * The click target is looked up as required, so a layout without iv_close fails here. Repeat
   * taps are debounced before reaching onClose.
   */
  public ReportDialog_ViewBinding(final ReportDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Uses the nulled target as the already-unbound marker, so a second call throws
    // IllegalStateException.
    ReportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listener and the stored view drops the view's reference to the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
