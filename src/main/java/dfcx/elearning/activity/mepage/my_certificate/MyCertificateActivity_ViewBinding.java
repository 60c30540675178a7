/*
 * Connects MyCertificateActivity's fields to views in its layout and routes clicks on the back and
 * save views to onViewClicked. The constructor looks up each view by id under a root view and
 * fails if one is missing. unbind reverses this by clearing the fields and listeners, and it may
 * run only once.
 */
package dfcx.elearning.activity.mepage.my_certificate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class MyCertificateActivity_ViewBinding implements Unbinder {
    private MyCertificateActivity target;

    private View view2131298076;
    private View view2131297193;

    public MyCertificateActivity_ViewBinding(MyCertificateActivity target) {
        // Uses the window's decor view as root, so ids anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public MyCertificateActivity_ViewBinding(final MyCertificateActivity target, View source) {
        this.target = target;

        View view;
        target.certificate = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'certificate'", ImageView.class);
        // save_certificate is both a field and a click target, so the found view is cast and also
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.save_certificate, "field 'save_certificate' and method 'onViewClicked'");
        target.save_certificate = Utils.castView(view, R.id.save_certificate, "field 'save_certificate'", TextView.class);
        view2131298076 = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a fast double
        // tap saves once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // iv_back has no field, only the click handler, so just the view is kept.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131297193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCertificateActivity target = this.target;
        // A second unbind fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.certificate = null;
        target.save_certificate = null;
        target.tv_title = null;

        view2131298076.setOnClickListener(null);
        view2131298076 = null;
        view2131297193.setOnClickListener(null);
        view2131297193 = null;
    }
}
