/*
 * Binds the single WebView field of ClassDetailFragment and clears it later; unbind nulls its
 * target first, so a second call throws.
 */
package dfcx.elearning.clazz.fragment.class_detail;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class ClassDetailFragment_ViewBinding implements Unbinder {
  private ClassDetailFragment target;

  public ClassDetailFragment_ViewBinding(ClassDetailFragment target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is absent or the view is not a WebView.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    ClassDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvContent = null;
  }
}
