/*
 * Binds MeTestRecordActivity's fields to the views in its layout and sends clicks on the back icon
 * to the activity's no-argument onViewClicked, which finishes the screen. Every view is resolved
 * in the constructor, and a missing id or wrong type throws there. unbind() nulls the fields and
 * removes the back icon's listener, and it may run only once.
 */
package dfcx.elearning.activity.mepage.metestrecord;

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

public class MeTestRecordActivity_ViewBinding implements Unbinder {
  private MeTestRecordActivity target;

  private View ivBackView;

  public MeTestRecordActivity_ViewBinding(MeTestRecordActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MeTestRecordActivity_ViewBinding(final MeTestRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a double tap on back calls finish only once per dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
  }

  @Override
  public void unbind() {
    MeTestRecordActivity target = this.target;
    // A repeated unbind throws rather than touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.easylayout = null;
    target.rv_content = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;

    // Removing the listener drops its hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
