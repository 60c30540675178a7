/*
 * Binds PractiseOrderActivity's annotated view fields to views looked up by id under a source
 * view, and routes clicks on the back, collection and sheet controls to the activity's single
 * onViewClicked handler. unbind clears those fields and detaches the three listeners, and may run
 * only once.
 */
package dfcx.elearning.test.activity.practise_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

/*
 * 功能描述：练习题顺序做题
 */
public class PractiseOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PractiseOrderActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvCollectionView;

  private View tvSheetSubmitView;

  public PractiseOrderActivity_ViewBinding(PractiseOrderActivity target) {
    // The window's decor view serves as the lookup root when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  public PractiseOrderActivity_ViewBinding(final PractiseOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails the lookup, and the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all three controls feed the same
    // handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sheet_submit, "field 'tvSheetSubmit' and method 'onViewClicked'");
    target.tvSheetSubmit = Utils.castView(view, R.id.tv_sheet_submit, "field 'tvSheetSubmit'", TextView.class);
    tvSheetSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PractiseOrderActivity target = this.target;
    // Binding twice-cleared is rejected rather than ignored.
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

    // Listeners are detached so these views no longer call into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvSheetSubmitView.setOnClickListener(null);
    tvSheetSubmitView = null;
  }
}
