/*
 * Connects MeCourseActivity's annotated view fields to the views of a layout and sends taps on the
 * back arrow to onViewClicked. Construction must come after the layout is set, because each lookup
 * requires its view to be present. unbind reverses this once.
 */
package dfcx.elearning.activity.mepage.mecourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class MeCourseActivity_ViewBinding implements Unbinder {
  private MeCourseActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be in place.
   */
  public MeCourseActivity_ViewBinding(MeCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeCourseActivity_ViewBinding(final MeCourseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap runs onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeCourseActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;
    target.easylayout = null;
    target.rv_content = null;

    // The click listener is cleared as well, so the arrow view no longer holds a reference back to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
