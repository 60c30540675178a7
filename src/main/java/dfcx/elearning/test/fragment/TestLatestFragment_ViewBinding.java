/*
 * Binds TestLatestFragment's RecyclerView and list view by id and throws if either is missing.
 * unbind nulls both fields and rejects a second call with IllegalStateException.
 */
package dfcx.elearning.test.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.NoScrollListView;
import dfcx.elearning.view.TestRecyclerView;

public class TestLatestFragment_ViewBinding implements Unbinder {
  private TestLatestFragment target;

  public TestLatestFragment_ViewBinding(TestLatestFragment target, View source) {
    this.target = target;

    target.recyclerviewTest = Utils.findRequiredViewAsType(source, R.id.recyclerview_test, "field 'recyclerviewTest'", TestRecyclerView.class);
    target.lvRecommendTest = Utils.findRequiredViewAsType(source, R.id.lv_recommend_test, "field 'lvRecommendTest'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    TestLatestFragment target = this.target;
    // Setting target to null on the first call is what makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewTest = null;
    target.lvRecommendTest = null;
  }
}
