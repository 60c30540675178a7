/*
 * Looks up the pass-through exam screen's views by id under a root view and assigns them to the
 * activity's fields. The three tappable views (back icon, favourite text, exit icon) get
 * debouncing listeners that all forward to the activity's one onViewClicked, which must tell them
 * apart by view id. unbind reverses this: it nulls every field, then removes the three listeners.
 * Binding runs once per activity instance, and unbind may be called only once after it.
 */
package dfcx.elearning.test.activity.passthrough;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.CustomViewPager;

/**
 * Binds the pass-through screen's views; back, favourite and exit go to onViewClicked().
 */
public class PassThroughActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null afterwards is how a repeated unbind is
     * detected.
     */
    private PassThroughActivity target;

    /**
     * These three views are kept only so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View viewIvBack;
    private View viewTvCollection;
    private View viewIvExit;

    public PassThroughActivity_ViewBinding(PassThroughActivity target) {
        // Binding against the decor view searches the whole window's layout for each id.
        this(target, target.getWindow().getDecorView());
    }

    public PassThroughActivity_ViewBinding(final PassThroughActivity target, View source) {
        this.target = target;

        View view;
        // If iv_back is missing, the thrown IllegalStateException carries this description naming
        // both the field and the handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView throws when the found view is not an ImageView, so the layout's view type has
        // to match the field's type.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPtNumber = Utils.findRequiredViewAsType(source, R.id.tv_pt_number, "field 'tvPtNumber'", TextView.class);
        // The layout must declare the app's CustomViewPager for this id, otherwise the typed
        // lookup throws at bind time.
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", CustomViewPager.class);
        target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        viewTvCollection = view;
        // ButterKnife's debouncing flag is shared by all its listeners, so after a tap on
        // favourite, a tap on back or exit in the same main-thread turn is ignored as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
        target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onViewClicked'");
        target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
        viewIvExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCostTime = Utils.findRequiredViewAsType(source, R.id.tv_cost_time, "field 'tvCostTime'", TextView.class);
        target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_user_count, "field 'tvUserCount'", TextView.class);
        target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tv_holder_name, "field 'tvHolderName'", TextView.class);
    }

    @Override
    public void unbind() {
        PassThroughActivity target = this.target;
        // Binding is undone at most once; a second call fails fast instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvPtNumber = null;
        target.vpContent = null;
        target.tvQuestionCount = null;
        target.tvCollection = null;
        target.tvCurrentNum = null;
        target.tvTiming = null;
        target.ivExit = null;
        target.tvCostTime = null;
        target.tvUserCount = null;
        target.tvHolderName = null;

        // Removing the listeners stops a late tap from calling onViewClicked on a screen whose
        // view fields are already null.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvCollection.setOnClickListener(null);
        viewTvCollection = null;
        viewIvExit.setOnClickListener(null);
        viewIvExit = null;
    }
}
