/*
 * Connects the fragment's annotated fields to views in its inflated layout and routes taps on the
 * search icon to onViewClicked; unbind reverses both.
 */
package dfcx.elearning.test.fragment.testlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.DropDownMenu;

public class TestListFragment_ViewBinding implements Unbinder {
  private TestListFragment target;

  /**
   * Kept so that unbind can remove the click listener from the search icon.
   */
  private View searchView;

  public TestListFragment_ViewBinding(final TestListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.iv_srarch, "field 'ivSrarch' and method 'onViewClicked'");
    target.ivSrarch = Utils.castView(view, R.id.iv_srarch, "field 'ivSrarch'", ImageView.class);
    searchView = view;
    // DebouncingOnClickListener drops a quick repeated tap before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    TestListFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSrarch = null;
    target.tvCenter = null;
    target.dropDownMenu = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
