/*
 * Finds the answer-sheet RecyclerView by id in the inflated layout and assigns it to the fragment,
 * throwing if it is absent or of another type. unbind clears the field and throws if called a
 * second time.
 */
package dfcx.elearning.test.fragment.paper.endpager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class EndPagerFragment_ViewBinding implements Unbinder {
  private EndPagerFragment target;

  public EndPagerFragment_ViewBinding(EndPagerFragment target, View source) {
    this.target = target;

    target.lv_end_pager = Utils.findRequiredViewAsType(source, R.id.lv_end_pager, "field 'lv_end_pager'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EndPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_end_pager = null;
  }
}
