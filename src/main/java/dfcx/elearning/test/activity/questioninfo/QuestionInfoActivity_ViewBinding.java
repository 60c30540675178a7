/*
 * Binds QuestionInfoActivity's views with ButterKnife. It looks each one up under a root view,
 * casts it into the matching activity field, and routes back and favorite clicks to onViewClicked.
 * unbind reverses all of this once, clearing the fields and removing the click listeners.
 */
package dfcx.elearning.test.activity.questioninfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.TitleBar;

public class QuestionInfoActivity_ViewBinding implements Unbinder {
  private QuestionInfoActivity target;

  private View ivBackView;

  private View ivCollectionView;

  public QuestionInfoActivity_ViewBinding(QuestionInfoActivity target) {
    // When no root is given, the activity's window decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionInfoActivity_ViewBinding(final QuestionInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the listener later.
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being posted, which prevents double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no click handler, so they are only found and cast to their type.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.vpQuestion = Utils.findRequiredViewAsType(source, R.id.vp_question, "field 'vpQuestion'", ViewPager.class);
  }

  @Override
  public void unbind() {
    QuestionInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivCollection = null;
    target.tvCenter = null;
    target.title = null;
    target.vpQuestion = null;

    // Removing the listeners drops the click closures, which still hold the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
  }
}
