/*
 * Binds IntegralMallListActivity's view fields to views found by id under a root view, and routes
 * the back button's clicks to onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. unbind reverses the binding once: it nulls the fields and removes the click
 * listener, and a second call throws.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class IntegralMallListActivity_ViewBinding implements Unbinder {
  private IntegralMallListActivity target;

  private View ivBackView;

  @UiThread
  public IntegralMallListActivity_ViewBinding(IntegralMallListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallListActivity_ViewBinding(final IntegralMallListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can detach the listener after the target reference is cleared.
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mallTitleRecycler = Utils.findRequiredViewAsType(source, R.id.mall_title_recyclerView, "field 'mallTitleRecycler'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.integral_easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallListActivity target = this.target;
    // Clearing target first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mallTitleRecycler = null;
    target.recyclerView = null;
    target.easylayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
