/*
 * Wires the activity's eight views from its layout and routes clicks on the back and edit icons to
 * onViewClicked. The one-argument constructor uses the window's decor view as the root to search.
 * The two clickable views are also kept in fields so unbind can remove their listeners. unbind
 * nulls every view field and listener, and a second call throws because the target is already
 * cleared.
 */
package dfcx.elearning.activity.mepage.testerrortopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class TestErrorTopicActivity_ViewBinding implements Unbinder {
  private TestErrorTopicActivity target;

  private View ivBackView;

  private View ivMeErrorEditorView;

  public TestErrorTopicActivity_ViewBinding(TestErrorTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestErrorTopicActivity_ViewBinding(final TestErrorTopicActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once as a plain view and then cast, so the same view both fills
    // the field and gets the click listener; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes too soon after another, so
    // a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_error_editor, "field 'ivMeErrorEditor' and method 'onViewClicked'");
    target.ivMeErrorEditor = Utils.castView(view, R.id.iv_me_error_editor, "field 'ivMeErrorEditor'", ImageView.class);
    ivMeErrorEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCenter'", TextView.class);
    target.lvMeErrorTopic = Utils.findRequiredViewAsType(source, R.id.lv_me_error_topic, "field 'lvMeErrorTopic'", ListView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
  }

  @Override
  public void unbind() {
    TestErrorTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivMeErrorEditor = null;
    target.tvCenter = null;
    target.lvMeErrorTopic = null;
    target.spinner = null;
    target.llContent = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMeErrorEditorView.setOnClickListener(null);
    ivMeErrorEditorView = null;
  }
}
