/*
 * Looks up NeedDealtActivity's refresh layout, title, back button, class list, tabs, empty-state
 * views and layer image under the source view and stores them in the activity's fields; taps on
 * back and search go to click(). unbind reverses this, nulling the fields and removing both
 * listeners.
 */
package dfcx.elearning.clazz.activity.classlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;

/**
 * Binds the to-do list screen's fields and its back and search clicks (both go to click()).
 */
public class NeedDealtActivity_ViewBinding implements Unbinder {
    private NeedDealtActivity target;

    private View viewIvBack;
    /**
     * The search icon has no field in the activity, so this is its only reference.
     */
    private View viewIvSearch;

    /**
     * Searches from the window's decor view.
     */
    public NeedDealtActivity_ViewBinding(NeedDealtActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NeedDealtActivity_ViewBinding(final NeedDealtActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another class.
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description string ends up in the exception message when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.rlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RecyclerView.class);
        target.tlClass = Utils.findRequiredViewAsType(source, R.id.tl_class, "field 'tlClass'", TabLayout.class);
        target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
        target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
        target.layerImage = Utils.findRequiredViewAsType(source, R.id.layerImage, "field 'layerImage'", ImageView.class);
        // Only the click is bound here, hence no cast or field assignment.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'click'");
        viewIvSearch = view;
        // Rapid repeat taps are debounced before click() sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        NeedDealtActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.easylayout = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.rlClass = null;
        target.tlClass = null;
        target.llCourseNone = null;
        target.ttCourseNone = null;
        target.layerImage = null;

        // Listeners are cleared through the kept views so the old activity is no longer reachable
        // from them.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
    }
}
