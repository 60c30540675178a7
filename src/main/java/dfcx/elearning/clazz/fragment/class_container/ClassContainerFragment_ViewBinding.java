/*
 * Binds the tab layout and pager of ClassContainerFragment from an inflated view by resource id,
 * and clears both fields again on unbind.
 */
package dfcx.elearning.clazz.fragment.class_container;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;

public class ClassContainerFragment_ViewBinding implements Unbinder {
  private ClassContainerFragment target;

  public ClassContainerFragment_ViewBinding(ClassContainerFragment target, View source) {
    this.target = target;

    target.tlNavigation = Utils.findRequiredViewAsType(source, R.id.tl_navigation, "field 'tlNavigation'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClassContainerFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlNavigation = null;
    target.vpContent = null;
  }
}
