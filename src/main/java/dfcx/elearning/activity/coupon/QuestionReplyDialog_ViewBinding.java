/*
 * Binds the reply dialog's text box and sends clicks on its reply button to onViewClicked. unbind
 * clears the field and removes the listener, and throws if it is called twice.
 */
package dfcx.elearning.activity.coupon;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class QuestionReplyDialog_ViewBinding implements Unbinder {
  private QuestionReplyDialog target;

  private View view7f090943;

  /**
   * Only the constructor with an explicit root exists, so the caller supplies the dialog's content
   * view as the lookup root.
   */
  public QuestionReplyDialog_ViewBinding(final QuestionReplyDialog target, View source) {
    this.target = target;

    View view;
    target.ev_question_reply = Utils.findRequiredViewAsType(source, R.id.ev_question_reply, "field 'ev_question_reply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onViewClicked'");
    view7f090943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionReplyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ev_question_reply = null;

    // Removing the listener drops the anonymous object that refers to the dialog.
    view7f090943.setOnClickListener(null);
    view7f090943 = null;
  }
}
