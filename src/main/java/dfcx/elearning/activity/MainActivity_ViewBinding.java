/*
 * ButterKnife binding that fills MainActivity's spaceBar field with the required Space view and
 * clears it on unbind.
 */
package dfcx.elearning.activity;

import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a Space, so a layout
    // change fails here at bind time.
    target.spaceBar = Utils.findRequiredViewAsType(source, R.id.space_bar, "field 'spaceBar'", Space.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The guard makes a second unbind fail loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceBar = null;
  }
}
