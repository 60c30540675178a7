/*
 * ButterKnife binding for WebviewActivity. It looks up the back button, which serves both as the
 * ivBack field and as the click target for onViewClicked, along with the title TextView and
 * Tencent's WebView. It writes these into the activity's fields. unbind nulls those fields,
 * detaches the click listener, and refuses to run twice.
 */
package dfcx.elearning.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import dfcx.elearning.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  private View viewIvBack;

  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener, which is why the error text
    // names both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView fails at bind time if the iv_back view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The WebView type here is Tencent's class, so the layout must declare that view type for the
    // cast to succeed.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCenter = null;
    target.webView = null;

    // The listener is removed through the kept reference, because the activity's ivBack was
    // already nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
