/*
 * Fills the three view fields of one option-proportion row holder by finding each view by id in
 * the row's view and checking its type, then sets those fields back to null on unbind. The
 * constructor has to run before unbind, and calling unbind a second time throws because the first
 * call drops the target reference.
 */
package dfcx.elearning.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.test.view.OptionsProPortionProgressView;

public class OptionsProportionAdapter$ViewHolderOptions_ViewBinding implements Unbinder {
  private OptionsProportionAdapter.ViewHolderOptions target;

  public OptionsProportionAdapter$ViewHolderOptions_ViewBinding(
      OptionsProportionAdapter.ViewHolderOptions target, View source) {
    this.target = target;

    target.ivOptionProportion = Utils.findRequiredViewAsType(source, R.id.iv_option_proportion, "field 'ivOptionProportion'", ImageView.class);
    target.progressProportion = Utils.findRequiredViewAsType(source, R.id.progress_proportion, "field 'progressProportion'", OptionsProPortionProgressView.class);
    target.tvOptionProportion = Utils.findRequiredViewAsType(source, R.id.tv_option_proportion, "field 'tvOptionProportion'", TextView.class);
  }

  @Override
  public void unbind() {
    OptionsProportionAdapter.ViewHolderOptions target = this.target;
    // A null target means unbind has already run once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOptionProportion = null;
    target.progressProportion = null;
    target.tvOptionProportion = null;
  }
}
