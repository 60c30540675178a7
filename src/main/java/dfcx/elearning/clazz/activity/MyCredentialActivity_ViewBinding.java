/*
 * Connects MyCredentialActivity's annotated fields and its click method to the views in its
 * layout. The constructor finds each view by id, casts it to the field's type and stores it in the
 * activity. It also gives the title a debounced listener that calls click. unbind reverses this by
 * nulling the fields and removing the listener, and a second call throws.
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

public class MyCredentialActivity_ViewBinding implements Unbinder {
  private MyCredentialActivity target;

  /**
   * Kept so unbind can remove the title's click listener.
   */
  private View titleView;

  public MyCredentialActivity_ViewBinding(MyCredentialActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCredentialActivity_ViewBinding(final MyCredentialActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup of the title serves both the tv_title field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'click'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    titleView = view;
    // The debounced listener forwards the tapped view to click, which closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_me_credential, "field 'rv'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.tvCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'tvCourseNone'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCredentialActivity target = this.target;
    // A repeated unbind fails loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv = null;
    target.easylayout = null;
    target.llCourseNone = null;
    target.tvCourseNone = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
