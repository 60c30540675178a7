/*
 * Wires VideoPlayBackActivity's views and click handlers from its layout. It fills the player,
 * title, link, watermark and courseware-row fields. It then routes clicks on the courseware link
 * and on the back icon to onViewClicked. The clicked views are kept so that unbind can remove
 * their listeners, after it clears every field and drops the target.
 */
package dfcx.elearning.activity.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import dfcx.elearning.R;

public class VideoPlayBackActivity_ViewBinding implements Unbinder {
  private VideoPlayBackActivity target;

  private View readLiveCourseView;

  private View backView;

  public VideoPlayBackActivity_ViewBinding(VideoPlayBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayBackActivity_ViewBinding(final VideoPlayBackActivity target, View source) {
    this.target = target;

    View view;
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JzvdStd.class);
    target.live_course_title = Utils.findRequiredViewAsType(source, R.id.live_course_title, "field 'live_course_title'", TextView.class);
    // The courseware link is both a field and a click source, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.read_live_course, "field 'read_live_course' and method 'onViewClicked'");
    target.read_live_course = Utils.castView(view, R.id.read_live_course, "field 'read_live_course'", TextView.class);
    readLiveCourseView = view;
    // The debouncing listener drops a further click that arrives while an earlier one is still
    // being dispatched, so a double tap does not start LoadPDFActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_water_mark = Utils.findRequiredViewAsType(source, R.id.tv_water_mark, "field 'tv_water_mark'", TextView.class);
    target.ll_read_course = Utils.findRequiredViewAsType(source, R.id.ll_read_course, "field 'll_read_course'", LinearLayout.class);
    // The back icon has no field, only a click handler, and the view is kept solely so unbind can
    // remove that handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayBackActivity target = this.target;
    // A second unbind fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jz_video = null;
    target.live_course_title = null;
    target.read_live_course = null;
    target.tv_water_mark = null;
    target.ll_read_course = null;

    // Removing the listeners stops these views from holding on to the activity after unbind.
    readLiveCourseView.setOnClickListener(null);
    readLiveCourseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
