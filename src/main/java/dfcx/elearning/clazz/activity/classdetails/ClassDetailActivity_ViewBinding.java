/*
 * Connects ClassDetailActivity's view fields and click handler to its layout, and later
 * disconnects them. The constructor looks up each id in the given root view, which is the window's
 * decor view by default, and stores typed views in the activity's fields. The six clickable views
 * get a debouncing listener that forwards to onViewClicked. References to those six views are kept
 * here so that unbind can remove their listeners after nulling every activity field. unbind may
 * run only once.
 */
package dfcx.elearning.clazz.activity.classdetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private ClassDetailActivity target;

  private View tvBackView;

  private View btnBuyView;

  private View ivClassSignView;

  private View tvStudyView;

  private View tvClassBreakView;

  private View cancelSignView;

  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // Binding against the decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and the method when the id is missing
    // from the layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView checks the view's type and reports the field name when it does not match.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // Debouncing listeners share one guard, so a second tap that arrives straight after the first
    // is dropped instead of calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_student_num, "field 'tvStudentNum'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomIn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_in, "field 'llBottomIn'", LinearLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_class_sign, "field 'ivClassSign' and method 'onViewClicked'");
    target.ivClassSign = Utils.castView(view, R.id.iv_class_sign, "field 'ivClassSign'", ImageView.class);
    ivClassSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onViewClicked'");
    target.tvStudy = Utils.castView(view, R.id.tv_study, "field 'tvStudy'", TextView.class);
    tvStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_break, "field 'tvClassBreak' and method 'onViewClicked'");
    target.tvClassBreak = Utils.castView(view, R.id.tv_class_break, "field 'tvClassBreak'", TextView.class);
    tvClassBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_sign, "field 'cancelSign' and method 'onViewClicked'");
    target.cancelSign = Utils.castView(view, R.id.cancel_sign, "field 'cancelSign'", TextView.class);
    cancelSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClassDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvSignNum = null;
    target.tvEvaluateNum = null;
    target.tvStudentNum = null;
    target.llInfo = null;
    target.llHeader = null;
    target.btnBuy = null;
    target.llBottomIn = null;
    target.vpContainer = null;
    target.ivClassSign = null;
    target.tvStudy = null;
    target.tvClassBreak = null;
    target.cancelSign = null;

    // Listeners are removed through the kept view references, so the views stop holding the
    // activity through the forwarding listeners.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    ivClassSignView.setOnClickListener(null);
    ivClassSignView = null;
    tvStudyView.setOnClickListener(null);
    tvStudyView = null;
    tvClassBreakView.setOnClickListener(null);
    tvClassBreakView = null;
    cancelSignView.setOnClickListener(null);
    cancelSignView = null;
  }
}
