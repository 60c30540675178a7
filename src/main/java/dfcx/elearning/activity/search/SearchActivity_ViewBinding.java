/*
 * Looks up each view SearchActivity marks with @BindView in a root view and assigns it to the
 * matching field, and connects iv_all_delet to onViewClicked. findRequiredView fails if an id is
 * missing from the layout. unbind must come after binding: it nulls every field and detaches the
 * click listener, and a second call throws.
 */
package dfcx.elearning.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;
import dfcx.elearning.view.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View ivAllDeletView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", TextView.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", RecyclerView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tvTextSearch = Utils.findRequiredViewAsType(source, R.id.tv_text_search, "field 'tvTextSearch'", TextView.class);
    target.tvNoTextSearch = Utils.findRequiredViewAsType(source, R.id.tv_no_text_search, "field 'tvNoTextSearch'", TextView.class);
    target.tvSearchClick = Utils.findRequiredViewAsType(source, R.id.tv_Search_click, "field 'tvSearchClick'", TextView.class);
    target.rlSearchClick = Utils.findRequiredViewAsType(source, R.id.rl_search_click, "field 'rlSearchClick'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llRecommendCourse = Utils.findRequiredViewAsType(source, R.id.ll_recommend_course, "field 'llRecommendCourse'", LinearLayout.class);
    // One lookup serves both the ivAllDelet field and its click handler.
    View view = Utils.findRequiredView(source, R.id.iv_all_delet, "field 'ivAllDelet' and method 'onViewClicked'");
    target.ivAllDelet = Utils.castView(view, R.id.iv_all_delet, "field 'ivAllDelet'", ImageButton.class);
    ivAllDeletView = view;
    // The debouncing listener ignores a repeat click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFlowlayout = Utils.findRequiredViewAsType(source, R.id.ll_flowlayout, "field 'llFlowlayout'", FlowLayout.class);
    target.spaceBar = Utils.findRequiredViewAsType(source, R.id.space_bar, "field 'spaceBar'", Space.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.easylayout = null;
    target.ivBack = null;
    target.lvSearch = null;
    target.rv_content = null;
    target.tvTextSearch = null;
    target.tvNoTextSearch = null;
    target.tvSearchClick = null;
    target.rlSearchClick = null;
    target.llContent = null;
    target.llRecommendCourse = null;
    target.ivAllDelet = null;
    target.llFlowlayout = null;
    target.spaceBar = null;

    // Removing the listener stops further clicks from reaching the activity.
    ivAllDeletView.setOnClickListener(null);
    ivAllDeletView = null;
  }
}
