/*
 * Connects layout views to RegisteredActivity's fields and routes four of those views' clicks to
 * onViewClicked. The constructor looks up each required view in the given source view, casts it
 * and assigns it to the target. For the clickable views it installs a debouncing listener and
 * keeps the view in a view7f… field. unbind clears the target's fields, then uses those held
 * references to remove the listeners, and it can succeed only once.
 */
package dfcx.elearning.activity.mepage.registered;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private RegisteredActivity target;

    /**
     * The four view fields keep the click-bound views so that unbind can still detach their
     * listeners after the target's fields are nulled.
     */
    private View view7f090822;
    private View view7f090135;
    private View view7f090941;
    private View view7f0901bf;

    public RegisteredActivity_ViewBinding(RegisteredActivity target) {
        // Uses the window's decor view as the source, so the layout must already be in the window
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method so that a lookup failure can report
        // which binding broke.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view7f090822 = view;
        // Each click passes through Butter Knife's DebouncingOnClickListener before reaching
        // onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in one step.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPwdInput = Utils.findRequiredViewAsType(source, R.id.et_pwd_input, "field 'etPwdInput'", EditText.class);
        target.etPwdInputAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_input_again, "field 'etPwdInputAgain'", EditText.class);
        target.etValidation = Utils.findRequiredViewAsType(source, R.id.et_validation, "field 'etValidation'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        view7f090135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        view7f090941 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_validation = Utils.findRequiredViewAsType(source, R.id.rl_validation, "field 'rl_validation'", RelativeLayout.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.cv_name, "field 'cv_name' and method 'onViewClicked'");
        target.cv_name = Utils.castView(view, R.id.cv_name, "field 'cv_name'", TextView.class);
        view7f0901bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        RegisteredActivity target = this.target;
        // A second unbind throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvBack = null;
        target.ivLogo = null;
        target.etAccount = null;
        target.etPhone = null;
        target.etEmail = null;
        target.etPwdInput = null;
        target.etPwdInputAgain = null;
        target.etValidation = null;
        target.btnSend = null;
        target.tvRegister = null;
        target.rl_validation = null;
        target.cbCheck = null;
        target.cv_name = null;

        // The listeners are removed through the held references because the target's matching
        // fields were nulled just above.
        view7f090822.setOnClickListener(null);
        view7f090822 = null;
        view7f090135.setOnClickListener(null);
        view7f090135 = null;
        view7f090941.setOnClickListener(null);
        view7f090941 = null;
        view7f0901bf.setOnClickListener(null);
        view7f0901bf = null;
    }
}
