/*
 * Binds the question info fragment's four view fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package dfcx.elearning.test.fragment.questioninfo;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.SplitLayout;

public class QuestionInfoFragment_ViewBinding implements Unbinder {
  private QuestionInfoFragment target;

  @UiThread
  public QuestionInfoFragment_ViewBinding(QuestionInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.wvQstContent = Utils.findRequiredViewAsType(source, R.id.wv_qst_content, "field 'wvQstContent'", WebView.class);
    target.llQstContainer = Utils.findRequiredViewAsType(source, R.id.ll_qst_container, "field 'llQstContainer'", LinearLayout.class);
    target.slQuestion = Utils.findRequiredViewAsType(source, R.id.sl_question, "field 'slQuestion'", SplitLayout.class);
    target.flQuestion = Utils.findRequiredViewAsType(source, R.id.fl_question, "field 'flQuestion'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionInfoFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are released.
    target.wvQstContent = null;
    target.llQstContainer = null;
    target.slQuestion = null;
    target.flQuestion = null;
  }
}
