/*
 * Connects BundingLoginActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id under a root view and casts it into the activity's matching field. It also
 * hooks five clickable views to the activity's single onViewClicked(View) handler through
 * debouncing listeners. Those five views are kept in this object's own fields so that unbind() can
 * clear their listeners, including the registration button, which has no field on the activity.
 * The binding is single-use: unbind() may run once, and afterwards the activity's view fields are
 * null.
 */
package dfcx.elearning.activity.mepage.bundinglogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.CircleImageView;

public class BundingLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null marks the binding as already cleared, and
     * unbind() checks for that.
     */
    private BundingLoginActivity target;

    /**
     * Views that received a click listener, held so unbind() can detach the listeners; where the
     * activity has a matching field, each is the same object as that field.
     */
    private View ivBackListenerView;
    private View tvOldAccountListenerView;
    private View tvNewAccountListenerView;
    private View btBundingListenerView;
    private View btBdRegisteredListenerView;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set; otherwise the required lookups below find nothing and fail.
     */
    public BundingLoginActivity_ViewBinding(BundingLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BundingLoginActivity_ViewBinding(final BundingLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception that names this description if the id is absent
        // under source, so a layout missing any of these ids makes binding fail instead of leaving
        // a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackListenerView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-arms, then passes
        // the view to onViewClicked; all five views share that handler, so it must tell them apart
        // by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a listener are found and type-checked in one call; a view of a different
        // class under this id raises an exception.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBunding = Utils.findRequiredViewAsType(source, R.id.iv_bunding, "field 'ivBunding'", CircleImageView.class);
        target.tvNameBunging = Utils.findRequiredViewAsType(source, R.id.tv_name_bunging, "field 'tvNameBunging'", TextView.class);
        target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_old_account, "field 'tvOldAccount' and method 'onViewClicked'");
        target.tvOldAccount = Utils.castView(view, R.id.tv_old_account, "field 'tvOldAccount'", TextView.class);
        tvOldAccountListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_account, "field 'tvNewAccount' and method 'onViewClicked'");
        target.tvNewAccount = Utils.castView(view, R.id.tv_new_account, "field 'tvNewAccount'", TextView.class);
        tvNewAccountListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
        target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
        target.rlMobileEmail = Utils.findRequiredViewAsType(source, R.id.rl_mobile_email, "field 'rlMobileEmail'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_bunding, "field 'btBunding' and method 'onViewClicked'");
        target.btBunding = Utils.castView(view, R.id.bt_bunding, "field 'btBunding'", Button.class);
        btBundingListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etOldAccount = Utils.findRequiredViewAsType(source, R.id.et_old_account, "field 'etOldAccount'", EditText.class);
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
        target.llBunding = Utils.findRequiredViewAsType(source, R.id.ll_bunding, "field 'llBunding'", RelativeLayout.class);
        target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
        target.etNewMobile = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'etNewMobile'", EditText.class);
        target.etNewAccount = Utils.findRequiredViewAsType(source, R.id.et_new_account, "field 'etNewAccount'", EditText.class);
        target.etNewEmail = Utils.findRequiredViewAsType(source, R.id.et_new_email, "field 'etNewEmail'", EditText.class);
        target.etBunding = Utils.findRequiredViewAsType(source, R.id.et_bunding, "field 'etBunding'", EditText.class);
        // This button is only clicked and never stored on the activity, so its only reference is
        // btBdRegisteredListenerView.
        view = Utils.findRequiredView(source, R.id.bt_bd_registered, "method 'onViewClicked'");
        btBdRegisteredListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BundingLoginActivity target = this.target;
        // A second unbind() finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means the binding already counts as cleared even if a later line
        // throws.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivBunding = null;
        target.tvNameBunging = null;
        target.tvLoginName = null;
        target.tvOldAccount = null;
        target.tvNewAccount = null;
        target.rlEmail = null;
        target.rlMobile = null;
        target.rlMobileEmail = null;
        target.btBunding = null;
        target.etOldAccount = null;
        target.etOldPwd = null;
        target.llBunding = null;
        target.rlAccount = null;
        target.etNewMobile = null;
        target.etNewAccount = null;
        target.etNewEmail = null;
        target.etBunding = null;

        // Detaching the listeners drops the anonymous classes' captured reference to the activity,
        // so views that outlive it no longer call back into it.
        ivBackListenerView.setOnClickListener(null);
        ivBackListenerView = null;
        tvOldAccountListenerView.setOnClickListener(null);
        tvOldAccountListenerView = null;
        tvNewAccountListenerView.setOnClickListener(null);
        tvNewAccountListenerView = null;
        btBundingListenerView.setOnClickListener(null);
        btBundingListenerView = null;
        btBdRegisteredListenerView.setOnClickListener(null);
        btBdRegisteredListenerView = null;
    }
}
