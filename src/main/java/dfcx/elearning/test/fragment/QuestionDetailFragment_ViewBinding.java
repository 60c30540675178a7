/*
 * Binds QuestionDetailFragment's annotated view fields to views found by id in the inflated
 * layout, and hooks the iv_packup and iv_note_edit_parsing icons to its onViewClicked. The
 * constructor throws IllegalStateException if any required view is missing. unbind nulls every
 * field and detaches both listeners, and it may run only once.
 */
package dfcx.elearning.test.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.PullView;

public class QuestionDetailFragment_ViewBinding implements Unbinder {
  private QuestionDetailFragment target;

  /**
   * Kept so unbind can detach these click listeners after the target's fields are cleared.
   */
  private View ivPackupView;
  private View ivNoteEditView;

  public QuestionDetailFragment_ViewBinding(final QuestionDetailFragment target, View source) {
    this.target = target;

    target.wvQuestion = Utils.findRequiredViewAsType(source, R.id.wv_question, "field 'wvQuestion'", WebView.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
    target.textYourAnswer = Utils.findRequiredViewAsType(source, R.id.text_your_answer, "field 'textYourAnswer'", TextView.class);
    View view;
    // The lookup and the cast are done separately here because the same view also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_packup, "field 'ivPackup' and method 'onViewClicked'");
    target.ivPackup = Utils.castView(view, R.id.iv_packup, "field 'ivPackup'", ImageView.class);
    ivPackupView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted reset,
    // so a double tap opens only one note dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvParsing = Utils.findRequiredViewAsType(source, R.id.tv_parsing, "field 'tvParsing'", TextView.class);
    target.tvTestPoint = Utils.findRequiredViewAsType(source, R.id.tv_test_point, "field 'tvTestPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_note_edit_parsing, "field 'ivNoteEdit' and method 'onViewClicked'");
    target.ivNoteEdit = Utils.castView(view, R.id.iv_note_edit_parsing, "field 'ivNoteEdit'", ImageView.class);
    ivNoteEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", TextView.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.pullView, "field 'pullView'", PullView.class);
    target.ll_parsing = Utils.findRequiredViewAsType(source, R.id.layout_parsing1, "field 'll_parsing'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionDetailFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvQuestion = null;
    target.llOptions = null;
    target.tvCorrectAnswer = null;
    target.tvYourAnswer = null;
    target.textYourAnswer = null;
    target.ivPackup = null;
    target.tvParsing = null;
    target.tvTestPoint = null;
    target.ivNoteEdit = null;
    target.etNote = null;
    target.pullView = null;
    target.ll_parsing = null;

    // Removing the listeners drops their references to the fragment, so a detached view no longer
    // holds it.
    ivPackupView.setOnClickListener(null);
    ivPackupView = null;
    ivNoteEditView.setOnClickListener(null);
    ivNoteEditView = null;
  }
}
