/*
 * Wires the live-room screen's views into the activity's fields and routes taps on the back icon
 * and the courseware button to its single click handler. The two-argument constructor searches
 * under a given root view; the one-argument form uses the activity's decor view. Both clickable
 * views are kept in fields so that unbind can null the activity fields and then clear their
 * listeners.
 */
package dfcx.elearning.new96K.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

/**
 * Binds the DWLivePlayActivity views; iv_back and read_live_course route to onViewClicked.
 */
public class DWLivePlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind nulls it, and a second unbind sees null
   * and throws.
   */
  private DWLivePlayActivity target;

  private View viewIvBack;

  private View viewReadLiveCourse;

  public DWLivePlayActivity_ViewBinding(DWLivePlayActivity target) {
    // The decor view is the root of the whole window, so every id in the inflated layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public DWLivePlayActivity_ViewBinding(final DWLivePlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // so a renamed layout id fails at bind time rather than as a later null pointer.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvLiveRoom = Utils.findRequiredViewAsType(source, R.id.tv_live_room, "field 'tvLiveRoom'", TextView.class);
    target.tvLiveViewer = Utils.findRequiredViewAsType(source, R.id.tv_live_viewer, "field 'tvLiveViewer'", TextView.class);
    target.llReadCourse = Utils.findRequiredViewAsType(source, R.id.ll_read_course, "field 'llReadCourse'", LinearLayout.class);
    target.liveCourseTitle = Utils.findRequiredViewAsType(source, R.id.live_course_title, "field 'liveCourseTitle'", TextView.class);
    // read_live_course gets a listener but no activity field, so this local is its only stored
    // reference.
    view = Utils.findRequiredView(source, R.id.read_live_course, "method 'onViewClicked'");
    viewReadLiveCourse = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the main thread
    // re-enables clicks, so a double tap starts LoadPDFActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DWLivePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCenter = null;
    target.tvLiveRoom = null;
    target.tvLiveViewer = null;
    target.llReadCourse = null;
    target.liveCourseTitle = null;

    // The stored views are still referenced here after the activity fields were nulled, which is
    // why they are kept separately.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewReadLiveCourse.setOnClickListener(null);
    viewReadLiveCourse = null;
  }
}
