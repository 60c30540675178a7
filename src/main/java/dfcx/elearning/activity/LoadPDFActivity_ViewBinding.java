/*
 * ButterKnife binding for LoadPDFActivity. The constructor finds the WebView, TextView and back
 * button in the given view tree, stores the first two in the activity's fields, and routes
 * back-button clicks to onViewClicked. unbind reverses this and is allowed to run only once.
 */
package dfcx.elearning.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class LoadPDFActivity_ViewBinding implements Unbinder {
  private LoadPDFActivity target;

  private View viewIvBack;

  public LoadPDFActivity_ViewBinding(LoadPDFActivity target) {
    // The single-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoadPDFActivity_ViewBinding(final LoadPDFActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it forwards to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoadPDFActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.textview = null;

    // The listener is detached through the kept view reference, because the activity has no field
    // for the back button.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
