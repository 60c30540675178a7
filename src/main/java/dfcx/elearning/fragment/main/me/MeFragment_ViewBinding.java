/*
 * Connects MeFragment's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each id in source, and Utils fails fast when a required view is missing or
 * has the wrong type. Each view is stored in the fragment field and given a
 * DebouncingOnClickListener that forwards taps to onViewClicked. unbind reverses this once: it
 * clears the fragment fields, removes each listener and drops the kept views, and a second call
 * throws.
 */
package dfcx.elearning.fragment.main.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import dfcx.elearning.R;
import dfcx.elearning.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MeFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners; views bound only to a field
   * need no entry here.
   */
  private View tvUserNameView;
  private View ivUserImageView;
  private View tvHintView;
  private View tvSignView;
  private View rlMineAccountView;
  private View tvMakePointsView;
  private View ivMessageView;
  private View tvMineCollectionView;
  private View rlMineCourseView;
  private View rlMineTestView;
  private View rlMineClassView;
  private View rlTestRecordView;
  private View rlMinePersonalSetView;
  private View rlMineSystemSetView;
  private View rlMineFeedBackView;
  private View rlOfflineApplyView;
  private View rlUserInfoView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the id is absent from source or the view is not a
    // TextView, so layout changes must keep every id listed here.
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // kept in a member for unbind.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier tap is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_image, "field 'ivUserImage' and method 'onViewClicked'");
    target.ivUserImage = Utils.castView(view, R.id.iv_user_image, "field 'ivUserImage'", CircleImageView.class);
    ivUserImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    tvHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_sign taps pass through the same debounce. Together with the label check in onViewClicked,
    // this limits repeated sign requests.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onViewClicked'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sign_num = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tv_sign_num'", TextView.class);
    target.iv_new_msg = Utils.findRequiredViewAsType(source, R.id.iv_new_msg, "field 'iv_new_msg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_account, "field 'tvMineAccount' and method 'onViewClicked'");
    target.tvMineAccount = Utils.castView(view, R.id.rl_mine_account, "field 'tvMineAccount'", SuperTextView.class);
    rlMineAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make_points, "field 'tvPoints' and method 'onViewClicked'");
    target.tvPoints = Utils.castView(view, R.id.tv_make_points, "field 'tvPoints'", TextView.class);
    tvMakePointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, ids bind only the click handler, and the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_collection, "method 'onViewClicked'");
    tvMineCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_course, "method 'onViewClicked'");
    rlMineCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_test, "method 'onViewClicked'");
    rlMineTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_class, "method 'onViewClicked'");
    rlMineClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_record, "method 'onViewClicked'");
    rlTestRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_personal_set, "method 'onViewClicked'");
    rlMinePersonalSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_system_set, "method 'onViewClicked'");
    rlMineSystemSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_feed_back, "method 'onViewClicked'");
    rlMineFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_offline_apply, "method 'onViewClicked'");
    rlOfflineApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_user_info is the last click binding; like every id above, it must exist in the layout or
    // construction fails.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fragment fields be cleared after this.target is set to null.
    MeFragment target = this.target;
    // A second unbind reaches this check, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields releases the destroyed view tree. Any callback that reaches the
    // fragment after this finds these widgets null.
    target.tvPrompt = null;
    target.tvUserName = null;
    target.ivUserImage = null;
    target.tvVipLevel = null;
    target.tvHint = null;
    target.tv_sign = null;
    target.tv_sign_num = null;
    target.iv_new_msg = null;
    target.tvMineAccount = null;
    target.tvPoints = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // fragment through their listeners.
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    ivUserImageView.setOnClickListener(null);
    ivUserImageView = null;
    tvHintView.setOnClickListener(null);
    tvHintView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    rlMineAccountView.setOnClickListener(null);
    rlMineAccountView = null;
    tvMakePointsView.setOnClickListener(null);
    tvMakePointsView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvMineCollectionView.setOnClickListener(null);
    tvMineCollectionView = null;
    rlMineCourseView.setOnClickListener(null);
    rlMineCourseView = null;
    rlMineTestView.setOnClickListener(null);
    rlMineTestView = null;
    rlMineClassView.setOnClickListener(null);
    rlMineClassView = null;
    rlTestRecordView.setOnClickListener(null);
    rlTestRecordView = null;
    rlMinePersonalSetView.setOnClickListener(null);
    rlMinePersonalSetView = null;
    rlMineSystemSetView.setOnClickListener(null);
    rlMineSystemSetView = null;
    rlMineFeedBackView.setOnClickListener(null);
    rlMineFeedBackView = null;
    rlOfflineApplyView.setOnClickListener(null);
    rlOfflineApplyView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
  }
}
