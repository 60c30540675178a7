/*
 * Binds the seven views of one coupon row by id onto a RecordViewHolder and clears them again on
 * unbind. The constructor looks each id up under the given row view and casts it to the declared
 * type. unbind may run only once, since a second call finds target null and throws.
 */
package dfcx.elearning.activity.coursedetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dfcx.elearning.R;

@SuppressWarnings("unchecked")
public class UseCouponActivity$UseCouponAdpater$RecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the holder, and set to null to mark that the bindings are
   * gone.
   */
  private UseCouponActivity.UseCouponAdpater.RecordViewHolder target;

  public UseCouponActivity$UseCouponAdpater$RecordViewHolder_ViewBinding(UseCouponActivity.UseCouponAdpater.RecordViewHolder target,
      View source) {
    this.target = target;

    // The quoted description names the field in the error ButterKnife raises when the id is
    // missing or the view has another type.
    target.tvRecordMoney = Utils.findRequiredViewAsType(source, R.id.tv_record_money, "field 'tvRecordMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tvStates'", TextView.class);
    target.llCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UseCouponActivity.UseCouponAdpater.RecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecordMoney = null;
    target.tvMoney = null;
    target.tvNumber = null;
    target.tvData = null;
    target.rlCoupons = null;
    target.tvStates = null;
    target.llCoupons = null;
  }
}
