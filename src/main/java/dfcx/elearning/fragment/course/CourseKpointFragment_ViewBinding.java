/*
 * Binds CourseKpointFragment's list view by id and clears it on unbind. The lookup throws if
 * lv_kpoint is missing or is not a ListView, and a second unbind throws because the target was
 * already cleared.
 */
package dfcx.elearning.fragment.course;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class CourseKpointFragment_ViewBinding implements Unbinder {
  private CourseKpointFragment target;

  public CourseKpointFragment_ViewBinding(CourseKpointFragment target, View source) {
    this.target = target;

    target.lvKpoint = Utils.findRequiredViewAsType(source, R.id.lv_kpoint, "field 'lvKpoint'", ListView.class);
  }

  @Override
  public void unbind() {
    CourseKpointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvKpoint = null;
  }
}
