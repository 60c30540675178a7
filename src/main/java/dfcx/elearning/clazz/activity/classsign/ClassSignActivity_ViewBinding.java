/*
 * Looks up the sign-in screen's views in a root view, which is the activity's window decor view by
 * default, and stores them in the activity's fields. Debounced taps on the back icon go to
 * onViewClicked. unbind() clears these fields and detaches the listener, and it may run only once.
 */
package dfcx.elearning.clazz.activity.classsign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

/**
 * Binds the class sign-in screen's title bar and ranking list; the back icon goes to
 * onViewClicked().
 */
public class ClassSignActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); null afterwards marks the bindings as cleared, so a second
     * unbind() throws.
     */
    private ClassSignActivity target;

    /**
     * Kept so unbind() can detach the click listener from the back icon.
     */
    private View viewIvBack;

    public ClassSignActivity_ViewBinding(ClassSignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassSignActivity_ViewBinding(final ClassSignActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvSignRank = Utils.findRequiredViewAsType(source, R.id.rv_sign_rank, "field 'rvSignRank'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassSignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rvSignRank = null;

        // The anonymous listener captures the activity, so removing it drops that reference along
        // with the field.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
