/*
 * Wires SystemSetActivity to its layout through ButterKnife. The constructor finds each required
 * view under the source view, casts it into the activity's field, and gives the clickable ones a
 * debounced listener that calls onViewClicked. It keeps its own reference to each clickable view
 * so that unbind can remove those listeners. unbind also nulls the activity's fields.
 */
package dfcx.elearning.activity.mepage.systemset;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.SlideSwitchButton;

public class SystemSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private SystemSetActivity target;

  private View ivBackView;
  private View rlRemoveView;
  private View rlUpdateView;
  private View rlAboutView;
  private View btWifiView;
  private View rlClearCourseView;
  private View rlAppExitView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields that need no click handler are found and cast in one step.
    target.tvMany = Utils.findRequiredViewAsType(source, R.id.tv_many, "field 'tvMany'", TextView.class);
    target.tvExitApp = Utils.findRequiredViewAsType(source, R.id.tv_exit_app, "field 'tvExitApp'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvTitle'", TextView.class);
    target.tvDigital = Utils.findRequiredViewAsType(source, R.id.tv_digital, "field 'tvDigital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remove, "field 'rlRemove' and method 'onViewClicked'");
    target.rlRemove = Utils.castView(view, R.id.rl_remove, "field 'rlRemove'", RelativeLayout.class);
    rlRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wifi, "field 'btWifi' and method 'onViewClicked'");
    target.btWifi = Utils.castView(view, R.id.bt_wifi, "field 'btWifi'", SlideSwitchButton.class);
    btWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two rows have no field in the activity; the view is kept only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_clear_course, "method 'onViewClicked'");
    rlClearCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_app_exit, "method 'onViewClicked'");
    rlAppExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSetActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds views after unbinding.
    target.ivBack = null;
    target.tvMany = null;
    target.tvExitApp = null;
    target.tvTitle = null;
    target.tvDigital = null;
    target.rlRemove = null;
    target.tvUpdate = null;
    target.rlUpdate = null;
    target.rlAbout = null;
    target.btWifi = null;

    // Removes each click listener, since each one holds the activity as its target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlRemoveView.setOnClickListener(null);
    rlRemoveView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    btWifiView.setOnClickListener(null);
    btWifiView = null;
    rlClearCourseView.setOnClickListener(null);
    rlClearCourseView = null;
    rlAppExitView.setOnClickListener(null);
    rlAppExitView = null;
  }
}
