/*
 * Connects ResultActivity to its layout. The constructor finds the refresh layout, the list and
 * the bottom bar by id and assigns them to the activity's fields. It sets click listeners on the
 * back button and the two filter buttons, and each listener forwards to onViewClicked. unbind
 * undoes all of this and may run only once.
 */
package dfcx.elearning.test.activity.result;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  private View view7f0903a9;

  private View view7f090833;

  private View view7f090834;

  /**
   * Uses the window's decor view as the root for the lookups, so the activity's content view has
   * to be set before this runs.
   */
  public ResultActivity_ViewBinding(ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the tree, or if the view has a different type.
    // The quoted text names the field or method in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", EasyRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.result_bottom = Utils.findRequiredViewAsType(source, R.id.result_bottom, "field 'result_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0903a9 = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread
    // after the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
    view7f090833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_error, "method 'onViewClicked'");
    view7f090834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvContent = null;
    target.result_bottom = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f090833.setOnClickListener(null);
    view7f090833 = null;
    view7f090834.setOnClickListener(null);
    view7f090834 = null;
  }
}
