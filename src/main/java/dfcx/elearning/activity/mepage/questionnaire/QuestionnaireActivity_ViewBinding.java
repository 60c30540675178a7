/*
 * Binds the questionnaire screen's views into a QuestionnaireActivity and routes clicks on three
 * of them to the activity's onViewClicked(View). The constructor finds each view by resource id
 * under the source view and stores it in the matching activity field. For the back button, the
 * right-hand title text and the error-editor image, it also keeps the view and attaches a
 * debounced click listener. unbind() reverses this by nulling every field it set and detaching the
 * three listeners, and it may run only once per binding.
 */
package dfcx.elearning.activity.mepage.questionnaire;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;
import dfcx.elearning.view.TitleBar;

public class QuestionnaireActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(); a null value marks the binding as already cleared.
     */
    private QuestionnaireActivity target;

    /**
     * Click-target views are kept only so unbind() can remove their listeners.
     */
    private View ivBackView;

    private View ivMeErrorEditorView;

    private View tvRightTwoView;

    public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target) {
        // The window's decor view is used as the root, so any view in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted description names the field in that error.
        target.textInclude = Utils.findRequiredViewAsType(source, R.id.test_include, "field 'textInclude'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before it resets, so
        // a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so one handler can tell the three click sources apart,
                // for example by id.
                target.onViewClicked(v);
            }
        });
        target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
        // The layout id tv_right is bound to the field tv_right_two, so the field and id names
        // differ here.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right_two' and method 'onViewClicked'");
        target.tv_right_two = Utils.castView(view, R.id.tv_right, "field 'tv_right_two'", TextView.class);
        tvRightTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_me_error_editor, "field 'iv_me_error_editor' and method 'onViewClicked'");
        target.iv_me_error_editor = Utils.castView(view, R.id.iv_me_error_editor, "field 'iv_me_error_editor'", ImageView.class);
        ivMeErrorEditorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
        target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
        target.layerImageMenu = Utils.findRequiredViewAsType(source, R.id.layerImage_menu, "field 'layerImageMenu'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuestionnaireActivity target = this.target;
        // A second unbind() fails loudly instead of silently nulling fields on an activity already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textInclude = null;
        target.ivBack = null;
        target.tv_center = null;
        target.tv_right_two = null;
        target.iv_me_error_editor = null;
        target.easylayout = null;
        target.rv_content = null;
        target.llCourseNone = null;
        target.ttCourseNone = null;
        target.layerImageMenu = null;

        // Removing the listeners matters because each anonymous listener captures the activity,
        // which would stay reachable through the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRightTwoView.setOnClickListener(null);
        tvRightTwoView = null;
        ivMeErrorEditorView.setOnClickListener(null);
        ivMeErrorEditorView = null;
    }
}
