/*
 * Connects the activity's fields and click handler to the views in its layout. The constructor
 * looks up each view by id, casts it to the field's type and stores it in the activity. The back
 * icon and the activate button both get debouncing listeners that forward to onViewClicked. unbind
 * clears those fields and listeners, and may be called only once.
 */
package dfcx.elearning.activity.mepage.mycoursecard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class MyCourseCardActivity_ViewBinding implements Unbinder {
  private MyCourseCardActivity target;

  private View ivBackView;
  private View btCourseCardView;

  /**
   * With no source view given, the window's decor view is the root, so every id is searched across
   * the whole window.
   */
  public MyCourseCardActivity_ViewBinding(MyCourseCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseCardActivity_ViewBinding(final MyCourseCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception raised when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops repeated taps that arrive in quick succession; both listeners send the
    // clicked view to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCourseCard = Utils.findRequiredViewAsType(source, R.id.et_course_card, "field 'etCourseCard'", EditText.class);
    target.etPwdCourse = Utils.findRequiredViewAsType(source, R.id.et_pwd_course, "field 'etPwdCourse'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_course_card, "field 'btCourseCard' and method 'onViewClicked'");
    target.btCourseCard = Utils.castView(view, R.id.bt_course_card, "field 'btCourseCard'", Button.class);
    // The clickable views are also kept here so unbind can detach their listeners.
    btCourseCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCourseCardActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etCourseCard = null;
    target.etPwdCourse = null;
    target.btCourseCard = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btCourseCardView.setOnClickListener(null);
    btCourseCardView = null;
  }
}
