/*
 * Binds the activity's views by id into its fields and routes clicks on the back and right views
 * to onViewClicked through debouncing listeners. The one-argument constructor uses the window's
 * decor view as the lookup root. unbind may run only once and clears every field and listener that
 * the constructor set.
 */
package dfcx.elearning.activity.mepage.memessage;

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

public class MeMessageActivity_ViewBinding implements Unbinder {
    private MeMessageActivity target;

    private View viewIvBack;
    private View viewTvRight;


    public MeMessageActivity_ViewBinding(MeMessageActivity target) {
        // Looking up from the decor view needs the activity's layout to be set already, otherwise
        // the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public MeMessageActivity_ViewBinding(final MeMessageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The clickable views are kept so unbind can detach their listeners.
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click method are found and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.llMessageNone = Utils.findRequiredViewAsType(source, R.id.ll_message_none, "field 'llMessageNone'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MeMessageActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.easylayout = null;
        target.rv_content = null;
        target.llMessageNone = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;

    }
}
