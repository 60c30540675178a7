/*
 * Binds the answer-card RecyclerView from the inflated layout into PractiseAnsewerCardFragment,
 * and clears that field in unbind.
 */
package dfcx.elearning.test.fragment.practiseansewercard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class PractiseAnsewerCardFragment_ViewBinding implements Unbinder {
  private PractiseAnsewerCardFragment target;

  public PractiseAnsewerCardFragment_ViewBinding(PractiseAnsewerCardFragment target, View source) {
    this.target = target;

    target.rvAnsewerCardNumber = Utils.findRequiredViewAsType(source, R.id.rv_ansewer_card_number, "field 'rvAnsewerCardNumber'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PractiseAnsewerCardFragment target = this.target;
    // Binding can be undone only once. A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAnsewerCardNumber = null;
  }
}
