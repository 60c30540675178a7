/*
 * Connects QuestionnaireResultActivity's annotated fields to views in its layout. Each required
 * view is looked up by ID, checked for type and assigned to the activity. The back button is wired
 * through a debounced listener to onViewClicked. unbind clears the fields and the listener, and
 * throws if it is called a second time.
 */
package dfcx.elearning.test.activity.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class QuestionnaireResultActivity_ViewBinding implements Unbinder {
  private QuestionnaireResultActivity target;

  private View ivBackView;

  public QuestionnaireResultActivity_ViewBinding(QuestionnaireResultActivity target) {
    // The decor view is the search root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireResultActivity_ViewBinding(final QuestionnaireResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the ID is missing; the quoted text names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Stored so the listener can still be removed in unbind after target.ivBack is nulled.
    ivBackView = view;
    // Debouncing lets only one of several rapid clicks through to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTopicNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_num, "field 'tvTopicNum'", TextView.class);
    target.tvTimeNum = Utils.findRequiredViewAsType(source, R.id.tv_time_num, "field 'tvTimeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionnaireResultActivity target = this.target;
    // The null target marks a binding that was already cleared, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCenter = null;
    target.tvName = null;
    target.tvTopicNum = null;
    target.tvTimeNum = null;

    // Removing the listener stops further clicks from reaching the finished activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
