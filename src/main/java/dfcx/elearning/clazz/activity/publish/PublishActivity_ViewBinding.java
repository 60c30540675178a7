/*
 * Connects PublishActivity's @BindView fields and @OnClick handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required view by id and casts it into the
 * activity's field. For the five clickable ids it attaches a DebouncingOnClickListener that
 * forwards to onViewClicked, and it keeps its own references to those views so unbind can clear
 * their listeners. unbind works once: a second call throws because target is already null.
 */
package dfcx.elearning.clazz.activity.publish;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.AnFQNumEditText;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  private View publishShopBtnView;
  private View tvPublishCancelView;
  private View tvPublishView;
  private View rvPublishImgView;
  private View ivBackView;

  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so every bound id
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.publish_shop_btn, "field 'publishShopBtn' and method 'onViewClicked'");
    target.publishShopBtn = Utils.castView(view, R.id.publish_shop_btn, "field 'publishShopBtn'", Button.class);
    publishShopBtnView = view;
    // Taps pass through ButterKnife's debouncing listener, which drops clicks that arrive before
    // it re-enables, then reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publishShopHint = Utils.findRequiredViewAsType(source, R.id.publish_shop_hint, "field 'publishShopHint'", TextView.class);
    target.publishTitleCourse = Utils.findRequiredViewAsType(source, R.id.publish_title_course, "field 'publishTitleCourse'", RelativeLayout.class);
    target.publishTitleShop = Utils.findRequiredViewAsType(source, R.id.publish_title_shop, "field 'publishTitleShop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_cancel, "field 'tvPublishCancel' and method 'onViewClicked'");
    target.tvPublishCancel = Utils.castView(view, R.id.tv_publish_cancel, "field 'tvPublishCancel'", TextView.class);
    tvPublishCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.afetPublish = Utils.findRequiredViewAsType(source, R.id.afet_publish, "field 'afetPublish'", AnFQNumEditText.class);
    view = Utils.findRequiredView(source, R.id.rv_publish_img, "field 'rvPublishImg' and method 'onViewClicked'");
    target.rvPublishImg = Utils.castView(view, R.id.rv_publish_img, "field 'rvPublishImg'", RecyclerView.class);
    rvPublishImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field, only a click binding, so just its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before anything else, so a repeated unbind hits the exception above instead
    // of touching cleared views.
    this.target = null;

    // After this the activity must not use these fields; each is null.
    target.publishShopBtn = null;
    target.publishShopHint = null;
    target.publishTitleCourse = null;
    target.publishTitleShop = null;
    target.tvPublishCancel = null;
    target.tvPublish = null;
    target.afetPublish = null;
    target.rvPublishImg = null;

    // Each listener holds the activity, so removing it lets the activity be released while the
    // views live on.
    publishShopBtnView.setOnClickListener(null);
    publishShopBtnView = null;
    tvPublishCancelView.setOnClickListener(null);
    tvPublishCancelView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    rvPublishImgView.setOnClickListener(null);
    rvPublishImgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
