/*
 * Looks up the fragment's WebView, RecyclerView and PullView by id in the inflated layout and
 * assigns them to its fields. unbind nulls those fields again.
 */
package dfcx.elearning.test.fragment.paper.comprehensive_order;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.PullView;

public class ComprehensiveOrderFragment_ViewBinding implements Unbinder {
  private ComprehensiveOrderFragment target;

  public ComprehensiveOrderFragment_ViewBinding(ComprehensiveOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not of
    // the given class.
    target.wv_qst_content = Utils.findRequiredViewAsType(source, R.id.wv_qst_content, "field 'wv_qst_content'", WebView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.pullView, "field 'pullView'", PullView.class);
  }

  @Override
  public void unbind() {
    ComprehensiveOrderFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_qst_content = null;
    target.rv_content = null;
    target.pullView = null;
  }
}
