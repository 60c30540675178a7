/*
 * Sets the three view fields of LvTestHotAdapter.ViewHolder from the row view by id when
 * constructed, and nulls them again on unbind. Each lookup is required, so a row layout missing
 * any of these ids fails as soon as the binding is built.
 */
package dfcx.elearning.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class LvTestHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LvTestHotAdapter.ViewHolder target;

  public LvTestHotAdapter$ViewHolder_ViewBinding(LvTestHotAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTestText = Utils.findRequiredViewAsType(source, R.id.tv_test_text, "field 'tvTestText'", TextView.class);
    target.ivTestImage = Utils.findRequiredViewAsType(source, R.id.iv_test_image, "field 'ivTestImage'", ImageView.class);
    target.tvTestName = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tvTestName'", TextView.class);
  }

  @Override
  public void unbind() {
    LvTestHotAdapter.ViewHolder target = this.target;
    // Unbinding works once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTestText = null;
    target.ivTestImage = null;
    target.tvTestName = null;
  }
}
