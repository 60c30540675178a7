/*
 * Butter Knife binding for MyPublishActivity. It fills the activity's three required view fields
 * and sends clicks on tv_title to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener, and a second unbind throws IllegalStateException.
 */
package dfcx.elearning.clazz.activity.mypublish;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class MyPublishActivity_ViewBinding implements Unbinder {
    private MyPublishActivity target;

    /**
     * Holds the tv_title view so unbind can remove its click listener later.
     */
    private View view7f09098e;

    public MyPublishActivity_ViewBinding(MyPublishActivity target) {
        // Uses the window's decor view as the root for looking up the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    public MyPublishActivity_ViewBinding(final MyPublishActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or has another type, and the quoted
        // field name goes into that error message.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tvNothing'", TextView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
        view7f09098e = view;
        // DebouncingOnClickListener drops a repeated click that comes before its reset, so a quick
        // double tap calls finish() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyPublishActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.tvNothing = null;
        target.easylayout = null;

        view7f09098e.setOnClickListener(null);
        view7f09098e = null;
    }
}
