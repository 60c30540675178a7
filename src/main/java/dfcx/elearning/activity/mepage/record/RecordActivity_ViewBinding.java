/*
 * Binds RecordActivity's five views under the source view and routes debounced back-button clicks
 * to onViewClicked(). unbind() nulls those fields, detaches the listener and may run only once.
 */
package dfcx.elearning.activity.mepage.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class RecordActivity_ViewBinding implements Unbinder {
    private RecordActivity target;

    /**
     * Kept only so unbind() can remove the back button's listener.
     */
    private View ivBackView;

    public RecordActivity_ViewBinding(RecordActivity target) {
        // The window's decor view is the search root, covering the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public RecordActivity_ViewBinding(final RecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument handler, since only the back button routes here.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivCourseMe = Utils.findRequiredViewAsType(source, R.id.iv_course_me, "field 'ivCourseMe'", ImageView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecordActivity target = this.target;
        // A second unbind() throws instead of silently clearing an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivCourseMe = null;
        target.easylayout = null;
        target.rv_content = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
