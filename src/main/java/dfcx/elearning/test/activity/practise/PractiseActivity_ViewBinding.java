/*
 * Binds PractiseActivity's view fields to views under a root view and routes clicks on the back
 * arrow, collection and submit views to onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. unbind clears the fields and removes the click listeners, and
 * it may run only once.
 */
package dfcx.elearning.test.activity.practise;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class PractiseActivity_ViewBinding implements Unbinder {
  private PractiseActivity target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View ivBackClickView;

  private View tvCollectionClickView;

  private View tvSheetSubmitClickView;

  public PractiseActivity_ViewBinding(PractiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the field when the id is absent or
   * the view has the wrong type, so a layout change fails at bind time instead of on first use.
   */
  public PractiseActivity_ViewBinding(final PractiseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores a second click delivered before it re-enables itself on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sheet_submit, "field 'tvSheetSubmit' and method 'onViewClicked'");
    target.tvSheetSubmit = Utils.castView(view, R.id.tv_sheet_submit, "field 'tvSheetSubmit'", TextView.class);
    tvSheetSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PractiseActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTiming = null;
    target.title = null;
    target.vpContent = null;
    target.tvCollection = null;
    target.tvSheetSubmit = null;
    target.tvQuestionCount = null;
    target.tvCurrentNum = null;

    // Each listener captures target, so it is removed to drop that reference from views that may
    // outlive the binding.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvCollectionClickView.setOnClickListener(null);
    tvCollectionClickView = null;
    tvSheetSubmitClickView.setOnClickListener(null);
    tvSheetSubmitClickView = null;
  }
}
