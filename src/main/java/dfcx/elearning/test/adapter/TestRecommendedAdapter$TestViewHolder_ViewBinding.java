/*
 * Connects a TestRecommendedAdapter.TestViewHolder to the title, price and container views of one
 * recommended-paper row. The constructor looks up each view by id and fails if any is missing or
 * has another type. unbind nulls the three fields and releases the target, and it throws
 * IllegalStateException if called again.
 */
package dfcx.elearning.test.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class TestRecommendedAdapter$TestViewHolder_ViewBinding implements Unbinder {
  private TestRecommendedAdapter.TestViewHolder target;

  public TestRecommendedAdapter$TestViewHolder_ViewBinding(TestRecommendedAdapter.TestViewHolder target,
      View source) {
    this.target = target;

    target.tvTitleTest = Utils.findRequiredViewAsType(source, R.id.tv_title_test, "field 'tvTitleTest'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlRelativelayout = Utils.findRequiredViewAsType(source, R.id.rl_relativelayout, "field 'rlRelativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TestRecommendedAdapter.TestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleTest = null;
    target.tvMoney = null;
    target.rlRelativelayout = null;
  }
}
