/*
 * Connects LiveOther96kActivity's three view fields to views found under a root and sends
 * debounced clicks on the back icon to onViewClicked. Unbind clears the fields and the click
 * listener, and can run only once.
 */
package dfcx.elearning.course96k.Live96k;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class LiveOther96kActivity_ViewBinding implements Unbinder {
    private LiveOther96kActivity target;

    private View ivBackView;

    public LiveOther96kActivity_ViewBinding(LiveOther96kActivity target) {
        // Without an explicit root, views are searched in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LiveOther96kActivity_ViewBinding(final LiveOther96kActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so the
        // layout and the fields must agree.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept only so unbind can detach the click listener.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveOther96kActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.ivBack = null;
        target.tvCenter = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
