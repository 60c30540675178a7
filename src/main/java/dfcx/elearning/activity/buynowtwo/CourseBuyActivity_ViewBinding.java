/*
 * Looks up the views of a CourseBuyActivity in a root view, stores them in the activity's fields,
 * and routes clicks on the back icon, the coupon row and the buy button to the activity's
 * onViewClicked. The constructor does every lookup at once. If an id is missing or has the wrong
 * type, Utils.findRequiredView and findRequiredViewAsType throw, and the description string names
 * the field in the message. The three clickable views are also kept here so unbind can remove
 * their listeners. unbind then nulls every field it set and may run only once.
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

/**
 * Binds the views and click listeners of CourseBuyActivity. unbind() undoes both.
 */
public class CourseBuyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private CourseBuyActivity target;

  private View viewIvBack;

  private View viewRlFavorable;

  /**
   * The only reference to bt_buy, because the activity has no field for it. It is kept so unbind
   * can remove its listener.
   */
  private View viewBtBuy;

  public CourseBuyActivity_ViewBinding(CourseBuyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CourseBuyActivity_ViewBinding(final CourseBuyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts after each click
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivCourseLogo = Utils.findRequiredViewAsType(source, R.id.iv_course_logo, "field 'ivCourseLogo'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvCoupomNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupom_number, "field 'tvCoupomNumber'", TextView.class);
    target.tvYwCoupon = Utils.findRequiredViewAsType(source, R.id.tv_yw_coupon, "field 'tvYwCoupon'", TextView.class);
    // The same onViewClicked handles all three clickable views, so it has to tell them apart by
    // view id.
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
    // Looked up only to attach the click listener; no activity field receives this view.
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
    CourseBuyActivity target = this.target;
    // A second unbind throws instead of quietly nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCenter = null;
    target.ivCourseLogo = null;
    target.tvCourseName = null;
    target.tvCourseTeacher = null;
    target.tvCoursePrice = null;
    target.tvCoupomNumber = null;
    target.tvYwCoupon = null;
    target.rlFavorable = null;
    target.flPayType = null;
    target.tvActual = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlFavorable.setOnClickListener(null);
    viewRlFavorable = null;
    viewBtBuy.setOnClickListener(null);
    viewBtBuy = null;
  }
}
