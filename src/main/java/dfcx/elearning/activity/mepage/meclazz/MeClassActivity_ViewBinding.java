/*
 * Connects MeClassActivity's annotated view fields and its onViewClicked handler to views in the
 * layout, and undoes this on unbind. The one-argument constructor searches the window's decor
 * view. The back and filter views get debouncing click listeners that call onViewClicked. They are
 * also kept in the two view fields so that unbind can remove those listeners. unbind may be called
 * once; a second call throws.
 */
package dfcx.elearning.activity.mepage.meclazz;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class MeClassActivity_ViewBinding implements Unbinder {
    private MeClassActivity target;

    private View view7f0903a9;
    private View view7f09089b;

    public MeClassActivity_ViewBinding(MeClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeClassActivity_ViewBinding(final MeClassActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, findRequiredView throws, and the exception message
        // includes the description given here.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f0903a9 = view;
        // Debouncing drops extra clicks that arrive before the next frame, so a double tap on back
        // does not run finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.tv_nothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tv_nothing'", TextView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        target.layerImageMenu = Utils.findRequiredViewAsType(source, R.id.layerImage_menu, "field 'layerImageMenu'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_exist_credential, "field 'tvExistCredential' and method 'onViewClicked'");
        target.tvExistCredential = Utils.castView(view, R.id.tv_exist_credential, "field 'tvExistCredential'", TextView.class);
        view7f09089b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MeClassActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before releasing the views is what makes a repeat unbind throw.
        this.target = null;

        target.iv_back = null;
        target.rv_content = null;
        target.tv_nothing = null;
        target.easylayout = null;
        target.layerImageMenu = null;
        target.rlTitle = null;
        target.tvExistCredential = null;

        // The listeners are removed so the views no longer reference the activity.
        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;
        view7f09089b.setOnClickListener(null);
        view7f09089b = null;
    }
}
