/*
 * Connects MyCollectionActivity's annotated fields to views in its layout and sends clicks on the
 * back view and the type dropdown to onViewClicked. Views are found by id under a root view, and a
 * missing view or one of the wrong type fails at construction. unbind may run once: it clears
 * every bound field and removes both click listeners.
 */
package dfcx.elearning.activity.mepage.mycollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    private View view2131297193;
    private View view2131298632;

    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        // The decor view is the root, so any id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        View view;
        // iv_back is both the ivBack field and a click target, so it is fetched once, cast to
        // ImageView and kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_right is cast to ImageView, the type of tvTitleRight; a view of another type would
        // fail here.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_right, "field 'tvTitleRight'", ImageView.class);
        view2131298632 = view;
        // Debouncing drops repeated taps in quick succession, so one tap opens one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are fields only, with no click handling.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
        target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
        target.layerImageMenu = Utils.findRequiredViewAsType(source, R.id.layerImage_menu, "field 'layerImageMenu'", ImageView.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.muen_toolbar, "field 'toolBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyCollectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the check above.
        this.target = null;

        target.ivBack = null;
        target.tvTitleRight = null;
        target.tvTitle = null;
        target.llCourseNone = null;
        target.ttCourseNone = null;
        target.layerImageMenu = null;
        target.rv_content = null;
        target.easylayout = null;
        target.toolBar = null;

        // Listeners are removed so the kept views no longer hold the activity after unbinding.
        view2131297193.setOnClickListener(null);
        view2131297193 = null;
        view2131298632.setOnClickListener(null);
        view2131298632 = null;
    }
}
