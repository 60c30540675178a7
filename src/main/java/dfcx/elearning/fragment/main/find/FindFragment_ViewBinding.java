/*
 * Binds the discover fragment's header icons, title, two grids and refresh layout into its fields,
 * and routes clicks on the search and news icons to onViewClicked; unbind clears the fields and
 * listeners.
 */
package dfcx.elearning.fragment.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;
import dfcx.elearning.view.NoScrollGridView;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  private View ivMainSrarchClick;

  private View ivNewsClick;

  /**
   * Each required lookup throws an exception naming the missing field if the layout lacks the id,
   * so a missing id fails here instead of at first use.
   */
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // The same view becomes both the field and the click source, and it is kept in
    // ivMainSrarchClick so unbind can remove its listener; the news icon below follows the same
    // pattern.
    view = Utils.findRequiredView(source, R.id.iv_main_srarch, "field 'ivMainSrarch' and method 'onViewClicked'");
    target.ivMainSrarch = Utils.castView(view, R.id.iv_main_srarch, "field 'ivMainSrarch'", ImageView.class);
    ivMainSrarchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This icon is bound as a field only and gets no click listener.
    target.ivSrarch = Utils.findRequiredViewAsType(source, R.id.iv_srarch, "field 'ivSrarch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onViewClicked'");
    target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
    ivNewsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.gvRecommend = Utils.findRequiredViewAsType(source, R.id.gv_recommend, "field 'gvRecommend'", NoScrollGridView.class);
    target.gvHot = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'gvHot'", NoScrollGridView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // Calling unbind twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainSrarch = null;
    target.ivSrarch = null;
    target.ivNews = null;
    target.tvCenter = null;
    target.gvRecommend = null;
    target.gvHot = null;
    target.easylayout = null;

    // Removing the listeners drops the views' references to listeners that capture the fragment.
    ivMainSrarchClick.setOnClickListener(null);
    ivMainSrarchClick = null;
    ivNewsClick.setOnClickListener(null);
    ivNewsClick = null;
  }
}
