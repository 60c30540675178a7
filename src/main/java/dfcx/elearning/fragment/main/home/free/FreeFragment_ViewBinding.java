/*
 * Connects FreeFragment's four @BindView fields to views found by id in the inflated layout and
 * clears them again on unbind. The constructor fails if any id is missing or has the wrong type,
 * and unbind() may run only once.
 */
package dfcx.elearning.fragment.main.home.free;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class FreeFragment_ViewBinding implements Unbinder {
  private FreeFragment target;

  public FreeFragment_ViewBinding(FreeFragment target, View source) {
    this.target = target;

    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rvFreeView = Utils.findRequiredViewAsType(source, R.id.rv_free_view, "field 'rvFreeView'", RecyclerView.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeFragment target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.easylayout = null;
    target.rvFreeView = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;
  }
}
