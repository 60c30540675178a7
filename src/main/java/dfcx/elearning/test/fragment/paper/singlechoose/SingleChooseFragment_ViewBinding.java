/*
 * Binds the views of a SingleChooseFragment's layout to its fields and sends clicks on the two
 * image views to its onViewClicked method, then undoes all of it in unbind. The constructor finds
 * each view by id in source, and the quoted description names the field for the error raised when
 * a required view is missing or has the wrong type. unbind must run exactly once after binding. It
 * clears every field and both listeners so the inflated views no longer reach the fragment.
 */
package dfcx.elearning.test.fragment.paper.singlechoose;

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

public class SingleChooseFragment_ViewBinding implements Unbinder {
  private SingleChooseFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's ivPackup field has already
   * been set to null.
   */
  private View viewIvPackup;

  private View viewIvNoteEdit;

  public SingleChooseFragment_ViewBinding(final SingleChooseFragment target, View source) {
    this.target = target;

    // Reused for both clickable views: the untyped lookup it holds is needed to attach the
    // listener and to keep the listener field.
    View view;
    target.wvQuestion = Utils.findRequiredViewAsType(source, R.id.wv_question, "field 'wvQuestion'", WebView.class);
    target.ll_options = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'll_options'", LinearLayout.class);
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
    // One lookup serves both the field and the click method, so the description names both.
    view = Utils.findRequiredView(source, R.id.iv_packup, "field 'ivPackup' and method 'onViewClicked'");
    target.ivPackup = Utils.castView(view, R.id.iv_packup, "field 'ivPackup'", ImageView.class);
    viewIvPackup = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both image views call this same method, so the fragment has to tell them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.tvParsing = Utils.findRequiredViewAsType(source, R.id.tv_parsing, "field 'tvParsing'", TextView.class);
    target.tvTestPoint = Utils.findRequiredViewAsType(source, R.id.tv_test_point, "field 'tvTestPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_note_edit_parsing, "field 'ivNoteEdit' and method 'onViewClicked'");
    target.ivNoteEdit = Utils.castView(view, R.id.iv_note_edit_parsing, "field 'ivNoteEdit'", ImageView.class);
    viewIvNoteEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", TextView.class);
    // The field layout_parsing is filled from the view whose id is layout_parsing1.
    target.layout_parsing = Utils.findRequiredViewAsType(source, R.id.layout_parsing1, "field 'layout_parsing'", LinearLayout.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.pullView, "field 'pullView'", PullView.class);
  }

  @Override
  public void unbind() {
    SingleChooseFragment target = this.target;
    // A second unbind call throws here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvQuestion = null;
    target.ll_options = null;
    target.tvCorrectAnswer = null;
    target.tvYourAnswer = null;
    target.ivPackup = null;
    target.tvParsing = null;
    target.tvTestPoint = null;
    target.ivNoteEdit = null;
    target.etNote = null;
    target.layout_parsing = null;
    target.pullView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold on to the fragment.
    viewIvPackup.setOnClickListener(null);
    viewIvPackup = null;
    viewIvNoteEdit.setOnClickListener(null);
    viewIvNoteEdit = null;
  }
}
