/*
 * Binds the e-learning fragment's views from an inflated layout into its fields and routes clicks
 * on two views to the fragment's click method; unbind later clears those fields and listeners. The
 * constructor does every lookup at once, so the view hierarchy must already be inflated when it
 * runs.
 */
package dfcx.elearning.fragment.main.elearn;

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

public class ELearningFragment_ViewBinding implements Unbinder {
  private ELearningFragment target;

  private View layerImageClick;

  private View ivSearchClick;

  /**
   * Each required lookup throws an exception naming the field if the layout lacks that id, so a
   * layout change breaks binding here rather than at first use.
   */
  public ELearningFragment_ViewBinding(final ELearningFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlClass = Utils.findRequiredViewAsType(source, R.id.tl_class, "field 'tlClass'", TabLayout.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    // One lookup serves both the field and the click handler; the view is also kept in
    // layerImageClick so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.layerImage, "field 'layerImage' and method 'click'");
    target.layerImage = Utils.castView(view, R.id.layerImage, "field 'layerImage'", ImageView.class);
    layerImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    // The search icon gets only a click handler and no fragment field, so ivSearchClick is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'click'");
    ivSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ELearningFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tlClass = null;
    target.rlClass = null;
    target.easylayout = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;
    target.layerImage = null;
    target.relative = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which capture the
    // fragment.
    layerImageClick.setOnClickListener(null);
    layerImageClick = null;
    ivSearchClick.setOnClickListener(null);
    ivSearchClick = null;
  }
}
