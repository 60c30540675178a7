/*
 * Connects the activity's annotated fields and click handlers to the inflated layout, and undoes
 * that in unbind. Taps on the send button and the title bar both go to target.onViewClicked
 * through debouncing listeners. The two views are kept only so that unbind can remove their
 * listeners.
 */
package dfcx.elearning.clazz.activity.publishdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class PublishDetailActivity_ViewBinding implements Unbinder {
  private PublishDetailActivity target;

  private View tvSendView;

  private View rlTitleView;

  public PublishDetailActivity_ViewBinding(PublishDetailActivity target) {
    // With no root view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PublishDetailActivity_ViewBinding(final PublishDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or has the wrong type. The quoted text names the
    // field in that failure message.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishDetailActivity target = this.target;
    // Unbinding is allowed once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.easylayout = null;
    target.etComment = null;
    target.tvSend = null;

    // Removing the listeners lets the views stop pointing back at the activity through the click
    // lambdas.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
  }
}
