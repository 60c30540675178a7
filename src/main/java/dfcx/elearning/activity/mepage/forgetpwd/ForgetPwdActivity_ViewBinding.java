/*
 * Finds the forgot-password screen's views under a root view and stores them on the activity. It
 * attaches listeners that forward clicks on the back, code and submit views to onViewClicked.
 * Those three views are also kept in fields here, so unbind can remove their listeners after it
 * has nulled the activity's fields. A second call to unbind throws.
 */
package dfcx.elearning.activity.mepage.forgetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept so that unbind can still reach these views after the activity's own fields are set to
   * null.
   */
  private View ivBackView;
  private View btForgetValidationView;
  private View btForgetRegisteredView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, because this view is needed for each of
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view's type against the field's type before it is assigned.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap gives only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click method are found and cast in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etForget = Utils.findRequiredViewAsType(source, R.id.et_forget, "field 'etForget'", EditText.class);
    target.etForgetValidation = Utils.findRequiredViewAsType(source, R.id.et_forget_validation, "field 'etForgetValidation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_forget_validation, "field 'btForgetValidation' and method 'onViewClicked'");
    target.btForgetValidation = Utils.castView(view, R.id.bt_forget_validation, "field 'btForgetValidation'", Button.class);
    btForgetValidationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forget_registered, "field 'btForgetRegistered' and method 'onViewClicked'");
    target.btForgetRegistered = Utils.castView(view, R.id.bt_forget_registered, "field 'btForgetRegistered'", Button.class);
    btForgetRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.validationError = Utils.findRequiredViewAsType(source, R.id.validation_error, "field 'validationError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Guard so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etForget = null;
    target.etForgetValidation = null;
    target.btForgetValidation = null;
    target.btForgetRegistered = null;
    target.validationError = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btForgetValidationView.setOnClickListener(null);
    btForgetValidationView = null;
    btForgetRegisteredView.setOnClickListener(null);
    btForgetRegisteredView = null;
  }
}
