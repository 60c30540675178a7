/*
 * Connects QuestionDetailActivity's two view fields and two click targets to the inflated layout,
 * and undoes this on unbind. Construction looks up each id and fails if it is missing or of the
 * wrong type. It wires iv_back and tv_reply_question to onViewClicked through debouncing
 * listeners.
 */
package dfcx.elearning.fragment.main.questiondetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  private View ivBackView;

  private View tvReplyQuestionView;

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // With no source view given, binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    target.rv_answer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rv_answer'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply_question, "method 'onViewClicked'");
    tvReplyQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null, and removing
    // the listeners drops their references to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_answer = null;
    target.easylayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReplyQuestionView.setOnClickListener(null);
    tvReplyQuestionView = null;
  }
}
