/*
 * Connects RelatedToMeActivity's annotated fields and its click method to the views in its layout.
 * The constructor looks up each view by id, casts it to the field's type and assigns it to the
 * activity. The title row gets a debounced listener that calls ontitleclick. unbind nulls the same
 * fields and removes that listener; a second call throws.
 */
package dfcx.elearning.clazz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class RelatedToMeActivity_ViewBinding implements Unbinder {
  private RelatedToMeActivity target;

  /**
   * The title row has no matching field, so it is kept here for unbind to detach its listener.
   */
  private View rlTitleView;

  public RelatedToMeActivity_ViewBinding(RelatedToMeActivity target) {
    // The window's decor view is the lookup root, so this needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RelatedToMeActivity_ViewBinding(final RelatedToMeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRelatedToMe = Utils.findRequiredViewAsType(source, R.id.rv_relatedToMe, "field 'rvRelatedToMe'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    // This view is only used as a click target and is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'ontitleclick'");
    rlTitleView = view;
    // Taps are debounced and then forwarded to ontitleclick, which closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ontitleclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RelatedToMeActivity target = this.target;
    // Calling unbind again fails loudly rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvRelatedToMe = null;
    target.easylayout = null;
    target.ttCourseNone = null;
    target.llCourseNone = null;

    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
  }
}
