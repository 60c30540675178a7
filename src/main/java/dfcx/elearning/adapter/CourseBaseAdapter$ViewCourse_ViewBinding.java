/*
 * Binds the views of one course list row to the fields of a CourseBaseAdapter.ViewCourse holder
 * and clears them again. The constructor looks up each view by its id inside the row view and
 * assigns it to the matching holder field, and unbind() drops the holder reference and nulls every
 * field, so each instance can be unbound once.
 */
package dfcx.elearning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class CourseBaseAdapter$ViewCourse_ViewBinding implements Unbinder {
  private CourseBaseAdapter.ViewCourse target;

  public CourseBaseAdapter$ViewCourse_ViewBinding(CourseBaseAdapter.ViewCourse target, View view) {
    this.target = target;

    target.courseImage1 = Utils.findRequiredViewAsType(view, R.id.courseImage, "field 'courseImage1'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(view, R.id.titleText, "field 'titleText'", TextView.class);
    target.Money = Utils.findRequiredViewAsType(view, R.id.Money, "field 'Money'", TextView.class);
    target.currentPrice1 = Utils.findRequiredViewAsType(view, R.id.currentPrice, "field 'currentPrice1'", LinearLayout.class);
    target.freePrice = Utils.findRequiredViewAsType(view, R.id.freePrice, "field 'freePrice'", LinearLayout.class);
    target.playNum = Utils.findRequiredViewAsType(view, R.id.playNum, "field 'playNum'", TextView.class);
    target.courseNum = Utils.findRequiredViewAsType(view, R.id.courseNum, "field 'courseNum'", TextView.class);
    target.LlCourse = Utils.findRequiredViewAsType(view, R.id.ll_course, "field 'LlCourse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseBaseAdapter.ViewCourse target = this.target;
    // A second unbind() call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseImage1 = null;
    target.titleText = null;
    target.Money = null;
    target.currentPrice1 = null;
    target.freePrice = null;
    target.playNum = null;
    target.courseNum = null;
    target.LlCourse = null;
  }
}
