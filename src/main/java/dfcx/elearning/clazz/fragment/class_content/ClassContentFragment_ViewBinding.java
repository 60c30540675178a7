/*
 * Wires ClassContentFragment's bound fields to views found by id under the given root and routes
 * clicks on the course header row to onViewClicked. unbind later nulls those fields and detaches
 * the click listener.
 */
package dfcx.elearning.clazz.fragment.class_content;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class ClassContentFragment_ViewBinding implements Unbinder {
    private ClassContentFragment target;

    private View llCourseView;

    /**
     * Every lookup is a required one, so a layout missing any of these ids fails here rather than
     * leaving a null field. The description strings name the field in that failure.
     */
    public ClassContentFragment_ViewBinding(final ClassContentFragment target, View source) {
        this.target = target;

        target.elv_content = Utils.findRequiredViewAsType(source, R.id.elv_content, "field 'elv_content'", ExpandableListView.class);
        target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
        View view;
        // The header row is looked up once as a plain View, cast to LinearLayout for the field,
        // and kept in llCourseView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onViewClicked'");
        target.llCourse = Utils.castView(view, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
        llCourseView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
        target.rvExam = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'rvExam'", RecyclerView.class);
        target.rvQuestionnaire = Utils.findRequiredViewAsType(source, R.id.rv_questionnaire, "field 'rvQuestionnaire'", RecyclerView.class);
        target.lineExam = Utils.findRequiredView(source, R.id.line_exam, "field 'lineExam'");
        target.lineQuestionnaire = Utils.findRequiredView(source, R.id.line_questionnaire, "field 'lineQuestionnaire'");
    }

    @Override
    public void unbind() {
        ClassContentFragment target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elv_content = null;
        target.tvCourseType = null;
        target.tvCourseName = null;
        target.ivCourse = null;
        target.llCourse = null;
        target.rvCourse = null;
        target.rvExam = null;
        target.rvQuestionnaire = null;
        target.lineExam = null;
        target.lineQuestionnaire = null;

        llCourseView.setOnClickListener(null);
        llCourseView = null;
    }
}
