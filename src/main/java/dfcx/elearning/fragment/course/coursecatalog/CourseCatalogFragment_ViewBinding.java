/*
 * Binds CourseCatalogFragment's expandable list by id and clears it on unbind. The lookup throws
 * if elv_catalog is missing or is not an ExpandableListView, and unbind throws when called a
 * second time.
 */
package dfcx.elearning.fragment.course.coursecatalog;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class CourseCatalogFragment_ViewBinding implements Unbinder {
  private CourseCatalogFragment target;

  public CourseCatalogFragment_ViewBinding(CourseCatalogFragment target, View source) {
    this.target = target;

    target.elvCatalog = Utils.findRequiredViewAsType(source, R.id.elv_catalog, "field 'elvCatalog'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CourseCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elvCatalog = null;
  }
}
