/*
 * Fills the activity's view fields by resource id and routes clicks on the confirm button and the
 * back icon to onViewClicked. Each required lookup throws if its view is missing or has the wrong
 * type. unbind reverses all of this once, clearing the fields and detaching both listeners.
 */
package dfcx.elearning.test.activity.problem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class ProblemDetailActivity_ViewBinding implements Unbinder {
  private ProblemDetailActivity target;

  private View tvConfirmView;
  private View ivBackView;

  public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target) {
    // Looks the views up under the window's decor view, the root of the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProblemDetailActivity_ViewBinding(final ProblemDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_time_tips, "field 'tvTimeTips'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    // Confirm is looked up as a plain View first so the same reference can receive the listener
    // and later be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled, before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
  }

  @Override
  public void unbind() {
    ProblemDetailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTimeTips = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvConfirm = null;
    target.tvCenter = null;
    target.ivBack = null;
    target.tvStartTime = null;
    target.tvUser = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
