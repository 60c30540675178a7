/*
 * Connects MyOfflineApplyListActivity to its layout: the constructor finds four required views and
 * stores them in the activity's fields, and gives the back and add buttons listeners that call
 * onViewClicked. The one-argument constructor searches the activity window's decor view. unbind
 * undoes each of these steps and may run only once.
 */
package dfcx.elearning.activity.mepage.offlineapply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class MyOfflineApplyListActivity_ViewBinding implements Unbinder {
  private MyOfflineApplyListActivity target;

  /**
   * Keeps the back button view found in the constructor so unbind can remove its listener.
   */
  private View view7f0903a9;

  /**
   * Keeps the add button view for the same reason.
   */
  private View view7f0908f5;

  public MyOfflineApplyListActivity_ViewBinding(MyOfflineApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOfflineApplyListActivity_ViewBinding(final MyOfflineApplyListActivity target,
      View source) {
    this.target = target;

    View view;
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0903a9 = view;
    // DebouncingOnClickListener hands clicks to doClick, which sends both buttons through the same
    // onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_apply, "method 'onViewClicked'");
    view7f0908f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOfflineApplyListActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easylayout = null;
    target.rv_content = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;

    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f0908f5.setOnClickListener(null);
    view7f0908f5 = null;
  }
}
