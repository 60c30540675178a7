/*
 * Wires a LoginPageActivity to its inflated layout. The constructor finds each view by resource
 * id, casts it to the widget type the activity's field expects, stores it in that field, and gives
 * the nine clickable views a debounced listener that forwards to the activity's onViewClicked.
 * Those nine views are also kept in this object's own fields so that unbind can detach their
 * listeners after the activity's fields are cleared. unbind can run once: it nulls the target
 * first, so a second call finds no target and throws.
 */
package dfcx.elearning.activity.mepage.oldloginpage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class LoginPageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; unbind uses a null value here to
   * detect that it has already run.
   */
  private LoginPageActivity target;

  /**
   * Each of these View fields holds the same object as the matching activity field, so unbind can
   * remove the listener without reading the activity field it has just nulled.
   */
  private View tvBackView;

  private View tvForgetPwdView;

  private View tvLoginView;

  private View tvRegisterView;

  private View tvQQView;

  private View tvWeixinView;

  private View tvWeiboView;

  private View llAgreementView;

  private View tvAgreementView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set; otherwise
   * the required lookups find nothing and fail.
   */
  public LoginPageActivity_ViewBinding(LoginPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPageActivity_ViewBinding(final LoginPageActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because the same uncast View is needed for both
    // the activity field and the stored click target; the description string only appears in the
    // exception ButterKnife throws when the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click from
    // any such listener is still pending, so rapid double taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, because
    // unbind has no listener to remove from them.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_QQ, "field 'tvQQ' and method 'onViewClicked'");
    target.tvQQ = Utils.castView(view, R.id.tv_QQ, "field 'tvQQ'", TextView.class);
    tvQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    tvWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo' and method 'onViewClicked'");
    target.tvWeibo = Utils.castView(view, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    tvWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with this id must be a RelativeLayout in the layout, or the cast throws when the
    // activity binds.
    target.ll_third = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'll_third'", RelativeLayout.class);
    target.spLogin = Utils.findRequiredViewAsType(source, R.id.sp_login, "field 'spLogin'", Space.class);
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onViewClicked'");
    target.llAgreement = Utils.castView(view, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other clickable views, the agreement row calls the no-argument onViewClicked
        // overload, so that handler cannot tell which view was clicked.
        target.onViewClicked();
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so any later
    // call to unbind hits the guard and throws.
    LoginPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the views once the binding is torn
    // down.
    target.tvBack = null;
    target.ivLogo = null;
    target.etAccount = null;
    target.etPassword = null;
    target.tvForgetPwd = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.tvQQ = null;
    target.tvWeixin = null;
    target.tvWeibo = null;
    target.ll_third = null;
    target.spLogin = null;
    target.llAgreement = null;
    target.cbAgreement = null;
    target.tvAgreement = null;

    // Each listener is removed because the anonymous listener holds the activity as its target;
    // the view then no longer references the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvQQView.setOnClickListener(null);
    tvQQView = null;
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvWeiboView.setOnClickListener(null);
    tvWeiboView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
