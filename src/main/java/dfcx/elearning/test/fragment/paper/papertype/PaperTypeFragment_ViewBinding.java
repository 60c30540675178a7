/*
 * Connects a PaperTypeFragment to its layout. The constructor looks up the title, time and back
 * views by id, stores them in the fragment's fields and routes back clicks to onViewClicked.
 * unbind undoes all of this and may be called only once.
 */
package dfcx.elearning.test.fragment.paper.papertype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class PaperTypeFragment_ViewBinding implements Unbinder {
  private PaperTypeFragment target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2131296443;

  public PaperTypeFragment_ViewBinding(final PaperTypeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.answerTime = Utils.findRequiredViewAsType(source, R.id.answer_time, "field 'answerTime'", TextView.class);
    // Looked up once and used for both the back field and the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PaperTypeFragment target = this.target;
    // Because target is cleared first, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.answerTime = null;
    target.back = null;

    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}
