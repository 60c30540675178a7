/*
 * Connects an InformationListAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up the image, title and time views by id and stores them in the holder. unbind sets those
 * fields back to null, so the holder no longer references the row.
 */
package dfcx.elearning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class InformationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.ViewHolder target;

  public InformationListAdapter$ViewHolder_ViewBinding(InformationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    InformationListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
