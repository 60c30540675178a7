/*
 * Puts the goods-detail screen's views into the activity's fields and sends clicks on three of
 * them to onViewClicked through ButterKnife's DebouncingOnClickListener, which ignores rapid
 * repeated clicks. The constructor looks up each of the ten ids with a required lookup that throws
 * if the id is missing, so the layout must contain all of them. unbind nulls the activity's view
 * fields and detaches the three listeners, and it can run only once: a second call throws
 * IllegalStateException.
 */
package dfcx.elearning.activity.yingxiao.shop_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

/**
 * Binds the ShopDetialActivity views; iv_back, tv_comment_more and tv_exchange route to
 * onViewClicked.
 */
public class ShopDetialActivity_ViewBinding implements Unbinder {
  private ShopDetialActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners later.
   */
  private View viewIvBack;

  private View viewTvCommentMore;

  private View viewTvExchange;

  public ShopDetialActivity_ViewBinding(ShopDetialActivity target) {
    // The window's decor view is the search root, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetialActivity_ViewBinding(final ShopDetialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvShopContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_content, "field 'tvShopContent'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    // tv_comment_more and tv_exchange are bound only for their clicks and have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "method 'onViewClicked'");
    viewTvCommentMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    viewTvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a second unbind reaches the guard above and
    // throws.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.tvShopPrice = null;
    target.tvShopContent = null;
    target.rvComment = null;
    target.tvNoComment = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, so the view tree
    // no longer keeps it alive.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCommentMore.setOnClickListener(null);
    viewTvCommentMore = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;
  }
}
