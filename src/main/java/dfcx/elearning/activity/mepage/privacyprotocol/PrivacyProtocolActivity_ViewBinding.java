/*
 * Binds PrivacyProtocolActivity's WebView and back text from a root view, and sends back-text
 * clicks to onClick through a debouncing listener. unbind clears both fields and the listener, and
 * a second call to unbind throws IllegalStateException.
 */
package dfcx.elearning.activity.mepage.privacyprotocol;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class PrivacyProtocolActivity_ViewBinding implements Unbinder {
  private PrivacyProtocolActivity target;

  private View tvBackView;

  public PrivacyProtocolActivity_ViewBinding(PrivacyProtocolActivity target) {
    // When only the activity is given, both views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyProtocolActivity_ViewBinding(PrivacyProtocolActivity target, View source) {
    this.target = target;

    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.tv_back, "field 'ivBack'", TextView.class);
    // The bound view is kept here so unbind can remove its click listener later.
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_content = null;
    target.ivBack = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
