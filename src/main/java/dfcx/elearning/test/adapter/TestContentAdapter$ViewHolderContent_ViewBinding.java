/*
 * Connects a TestContentAdapter.ViewHolderContent to the five views of one paper row. The
 * constructor finds each view by id in the row view and fails if one is missing or has another
 * type. unbind sets every field back to null. The binding holds its target only until unbind, and
 * a second unbind call throws IllegalStateException because the target has already been cleared.
 */
package dfcx.elearning.test.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class TestContentAdapter$ViewHolderContent_ViewBinding implements Unbinder {
  private TestContentAdapter.ViewHolderContent target;

  public TestContentAdapter$ViewHolderContent_ViewBinding(TestContentAdapter.ViewHolderContent target,
      View source) {
    this.target = target;

    target.tvTitleTestContent = Utils.findRequiredViewAsType(source, R.id.tv_title_test_content, "field 'tvTitleTestContent'", TextView.class);
    target.tvContentTestType = Utils.findRequiredViewAsType(source, R.id.tv_content_test_type, "field 'tvContentTestType'", TextView.class);
    target.tvContentTestNumber = Utils.findRequiredViewAsType(source, R.id.tv_content_test_number, "field 'tvContentTestNumber'", TextView.class);
    target.llTestContentApdater = Utils.findRequiredViewAsType(source, R.id.ll_test_content_apdater, "field 'llTestContentApdater'", LinearLayout.class);
    target.tvContentTestTopic = Utils.findRequiredViewAsType(source, R.id.tv_content_test_topic, "field 'tvContentTestTopic'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the method still clear the holder's
    // views after the binding has dropped it.
    TestContentAdapter.ViewHolderContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleTestContent = null;
    target.tvContentTestType = null;
    target.tvContentTestNumber = null;
    target.llTestContentApdater = null;
    target.tvContentTestTopic = null;
  }
}
