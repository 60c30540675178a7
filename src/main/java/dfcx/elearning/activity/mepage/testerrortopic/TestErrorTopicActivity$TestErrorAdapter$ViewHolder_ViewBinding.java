/*
 * Binds the six row views of a wrong-question list item onto a ViewHolder, and later clears them.
 * The constructor looks up each view by id inside the inflated row and stores it on the holder.
 * unbind nulls those fields and can run only once, because a second call finds the target already
 * cleared and throws.
 */
package dfcx.elearning.activity.mepage.testerrortopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class TestErrorTopicActivity$TestErrorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestErrorTopicActivity.TestErrorAdapter.ViewHolder target;

  public TestErrorTopicActivity$TestErrorAdapter$ViewHolder_ViewBinding(
      TestErrorTopicActivity.TestErrorAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or the view
    // has another type, so the row layout must contain all six views.
    target.testName = Utils.findRequiredViewAsType(source, R.id.test_name, "field 'testName'", TextView.class);
    target.testNumber = Utils.findRequiredViewAsType(source, R.id.test_number, "field 'testNumber'", TextView.class);
    target.testAllErrorTopic = Utils.findRequiredViewAsType(source, R.id.test_all_error_topic, "field 'testAllErrorTopic'", TextView.class);
    target.testRandomErrorTopic = Utils.findRequiredViewAsType(source, R.id.test_random_error_topic, "field 'testRandomErrorTopic'", TextView.class);
    target.testAllErrorOrder = Utils.findRequiredViewAsType(source, R.id.test_all_error_order, "field 'testAllErrorOrder'", TextView.class);
    target.ivGuanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'ivGuanbi'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestErrorTopicActivity.TestErrorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testName = null;
    target.testNumber = null;
    target.testAllErrorTopic = null;
    target.testRandomErrorTopic = null;
    target.testAllErrorOrder = null;
    target.ivGuanbi = null;
  }
}
