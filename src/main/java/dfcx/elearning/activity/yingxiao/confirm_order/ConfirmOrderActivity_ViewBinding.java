/*
 * Finds ConfirmOrderActivity's views under a root view and assigns them to its fields. Taps on the
 * back button, the address row and the buy button all go to onViewClicked with the tapped view, so
 * the switch there can dispatch on its id. unbind reverses this by nulling every field and
 * removing the three listeners.
 */
package dfcx.elearning.activity.yingxiao.confirm_order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View ivBackView;

  private View addressRlView;

  /**
   * The buy button has no field in the activity, so this is the only reference to it here.
   */
  private View enterBuyBtView;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // With the one-argument constructor, the ids are searched for in the whole window through its
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field or method name if the id is missing, and
    // castView throws if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops further taps on debounced views until the main
    // thread has handled the current one, and it passes p0 on so the activity's switch sees which
    // view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.peisongMethodTv = Utils.findRequiredViewAsType(source, R.id.peisong_method_tv, "field 'peisongMethodTv'", TextView.class);
    target.kuaidiMethodTv = Utils.findRequiredViewAsType(source, R.id.kuaidi_method_tv, "field 'kuaidiMethodTv'", TextView.class);
    target.jianshuTv = Utils.findRequiredViewAsType(source, R.id.jianshu_tv, "field 'jianshuTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceReadTv = Utils.findRequiredViewAsType(source, R.id.price_real_tv, "field 'priceReadTv'", TextView.class);
    target.youhuiquanName = Utils.findRequiredViewAsType(source, R.id.youhuiquan_name, "field 'youhuiquanName'", TextView.class);
    // The address row is bound both as a field and for clicks, so the activity can hide it and
    // still receive its taps.
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'address_rl' and method 'onViewClicked'");
    target.address_rl = Utils.castView(view, R.id.address_rl, "field 'address_rl'", RelativeLayout.class);
    addressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.tvConfirmJifen = Utils.findRequiredViewAsType(source, R.id.tv_confirm_jifen, "field 'tvConfirmJifen'", TextView.class);
    // The buy button is bound for its click only, with no field.
    view = Utils.findRequiredView(source, R.id.enter_buy_bt, "method 'onViewClicked'");
    enterBuyBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.userHeadImg = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.recyclerView = null;
    target.peisongMethodTv = null;
    target.kuaidiMethodTv = null;
    target.jianshuTv = null;
    target.priceTv = null;
    target.priceReadTv = null;
    target.youhuiquanName = null;
    target.address_rl = null;
    target.frameLayout = null;
    target.tvConfirmJifen = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and the
    // view references are then cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    addressRlView.setOnClickListener(null);
    addressRlView = null;
    enterBuyBtView.setOnClickListener(null);
    enterBuyBtView = null;
  }
}
