/*
 * Connects InputReceiveAddressActivity to its layout: the constructor looks up each required view
 * by id, casts it into the activity's fields, and routes clicks on the area text and the save
 * button to onAddress through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind reverses this by nulling the fields and removing both listeners, and may run only
 * once.
 */
package dfcx.elearning.activity.address.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dfcx.elearning.R;

public class InputReceiveAddressActivity_ViewBinding implements Unbinder {
  private InputReceiveAddressActivity target;

  private View viewTvArea;

  private View viewTvNewaddress;

  public InputReceiveAddressActivity_ViewBinding(InputReceiveAddressActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InputReceiveAddressActivity_ViewBinding(final InputReceiveAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameView'", EditText.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mAreaView' and method 'onAddress'");
    target.mAreaView = Utils.castView(view, R.id.tv_area, "field 'mAreaView'", TextView.class);
    // Kept so unbind can detach this listener after the activity's fields are cleared.
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddress(v);
      }
    });
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mDetailView'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_newaddress, "method 'onAddress'");
    viewTvNewaddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddress(v);
      }
    });
  }

  @Override
  public void unbind() {
    InputReceiveAddressActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mPhoneView = null;
    target.mAreaView = null;
    target.mDetailView = null;
    target.toolbar = null;

    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvNewaddress.setOnClickListener(null);
    viewTvNewaddress = null;
  }
}
