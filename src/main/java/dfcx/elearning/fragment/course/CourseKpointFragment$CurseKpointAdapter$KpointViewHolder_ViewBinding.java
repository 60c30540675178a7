/*
 * Binds the five row views of a package-course list item to a KpointViewHolder and releases them
 * again. The constructor resolves the image, name, lecturer, price and view-count views by id from
 * the row's root. unbind sets them back to null so the holder no longer references the row.
 */
package dfcx.elearning.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class CourseKpointFragment$CurseKpointAdapter$KpointViewHolder_ViewBinding implements Unbinder {
  private CourseKpointFragment.CurseKpointAdapter.KpointViewHolder target;

  public CourseKpointFragment$CurseKpointAdapter$KpointViewHolder_ViewBinding(CourseKpointFragment.CurseKpointAdapter.KpointViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view is not of the requested
    // class, so the row layout must hold all five ids.
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.tvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturer'", TextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.playNum, "field 'playNum'", TextView.class);
    target.tvKpoinBrowse = Utils.findRequiredViewAsType(source, R.id.tv_kpoin_browse, "field 'tvKpoinBrowse'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseKpointFragment.CurseKpointAdapter.KpointViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImage = null;
    target.courseName = null;
    target.tvLecturer = null;
    target.playNum = null;
    target.tvKpoinBrowse = null;
  }
}
