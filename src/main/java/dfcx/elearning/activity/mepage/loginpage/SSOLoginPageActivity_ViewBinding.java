/*
 * Wires SSOLoginPageActivity's WebView and agreement checkbox fields to views found in the layout,
 * and routes clicks on tv_agreement to onViewClicked. The one-argument constructor searches the
 * window's decor view. unbind clears the fields and the click listener, and it may be called only
 * once.
 */
package dfcx.elearning.activity.mepage.loginpage;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class SSOLoginPageActivity_ViewBinding implements Unbinder {
  private SSOLoginPageActivity target;

  /**
   * Kept so unbind can remove the click listener set on the agreement view.
   */
  private View view7f090815;

  public SSOLoginPageActivity_ViewBinding(SSOLoginPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SSOLoginPageActivity_ViewBinding(final SSOLoginPageActivity target, View source) {
    this.target = target;

    View view;
    target.wv_sso_login = Utils.findRequiredViewAsType(source, R.id.wv_sso_login, "field 'wv_sso_login'", WebView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view7f090815 = view;
    // The debouncing listener drops a repeat click that arrives right after the previous one, so a
    // double tap opens the agreement page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SSOLoginPageActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_sso_login = null;
    target.cbAgreement = null;

    view7f090815.setOnClickListener(null);
    view7f090815 = null;
  }
}
