/*
 * Binds the RecyclerView field of PracOrderEndFragment from the inflated layout and clears it
 * again on unbind.
 */
package dfcx.elearning.test.fragment.paper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class PracOrderEndFragment_ViewBinding implements Unbinder {
  private PracOrderEndFragment target;

  public PracOrderEndFragment_ViewBinding(PracOrderEndFragment target, View source) {
    this.target = target;

    // The lookup throws if the layout has no rv_content view or if that view is not a
    // RecyclerView.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PracOrderEndFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
