/*
 * Binds IntegralMallActivity's back button, title, list and refresh layout by id, and sends
 * back-button clicks to onViewClicked with the clicked view. unbind clears them again. Each lookup
 * throws when its id is missing from the layout.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  private IntegralMallActivity target;

  private View backView;

  public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralMallActivity_ViewBinding(final IntegralMallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralMallActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.easylayout = null;

    // Detaching the listener releases the back view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
