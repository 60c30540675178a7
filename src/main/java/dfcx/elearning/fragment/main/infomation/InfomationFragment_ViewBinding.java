/*
 * Binds the search icon, title text and drop-down menu from the layout onto InfomationFragment's
 * fields. Clicks on the search icon are routed to the fragment's onClick through a debouncing
 * listener, which ignores rapid repeats. unbind nulls the fields and removes that listener;
 * because it clears target first, a second call throws IllegalStateException.
 */
package dfcx.elearning.fragment.main.infomation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.DropDownMenu;

public class InfomationFragment_ViewBinding implements Unbinder {
  private InfomationFragment target;

  /**
   * Kept so unbind can remove the click listener, which captures target, after the fields are
   * cleared.
   */
  private View viewSearch;

  public InfomationFragment_ViewBinding(final InfomationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_srarch, "field 'ivSrarch' and method 'onClick'");
    target.ivSrarch = Utils.castView(view, R.id.iv_srarch, "field 'ivSrarch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    InfomationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSrarch = null;
    target.tvCenter = null;
    target.dropDownMenu = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
