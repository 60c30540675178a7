/*
 * Connects the activity's annotated fields to views in its layout and sends back-button clicks to
 * onViewClicked. The one-argument constructor searches the window's decor view. The two-argument
 * one looks up each view by id and fails with the quoted field name if a view is missing or has
 * the wrong type. unbind clears the fields and the click listener, and may run only once.
 */
package dfcx.elearning.activity.yingxiao.jifen_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class JiFenDetialActivity_ViewBinding implements Unbinder {
    private JiFenDetialActivity target;

    /**
     * Kept so unbind can still remove the click listener after the target's ivBack field has been
     * cleared.
     */
    private View ivBackView;

    public JiFenDetialActivity_ViewBinding(JiFenDetialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JiFenDetialActivity_ViewBinding(final JiFenDetialActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // A click that comes right after another, before the debounce resets, is ignored, so a
        // fast double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        JiFenDetialActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.easylayout = null;
        target.recyclerView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
