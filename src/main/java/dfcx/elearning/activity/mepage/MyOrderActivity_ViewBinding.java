/*
 * Connects MyOrderActivity's four view fields to views looked up by id, and sends back-arrow
 * clicks to onViewClicked. unbind undoes all of this.
 */
package dfcx.elearning.activity.mepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    private View ivBackView;

    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The view is kept so that unbind can detach its click listener.
        ivBackView = view;
        // ButterKnife's debouncing listener ignores a click that arrives in the same frame as an
        // earlier one, so a rapid double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.orderTablayout = Utils.findRequiredViewAsType(source, R.id.order_tablayout, "field 'orderTablayout'", TabLayout.class);
        target.orderViewpage = Utils.findRequiredViewAsType(source, R.id.order_viewpage, "field 'orderViewpage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        // The target is cleared just below, so a second unbind fails here instead of nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.orderTablayout = null;
        target.orderViewpage = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
