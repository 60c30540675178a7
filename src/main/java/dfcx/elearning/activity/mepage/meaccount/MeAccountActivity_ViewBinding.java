/*
 * Connects MeAccountActivity's header, balance, refresh layout and list fields to views found in
 * the layout, and sends clicks on iv_back and tv_right to its onViewClicked. The one-argument
 * constructor searches the activity window's decor view. Both clickable views are kept in fields
 * so unbind can detach their listeners. unbind nulls every bound field and throws if it is called
 * a second time.
 */
package dfcx.elearning.activity.mepage.meaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class MeAccountActivity_ViewBinding implements Unbinder {
  private MeAccountActivity target;

  /**
   * Holds the iv_back view so unbind can remove its listener.
   */
  private View view7f0903a9;

  /**
   * Holds the tv_right view for the same reason.
   */
  private View view7f090948;

  public MeAccountActivity_ViewBinding(MeAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeAccountActivity_ViewBinding(final MeAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0903a9 = view;
    // Debouncing drops a repeat click that arrives right after the previous one, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvTitle is bound to the tv_center view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f090948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvMoney = null;
    target.easylayout = null;
    target.rv_content = null;

    // Each listener is removed before its view reference is dropped.
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f090948.setOnClickListener(null);
    view7f090948 = null;
  }
}
