/*
 * Binds CountdownActivity's annotated fields to views in its layout and routes clicks on the back
 * and start buttons to onViewClicked. The constructor looks up each view by id and fails with the
 * given field description if a view is missing or of the wrong type. It keeps the two clickable
 * views so that unbind can detach their listeners. unbind clears every bound field and both
 * listeners, and it may run only once.
 */
package dfcx.elearning.activity.yingxiao.count_down_test;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;
import dfcx.elearning.view.CircleImageView;

public class CountdownActivity_ViewBinding implements Unbinder {
  private CountdownActivity target;

  private View ivBackView;

  private View btLoginView;

  public CountdownActivity_ViewBinding(CountdownActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CountdownActivity_ViewBinding(final CountdownActivity target, View source) {
    this.target = target;

    View view;
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    target.countdownTimeTv = Utils.findRequiredViewAsType(source, R.id.countdown_time, "field 'countdownTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debounced listener, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'ivUserImage'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameTv'", TextView.class);
    target.numberTV = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CountdownActivity target = this.target;
    // A second call throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTv = null;
    target.countdownTimeTv = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.name = null;
    target.timeTv = null;
    target.btLogin = null;
    target.ivUserImage = null;
    target.userNameTv = null;
    target.numberTV = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
