/*
 * Connects a SingleOptionAdapter.ViewHolder to the two TextViews of its row. The constructor looks
 * each one up by id in the row view and fails if it is missing or of another type, and unbind
 * clears both fields. unbind may run only once: a second call throws IllegalStateException because
 * target is already null.
 */
package dfcx.elearning.test.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class SingleOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SingleOptionAdapter.ViewHolder target;

  public SingleOptionAdapter$ViewHolder_ViewBinding(SingleOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivOptionImage = Utils.findRequiredViewAsType(source, R.id.iv_option_image, "field 'ivOptionImage'", TextView.class);
    target.wvOptionContent = Utils.findRequiredViewAsType(source, R.id.wv_option_content, "field 'wvOptionContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleOptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOptionImage = null;
    target.wvOptionContent = null;
  }
}
