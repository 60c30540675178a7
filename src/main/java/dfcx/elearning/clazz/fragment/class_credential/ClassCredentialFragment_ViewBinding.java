/*
 * Connects the three view fields of ClassCredentialFragment to the views in its inflated layout,
 * and releases them again in unbind.
 */
package dfcx.elearning.clazz.fragment.class_credential;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class ClassCredentialFragment_ViewBinding implements Unbinder {
  private ClassCredentialFragment target;

  public ClassCredentialFragment_ViewBinding(ClassCredentialFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type.
    target.ivCredential = Utils.findRequiredViewAsType(source, R.id.iv_credential, "field 'ivCredential'", ImageView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassCredentialFragment target = this.target;
    // Clearing target first makes a second unbind call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCredential = null;
    target.tvCondition = null;
    target.tvApplyTime = null;
  }
}
