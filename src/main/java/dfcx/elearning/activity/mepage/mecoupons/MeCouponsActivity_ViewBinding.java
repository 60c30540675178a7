/*
 * Binds MeCouponsActivity's fields to views in its layout and routes clicks on the back arrow and
 * the three tab rows to onViewClicked. The constructors look up every required view, cast it to
 * the field's type and keep the four clickable views so unbind can later detach their listeners.
 * unbind reverses the binding once: it clears every bound field and listener, and a second call
 * fails.
 */
package dfcx.elearning.activity.mepage.mecoupons;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class MeCouponsActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private MeCouponsActivity target;

    /**
     * These four fields are kept only so unbind can remove the click listener set on each view.
     */
    private View ivBackListenerView;
    private View rlCouponsCanuseListenerView;
    private View rlCouponsRecordListenerView;
    private View rlCouponsUsingListenerView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set
     * before this runs.
     */
    public MeCouponsActivity_ViewBinding(MeCouponsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeCouponsActivity_ViewBinding(final MeCouponsActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is
        // missing from the layout. A layout without iv_back therefore fails here, at binding time,
        // rather than later.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView and fails with the same field name if
        // the type differs.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackListenerView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.textcanuse = Utils.findRequiredViewAsType(source, R.id.textcanuse, "field 'textcanuse'", TextView.class);
        target.canUseOne = Utils.findRequiredViewAsType(source, R.id.can_use_one, "field 'canUseOne'", TextView.class);
        target.canUseTwo = Utils.findRequiredViewAsType(source, R.id.can_use_two, "field 'canUseTwo'", TextView.class);
        target.canUseThree = Utils.findRequiredViewAsType(source, R.id.can_use_three, "field 'canUseThree'", TextView.class);
        // The indicator views are bound as plain View, so no cast is needed.
        target.viewCanUse = Utils.findRequiredView(source, R.id.view_can_use, "field 'viewCanUse'");
        // Each tab row gets the same handler, and onViewClicked tells the rows apart by view id.
        view = Utils.findRequiredView(source, R.id.rl_coupons_canuse, "field 'rlCouponsCanuse' and method 'onViewClicked'");
        target.rlCouponsCanuse = Utils.castView(view, R.id.rl_coupons_canuse, "field 'rlCouponsCanuse'", RelativeLayout.class);
        rlCouponsCanuseListenerView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textorecord = Utils.findRequiredViewAsType(source, R.id.textorecord, "field 'textorecord'", TextView.class);
        target.recordOne = Utils.findRequiredViewAsType(source, R.id.record_one, "field 'recordOne'", TextView.class);
        target.recordTwo = Utils.findRequiredViewAsType(source, R.id.record_two, "field 'recordTwo'", TextView.class);
        target.recordThree = Utils.findRequiredViewAsType(source, R.id.record_three, "field 'recordThree'", TextView.class);
        target.viewRecord = Utils.findRequiredView(source, R.id.view_record, "field 'viewRecord'");
        view = Utils.findRequiredView(source, R.id.rl_coupons_record, "field 'rlCouponsRecord' and method 'onViewClicked'");
        target.rlCouponsRecord = Utils.castView(view, R.id.rl_coupons_record, "field 'rlCouponsRecord'", RelativeLayout.class);
        rlCouponsRecordListenerView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textoverdue = Utils.findRequiredViewAsType(source, R.id.textoverdue, "field 'textoverdue'", TextView.class);
        target.overdueOne = Utils.findRequiredViewAsType(source, R.id.overdue_one, "field 'overdueOne'", TextView.class);
        target.overdueTwo = Utils.findRequiredViewAsType(source, R.id.overdue_two, "field 'overdueTwo'", TextView.class);
        target.overdueThree = Utils.findRequiredViewAsType(source, R.id.overdue_three, "field 'overdueThree'", TextView.class);
        target.viewOverdue = Utils.findRequiredView(source, R.id.view_overdue, "field 'viewOverdue'");
        view = Utils.findRequiredView(source, R.id.rl_coupons_using, "field 'rlCouponsUsing' and method 'onViewClicked'");
        target.rlCouponsUsing = Utils.castView(view, R.id.rl_coupons_using, "field 'rlCouponsUsing'", RelativeLayout.class);
        rlCouponsUsingListenerView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCouponsAll = Utils.findRequiredViewAsType(source, R.id.ll_coupons_all, "field 'llCouponsAll'", LinearLayout.class);
        target.flCoupons = Utils.findRequiredViewAsType(source, R.id.fl_coupons, "field 'flCoupons'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the fields below can still be cleared
        // through it.
        MeCouponsActivity target = this.target;
        // Guards against a second unbind, which would otherwise try to clear an already-released
        // activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.textcanuse = null;
        target.canUseOne = null;
        target.canUseTwo = null;
        target.canUseThree = null;
        target.viewCanUse = null;
        target.rlCouponsCanuse = null;
        target.textorecord = null;
        target.recordOne = null;
        target.recordTwo = null;
        target.recordThree = null;
        target.viewRecord = null;
        target.rlCouponsRecord = null;
        target.textoverdue = null;
        target.overdueOne = null;
        target.overdueTwo = null;
        target.overdueThree = null;
        target.viewOverdue = null;
        target.rlCouponsUsing = null;
        target.llCouponsAll = null;
        target.flCoupons = null;

        // Removing the listeners drops the anonymous classes that hold target, so these views no
        // longer keep the activity reachable.
        ivBackListenerView.setOnClickListener(null);
        ivBackListenerView = null;
        rlCouponsCanuseListenerView.setOnClickListener(null);
        rlCouponsCanuseListenerView = null;
        rlCouponsRecordListenerView.setOnClickListener(null);
        rlCouponsRecordListenerView = null;
        rlCouponsUsingListenerView.setOnClickListener(null);
        rlCouponsUsingListenerView = null;
    }
}
