/*
 * Binds the detail activity's views the way Butter Knife does. The constructor finds each view in
 * the source, casts it and stores it in the activity's package-visible fields. The back, share and
 * like views each get a debounced click listener, and all three pass the clicked view to
 * onViewClicked, whose switch picks the action by id. References to those three views are kept so
 * that unbind can remove their listeners. unbind then nulls every field, and a second call throws.
 */
package dfcx.elearning.activity.infodetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.HtmlWebView;

public class InfoDetailActivity_ViewBinding implements Unbinder {
  private InfoDetailActivity target;

  private View backView;

  private View shareView;

  private View likeView;

  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    // Binds against the whole window through its decor view, so this must run after the content
    // view is set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public InfoDetailActivity_ViewBinding(final InfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is absent or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that comes before the main thread has posted back
    // after the previous one, so a quick double tap does not fire two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", HtmlWebView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
    target.tvInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_info_time, "field 'tvInfoTime'", TextView.class);
    target.tvInfoAudience = Utils.findRequiredViewAsType(source, R.id.tv_info_audience, "field 'tvInfoAudience'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoDetailActivity target = this.target;
    // A null target marks a binder that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivShare = null;
    target.ivLike = null;
    target.tvCenter = null;
    target.tv_like_count = null;
    target.wvContent = null;
    target.tvInfoTitle = null;
    target.tvInfoTime = null;
    target.tvInfoAudience = null;

    // The anonymous listeners capture the activity, so they are cleared to stop the views from
    // keeping it reachable.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
