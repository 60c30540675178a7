/*
 * Connects ClassEvaluateFragment's annotated view fields to views found under a layout root and
 * wires the evaluate button's click to onViewClicked. The constructor looks up each view by id and
 * fails if a required one is missing or has the wrong type. unbind reverses this by clearing the
 * fields and the click listener. The binding holds the fragment as target until unbind, which may
 * succeed only once.
 */
package dfcx.elearning.clazz.fragment.class_evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;
import dfcx.elearning.view.MyRatingBar;

public class ClassEvaluateFragment_ViewBinding implements Unbinder {
  private ClassEvaluateFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View tvEvaluateView;

  public ClassEvaluateFragment_ViewBinding(final ClassEvaluateFragment target, View source) {
    this.target = target;

    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MyRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    tvEvaluateView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassEvaluateFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingbar = null;
    target.tvScore = null;
    target.tvEvaluate = null;
    target.rvContent = null;
    target.easylayout = null;
    target.ivNoData = null;

    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
  }
}
