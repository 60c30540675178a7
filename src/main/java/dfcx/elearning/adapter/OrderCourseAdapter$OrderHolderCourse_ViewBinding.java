/*
 * Looks up the five views of an order line holder by id in a row view and assigns them to the
 * holder, then clears them again in unbind. unbind may run only once per binding.
 */
package dfcx.elearning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class OrderCourseAdapter$OrderHolderCourse_ViewBinding implements Unbinder {
  private OrderCourseAdapter.OrderHolderCourse target;

  public OrderCourseAdapter$OrderHolderCourse_ViewBinding(OrderCourseAdapter.OrderHolderCourse target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type, so the layout and the holder must agree.
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.order_Image, "field 'orderImage'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderTitme = Utils.findRequiredViewAsType(source, R.id.tv_order_titme, "field 'tvOrderTitme'", TextView.class);
    target.rlCourseLive = Utils.findRequiredViewAsType(source, R.id.rl_course_live, "field 'rlCourseLive'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderCourseAdapter.OrderHolderCourse target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderImage = null;
    target.tvOrderTitle = null;
    target.tvOrderMoney = null;
    target.tvOrderTitme = null;
    target.rlCourseLive = null;
  }
}
