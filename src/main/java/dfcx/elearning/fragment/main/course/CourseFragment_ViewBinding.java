/*
 * Binds the fragment's search icon, title text and drop-down menu from the source view into its
 * fields, and routes search icon clicks to onViewClicked; unbind clears those fields and the
 * listener, and may run only once.
 */
package dfcx.elearning.fragment.main.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.DropDownMenu;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  private View ivSrarchView;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.iv_srarch, "field 'ivSrarch' and method 'onViewClicked'");
    target.ivSrarch = Utils.castView(view, R.id.iv_srarch, "field 'ivSrarch'", ImageView.class);
    ivSrarchView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens one search
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSrarch = null;
    target.tvCenter = null;
    target.dropDownMenu = null;

    // The listener is removed because it reaches the fragment through target.
    ivSrarchView.setOnClickListener(null);
    ivSrarchView = null;
  }
}
