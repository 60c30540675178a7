/*
 * Binds the class-list screen's views to a ClassFragment and sends clicks on two of them to its
 * click method. The constructor looks up each required view in the source hierarchy, casts it to
 * the field's type and stores it on the target. The two clickable views are also kept in fields of
 * this class. unbind may run only once: it nulls the target's view fields and removes both
 * listeners, and a second call throws.
 */
package dfcx.elearning.fragment.main.classlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  /**
   * Holds the layerImage view so unbind can detach its click listener.
   */
  private View view2131297366;

  /**
   * Holds the search icon so unbind can detach its listener; unlike layerImage, the icon is never
   * stored on the target.
   */
  private View view2131297333;

  public ClassFragment_ViewBinding(final ClassFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlClass = Utils.findRequiredViewAsType(source, R.id.tl_class, "field 'tlClass'", TabLayout.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    // The message names both the field and the method, so a missing layerImage view makes the
    // lookup fail with a clear description.
    view = Utils.findRequiredView(source, R.id.layerImage, "field 'layerImage' and method 'click'");
    target.layerImage = Utils.castView(view, R.id.layerImage, "field 'layerImage'", ImageView.class);
    view2131297366 = view;
    // Both clickable views call the same click method on the target, which has to tell them apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'click'");
    view2131297333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is touched, so a repeated unbind hits the exception
    // above rather than nulling fields twice.
    this.target = null;

    target.tvTitle = null;
    target.tlClass = null;
    target.rlClass = null;
    target.easylayout = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;
    target.layerImage = null;
    target.relative = null;

    // The listener is removed from the view itself, because the view can outlive this binding and
    // its listener would keep the fragment reachable.
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
  }
}
