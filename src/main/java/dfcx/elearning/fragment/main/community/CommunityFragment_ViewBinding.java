/*
 * Binds the community screen's views to a CommunityFragment and sends clicks on the ask-question
 * icon to onViewClicked. The constructor looks up and casts each required view and stores it on
 * the fragment. The icon is also kept in a field here so unbind can remove its listener. unbind
 * nulls the fragment's view fields and may run only once; a second call throws
 * IllegalStateException.
 */
package dfcx.elearning.fragment.main.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * Only the clickable icon is held here; the other views have no listener to detach.
   */
  private View view2131297190;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    // If the icon is missing or has the wrong type, findRequiredView or castView throws, and the
    // message names the field.
    view = Utils.findRequiredView(source, R.id.iv_ask_question, "field 'iv_ask_question' and method 'onViewClicked'");
    target.iv_ask_question = Utils.castView(view, R.id.iv_ask_question, "field 'iv_ask_question'", ImageView.class);
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv_community = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rv_community'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.llNoticeNone = Utils.findRequiredViewAsType(source, R.id.ll_notice_none, "field 'llNoticeNone'", LinearLayout.class);
    // The type row is only bound here; its layout manager and adapter are set later, in the
    // fragment's initData and questionTypeResponse.
    target.rv_ques_type = Utils.findRequiredViewAsType(source, R.id.rv_ques_type, "field 'rv_ques_type'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws before touching any field.
    this.target = null;

    target.iv_ask_question = null;
    target.rv_community = null;
    target.easylayout = null;
    target.llNoticeNone = null;
    target.rv_ques_type = null;

    // Removing the listener drops its reference to the fragment held through the final target
    // parameter.
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
  }
}
