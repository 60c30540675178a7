/*
 * Connects CourseIntroduceFragment's annotated view fields to the inflated layout and clears them
 * again. The constructor looks up each id in source, checks its type and assigns it to the target.
 * unbind nulls the same four fields and drops the target reference.
 */
package dfcx.elearning.fragment.course;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.NoScrollListView;

public class CourseIntroduceFragment_ViewBinding implements Unbinder {
  private CourseIntroduceFragment target;

  public CourseIntroduceFragment_ViewBinding(CourseIntroduceFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type.
    target.wbCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.wb_course_introduce, "field 'wbCourseIntroduce'", WebView.class);
    target.tvGoodTeacher = Utils.findRequiredViewAsType(source, R.id.tv_good_teacher, "field 'tvGoodTeacher'", TextView.class);
    target.lvGoodTeacher = Utils.findRequiredViewAsType(source, R.id.lv_good_teacher, "field 'lvGoodTeacher'", NoScrollListView.class);
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    CourseIntroduceFragment target = this.target;
    // Only the first unbind succeeds, since it clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbCourseIntroduce = null;
    target.tvGoodTeacher = null;
    target.lvGoodTeacher = null;
    target.lvRecommend = null;
  }
}
