/*
 * Finds each bound view of FeedbackActivity under a root view, checks its type and stores it in
 * the matching field. unbind later nulls those fields and refuses to run a second time.
 */
package dfcx.elearning.activity.mepage.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // When only the activity is given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this throw with the quoted field name in the
    // message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvTitle'", TextView.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.bt_comments = Utils.findRequiredViewAsType(source, R.id.bt_comments, "field 'bt_comments'", Button.class);
    target.rvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guard so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is dropped before the fields are cleared, so this object no
    // longer holds it.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.et_feedback = null;
    target.et_phone = null;
    target.bt_comments = null;
    target.rvFeedback = null;
  }
}
