/*
 * Binds TestIntroduceFragment's two fields to views found by id, throwing if either view is
 * missing from the layout. unbind nulls both fields and throws IllegalStateException if it is
 * called a second time.
 */
package dfcx.elearning.test.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.NoScrollListView;

public class TestIntroduceFragment_ViewBinding implements Unbinder {
  private TestIntroduceFragment target;

  public TestIntroduceFragment_ViewBinding(TestIntroduceFragment target, View source) {
    this.target = target;

    target.tvIntroduceTest = Utils.findRequiredViewAsType(source, R.id.tv_introduce_test, "field 'tvIntroduceTest'", TextView.class);
    target.lvRecommendTest = Utils.findRequiredViewAsType(source, R.id.lv_recommend_test, "field 'lvRecommendTest'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    TestIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntroduceTest = null;
    target.lvRecommendTest = null;
  }
}
