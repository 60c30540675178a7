/*
 * Binds OfflineApplyDetailActivity's views into its fields and sends clicks on ten views to the
 * single target.onViewClicked(View), which must tell them apart by view id. The constructor looks
 * up each id in a fixed order. Views that are both a field and a click target are found once,
 * cast, kept in a view field and given a listener. Views needed only as fields are found and cast
 * in a single call. unbind() reverses this by clearing the activity's fields and then detaching
 * every stored listener, and it may run only once per binding.
 */
package dfcx.elearning.activity.mepage.offlineapplydetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class OfflineApplyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(). A null value is how unbind() detects that
     * bindings were already released.
     */
    private OfflineApplyDetailActivity target;

    /**
     * Each of these ten fields holds a view that got a click listener, so that unbind() can detach
     * it later. Views that are only assigned to activity fields are not kept here.
     */
    private View view7f0908f5;
    private View view7f090273;
    private View view7f09024f;
    private View view7f0908f7;
    private View view7f090965;
    private View view7f090964;
    private View view7f0909b0;
    private View view7f090087;
    private View view7f0903c6;
    private View view7f0903a9;

    /**
     * Uses the window's decor view as the search root, so any id anywhere in the activity's
     * content hierarchy resolves. The content must already be inflated when this runs, or the
     * required lookups fail.
     */
    public OfflineApplyDetailActivity_ViewBinding(OfflineApplyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OfflineApplyDetailActivity_ViewBinding(final OfflineApplyDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step. The quoted description names the
        // field in the error raised when the id is missing or has the wrong type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The description names both the field and the method, because this view feeds the
        // tv_offline_apply field and the onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.tv_offline_apply, "field 'tv_offline_apply' and method 'onViewClicked'");
        target.tv_offline_apply = Utils.castView(view, R.id.tv_offline_apply, "field 'tv_offline_apply'", TextView.class);
        view7f0908f5 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click listener forwards the same View, so all ten sources share one
                // handler on the activity.
                target.onViewClicked(p0);
            }
        });
        target.et_store = Utils.findRequiredViewAsType(source, R.id.et_store, "field 'et_store'", EditText.class);
        target.et_post = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'et_post'", EditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_time, "field 'et_time' and method 'onViewClicked'");
        // et_time is cast to TextView rather than EditText, so the activity field must be declared
        // as TextView or a supertype. The same holds for et_arrive_time.
        target.et_time = Utils.castView(view, R.id.et_time, "field 'et_time'", TextView.class);
        view7f090273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_arrive_time, "field 'et_arrive_time' and method 'onViewClicked'");
        target.et_arrive_time = Utils.castView(view, R.id.et_arrive_time, "field 'et_arrive_time'", TextView.class);
        view7f09024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_offline_apply_download_doc, "field 'tv_offline_apply_download_doc' and method 'onViewClicked'");
        target.tv_offline_apply_download_doc = Utils.castView(view, R.id.tv_offline_apply_download_doc, "field 'tv_offline_apply_download_doc'", TextView.class);
        view7f0908f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This one has no click handler, so it is only looked up and cast, and no view field keeps
        // it.
        target.tv_offline_apply_download_doc_success = Utils.findRequiredViewAsType(source, R.id.tv_offline_apply_download_doc_success, "field 'tv_offline_apply_download_doc_success'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_storew_start, "field 'tv_storew_start' and method 'onViewClicked'");
        target.tv_storew_start = Utils.castView(view, R.id.tv_storew_start, "field 'tv_storew_start'", TextView.class);
        view7f090965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_storew_end, "field 'tv_storew_end' and method 'onViewClicked'");
        target.tv_storew_end = Utils.castView(view, R.id.tv_storew_end, "field 'tv_storew_end'", TextView.class);
        view7f090964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_viewcert, "field 'tv_viewcert' and method 'onViewClicked'");
        target.tv_viewcert = Utils.castView(view, R.id.tv_viewcert, "field 'tv_viewcert'", TextView.class);
        view7f0909b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // et_idcard and et_email are found after the certificate view but are plain fields with no
        // listener.
        target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        view = Utils.findRequiredView(source, R.id.add_offline_apply_pic, "field 'add_offline_apply_pic' and method 'onViewClicked'");
        target.add_offline_apply_pic = Utils.castView(view, R.id.add_offline_apply_pic, "field 'add_offline_apply_pic'", ImageView.class);
        view7f090087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onViewClicked'");
        target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
        view7f0903c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layerImage_menu = Utils.findRequiredViewAsType(source, R.id.layerImage_menu, "field 'layerImage_menu'", ImageView.class);
        // iv_back binds only a method and no field, so it exists only in view7f0903a9 for listener
        // removal.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0903a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OfflineApplyDetailActivity target = this.target;
        // A second unbind() call finds target already null and throws, so callers must unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are touched, and the local copy is used for the rest
        // of the method.
        this.target = null;

        // Nulling every bound field releases the activity's references to the views of this
        // hierarchy.
        target.tv_title = null;
        target.tv_offline_apply = null;
        target.et_store = null;
        target.et_post = null;
        target.et_name = null;
        target.et_phone = null;
        target.et_time = null;
        target.et_arrive_time = null;
        target.tv_offline_apply_download_doc = null;
        target.tv_offline_apply_download_doc_success = null;
        target.tv_storew_start = null;
        target.tv_storew_end = null;
        target.tv_viewcert = null;
        target.et_idcard = null;
        target.et_email = null;
        target.add_offline_apply_pic = null;
        target.iv_del = null;
        target.layerImage_menu = null;

        // The anonymous listeners capture the final target, so removing them breaks the path from
        // each view back to the activity.
        view7f0908f5.setOnClickListener(null);
        view7f0908f5 = null;
        view7f090273.setOnClickListener(null);
        view7f090273 = null;
        view7f09024f.setOnClickListener(null);
        view7f09024f = null;
        view7f0908f7.setOnClickListener(null);
        view7f0908f7 = null;
        view7f090965.setOnClickListener(null);
        view7f090965 = null;
        view7f090964.setOnClickListener(null);
        view7f090964 = null;
        view7f0909b0.setOnClickListener(null);
        view7f0909b0 = null;
        view7f090087.setOnClickListener(null);
        view7f090087 = null;
        view7f0903c6.setOnClickListener(null);
        view7f0903c6 = null;
        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;
    }
}
