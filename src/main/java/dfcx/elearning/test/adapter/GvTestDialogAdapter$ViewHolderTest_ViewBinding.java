/*
 * Binds ViewHolderTest to its layout through ButterKnife. The constructor finds tv_gv_adapter in
 * the source view and assigns it as a TextView, and findRequiredViewAsType throws if that view is
 * missing or of another type. unbind clears both the field and the target, so a second unbind
 * throws IllegalStateException.
 */
package dfcx.elearning.test.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class GvTestDialogAdapter$ViewHolderTest_ViewBinding implements Unbinder {
  private GvTestDialogAdapter.ViewHolderTest target;

  public GvTestDialogAdapter$ViewHolderTest_ViewBinding(GvTestDialogAdapter.ViewHolderTest target,
      View source) {
    this.target = target;

    target.tvGvAdapter = Utils.findRequiredViewAsType(source, R.id.tv_gv_adapter, "field 'tvGvAdapter'", TextView.class);
  }

  @Override
  public void unbind() {
    GvTestDialogAdapter.ViewHolderTest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGvAdapter = null;
  }
}
