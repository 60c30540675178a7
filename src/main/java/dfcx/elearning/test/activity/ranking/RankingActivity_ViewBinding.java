/*
 * Connects RankingActivity's annotated fields to the views in its layout. The constructor looks up
 * each required view by ID, checks its type and stores it on the activity. It also routes
 * back-button clicks through a debounced listener to onViewClicked. unbind reverses this by
 * clearing the fields and the listener, and it can succeed only once per binding.
 */
package dfcx.elearning.test.activity.ranking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  private View ivBackView;

  public RankingActivity_ViewBinding(RankingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not found; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept in its own field so unbind can still detach the listener after the activity's ivBack
    // field is cleared.
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining lookup finds a view and checks its type in one step, and throws if the view
    // is missing or of another class.
    target.tabRank = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'tabRank'", TabLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvFraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'tvFraction'", TextView.class);
    target.clRank = Utils.findRequiredViewAsType(source, R.id.cl_rank, "field 'clRank'", ConstraintLayout.class);
    target.vpRank = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'vpRank'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RankingActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabRank = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvRank = null;
    target.tvFraction = null;
    target.clRank = null;
    target.vpRank = null;

    // Detaching the listener stops later clicks from reaching the activity through this binding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
