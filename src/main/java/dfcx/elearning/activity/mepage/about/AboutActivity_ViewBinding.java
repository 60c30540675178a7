/*
 * Attaches AboutActivity's six view fields to views looked up by id. No click listeners are bound,
 * because the back arrow's listener is set in AboutActivity.initData.
 */
package dfcx.elearning.activity.mepage.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // The decor view is the lookup root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // tvTitle is bound to the tv_center id, not to a tv_title id.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvTitle'", TextView.class);
        target.ivAbout = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'ivAbout'", ImageView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvAboutCopyright = Utils.findRequiredViewAsType(source, R.id.tv_about_copyright, "field 'tvAboutCopyright'", TextView.class);
        target.tvAboutName = Utils.findRequiredViewAsType(source, R.id.tv_about_name, "field 'tvAboutName'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Clearing target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivAbout = null;
        target.tvVersion = null;
        target.tvAboutCopyright = null;
        target.tvAboutName = null;
    }
}
