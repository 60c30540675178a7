package dfcx.elearning.fragment.main.addquestion;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

/**
 * Connects AddQuestionActivity to its layout: the constructor looks up each annotated view in the
 * given root, assigns it to the activity's field, and attaches click listeners that all forward to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it can run only
 * once. The view references kept here let unbind remove the listeners after the activity fields
 * are cleared.
 */
public class AddQuestionActivity_ViewBinding implements Unbinder {
  private AddQuestionActivity target;

  private View tvPublishQuestionView;

  private View ivAddPhotoView;

  private View ivBackView;

  public AddQuestionActivity_ViewBinding(AddQuestionActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddQuestionActivity_ViewBinding(final AddQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.et_input_title = Utils.findRequiredViewAsType(source, R.id.et_input_title, "field 'et_input_title'", EditText.class);
    target.et_input_question_content = Utils.findRequiredViewAsType(source, R.id.et_input_question_content, "field 'et_input_question_content'", EditText.class);
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_publish_question, "field 'tv_publish_question' and method 'onViewClicked'");
    target.tv_publish_question = Utils.castView(view, R.id.tv_publish_question, "field 'tv_publish_question'", TextView.class);
    tvPublishQuestionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on publish calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'iv_add_photo' and method 'onViewClicked'");
    target.iv_add_photo = Utils.castView(view, R.id.iv_add_photo, "field 'iv_add_photo'", ImageView.class);
    ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv_ques_type = Utils.findRequiredViewAsType(source, R.id.rv_ques_type, "field 'rv_ques_type'", RecyclerView.class);
    target.gv_photo = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gv_photo'", GridView.class);
    // The back icon has no field on the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddQuestionActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_title = null;
    target.et_input_question_content = null;
    target.tv_publish_question = null;
    target.iv_add_photo = null;
    target.rv_ques_type = null;
    target.gv_photo = null;

    tvPublishQuestionView.setOnClickListener(null);
    tvPublishQuestionView = null;
    ivAddPhotoView.setOnClickListener(null);
    ivAddPhotoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
