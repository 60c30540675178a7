/*
 * Binds DistributionActivity's views by id. The one-argument constructor searches the window's
 * decor view, so it can run only after the layout is set. The three views that drive onViewClicked
 * (iv_back, iv_share, tt_showMore) get debounced click listeners and are also kept in fields so
 * unbind can detach those listeners. The other six views are only looked up, cast and assigned.
 * unbind nulls every bound field and works once per binding; a second call throws
 * IllegalStateException.
 */
package dfcx.elearning.activity.mepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class DistributionActivity_ViewBinding implements Unbinder {
  private DistributionActivity target;

  /**
   * The iv_back view, retained only so unbind can remove its click listener.
   */
  private View view7f0903a9;

  private View view7f090438;

  private View view7f0907f2;

  @UiThread
  public DistributionActivity_ViewBinding(DistributionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionActivity_ViewBinding(final DistributionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0903a9 = view;
    // The debouncing listener forwards the click to onViewClicked, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f090438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tt_showMore, "field 'ttShowMore' and method 'onViewClicked'");
    target.ttShowMore = Utils.castView(view, R.id.tt_showMore, "field 'ttShowMore'", TextView.class);
    view7f0907f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_guide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tv_guide'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.sv_guide = Utils.findRequiredViewAsType(source, R.id.sv_guide, "field 'sv_guide'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCenter = null;
    target.ivShare = null;
    target.iv_background = null;
    target.llShow = null;
    target.ttShowMore = null;
    target.tv_guide = null;
    target.rl_content = null;
    target.sv_guide = null;

    // Clearing the listeners stops the retained views from calling back into the activity after
    // unbinding.
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f090438.setOnClickListener(null);
    view7f090438 = null;
    view7f0907f2.setOnClickListener(null);
    view7f0907f2 = null;
  }
}
