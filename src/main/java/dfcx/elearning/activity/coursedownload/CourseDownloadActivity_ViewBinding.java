/*
 * Connects CourseDownloadActivity's fields to its layout views, and sends clicks on the back icon,
 * the choose-download area and the select-all checkbox to onViewClicked(View), which tells them
 * apart by view id. The three clickable views are kept in their own fields so that unbind can
 * remove their listeners after nulling the activity fields. unbind works once and throws
 * IllegalStateException if called again.
 */
package dfcx.elearning.activity.coursedownload;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

@SuppressWarnings("unchecked")
public class CourseDownloadActivity_ViewBinding implements Unbinder {
  private CourseDownloadActivity target;

  private View ivBackView;

  private View llChoiceDownloadView;

  private View idCbSelectAllView;

  public CourseDownloadActivity_ViewBinding(CourseDownloadActivity target) {
    // Lookup starts from the window decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDownloadActivity_ViewBinding(final CourseDownloadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // binding; the description names both in any lookup error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener passes the clicked view p0, which the activity switches on by id; the
    // debouncing listener drops a repeat click made before the last one is processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.expandable = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'expandable'", ExpandableListView.class);
    // llAllDownload and tvDownload are bound only as fields and get no listener here.
    target.llAllDownload = Utils.findRequiredViewAsType(source, R.id.ll_All_Download, "field 'llAllDownload'", LinearLayout.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Choice_Download, "field 'llChoiceDownload' and method 'onViewClicked'");
    target.llChoiceDownload = Utils.castView(view, R.id.ll_Choice_Download, "field 'llChoiceDownload'", LinearLayout.class);
    llChoiceDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_cb_select_all, "field 'idCbSelectAll' and method 'onViewClicked'");
    target.idCbSelectAll = Utils.castView(view, R.id.id_cb_select_all, "field 'idCbSelectAll'", CheckBox.class);
    idCbSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.expandable = null;
    target.llAllDownload = null;
    target.tvDownload = null;
    target.llChoiceDownload = null;
    target.idCbSelectAll = null;

    // Without clearing, these views would keep listeners that call onViewClicked on the stored
    // target after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llChoiceDownloadView.setOnClickListener(null);
    llChoiceDownloadView = null;
    idCbSelectAllView.setOnClickListener(null);
    idCbSelectAllView = null;
  }
}
