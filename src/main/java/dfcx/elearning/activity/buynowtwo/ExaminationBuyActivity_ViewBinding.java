/*
 * Connects ExaminationBuyActivity's view fields and click handler to its layout. The constructor
 * finds each required view by id, casts it to the field's type, and routes clicks on the back
 * button, coupon row and buy button through DebouncingOnClickListener to onViewClicked. The three
 * clickable views are kept so that unbind can detach their listeners. unbind then nulls every
 * field and can run only once.
 */
package dfcx.elearning.activity.buynowtwo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class ExaminationBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private ExaminationBuyActivity target;

  private View viewIvBack;

  private View viewRlFavorable;

  private View viewBtBuy;

  public ExaminationBuyActivity_ViewBinding(ExaminationBuyActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ExaminationBuyActivity_ViewBinding(final ExaminationBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using the description string in its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Clicks are debounced before doClick forwards them to the shared handler, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.testName = Utils.findRequiredViewAsType(source, R.id.test_name, "field 'testName'", TextView.class);
    target.tvTestLecturer = Utils.findRequiredViewAsType(source, R.id.tv_test_lecturer, "field 'tvTestLecturer'", TextView.class);
    target.playTestNum = Utils.findRequiredViewAsType(source, R.id.play_test_num, "field 'playTestNum'", TextView.class);
    target.tvCoupomNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupom_number, "field 'tvCoupomNumber'", TextView.class);
    target.tvYwCoupon = Utils.findRequiredViewAsType(source, R.id.tv_yw_coupon, "field 'tvYwCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_favorable, "field 'rlFavorable' and method 'onViewClicked'");
    target.rlFavorable = Utils.castView(view, R.id.rl_favorable, "field 'rlFavorable'", RelativeLayout.class);
    viewRlFavorable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flPayType = Utils.findRequiredViewAsType(source, R.id.fl_pay_type, "field 'flPayType'", FrameLayout.class);
    target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    // The buy button has no field, so only its view is kept, for detaching the listener.
    view = Utils.findRequiredView(source, R.id.bt_buy, "method 'onViewClicked'");
    viewBtBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExaminationBuyActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCenter = null;
    target.testName = null;
    target.tvTestLecturer = null;
    target.playTestNum = null;
    target.tvCoupomNumber = null;
    target.tvYwCoupon = null;
    target.rlFavorable = null;
    target.flPayType = null;
    target.tvActual = null;

    // Clearing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlFavorable.setOnClickListener(null);
    viewRlFavorable = null;
    viewBtBuy.setOnClickListener(null);
    viewBtBuy = null;
  }
}
