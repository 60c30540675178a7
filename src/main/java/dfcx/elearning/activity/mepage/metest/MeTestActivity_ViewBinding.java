/*
 * Binds MeTestActivity's fields to the views in its layout. Clicks on the back icon, the
 * right-hand title text and the error-editor icon all go to the activity's onViewClicked(View),
 * which gets the clicked view so it can tell the three apart. The constructor resolves every view
 * at once and fails on any missing id. unbind() reverses this by nulling the activity's fields and
 * detaching the three click listeners, and it may run only once per instance.
 */
package dfcx.elearning.activity.mepage.metest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;
import dfcx.elearning.view.TitleBar;

public class MeTestActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind so a second unbind can be detected.
   */
  private MeTestActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View ivBackView;
  private View tvRightTwoView;
  private View ivMeErrorEditorView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public MeTestActivity_ViewBinding(MeTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeTestActivity_ViewBinding(final MeTestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TitleBar, so layout changes surface here.
    target.textInclude = Utils.findRequiredViewAsType(source, R.id.test_include, "field 'textInclude'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // dispatched, so a double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    // The layout id tv_right fills the field tv_right_two; keep the two names paired when editing
    // either side.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right_two' and method 'onViewClicked'");
    target.tv_right_two = Utils.castView(view, R.id.tv_right, "field 'tv_right_two'", TextView.class);
    tvRightTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_error_editor, "field 'iv_me_error_editor' and method 'onViewClicked'");
    target.iv_me_error_editor = Utils.castView(view, R.id.iv_me_error_editor, "field 'iv_me_error_editor'", ImageView.class);
    ivMeErrorEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    target.layerImageMenu = Utils.findRequiredViewAsType(source, R.id.layerImage_menu, "field 'layerImageMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    MeTestActivity target = this.target;
    // A second call fails fast instead of dereferencing the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInclude = null;
    target.ivBack = null;
    target.tv_center = null;
    target.tv_right_two = null;
    target.iv_me_error_editor = null;
    target.easylayout = null;
    target.rv_content = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;
    target.layerImageMenu = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTwoView.setOnClickListener(null);
    tvRightTwoView = null;
    ivMeErrorEditorView.setOnClickListener(null);
    ivMeErrorEditorView = null;
  }
}
