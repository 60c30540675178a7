/*
 * Shows the usable coupons from a CouponsBuyEntity passed in the launching Intent, and returns the
 * one the user taps. onCreate binds the views, reads the entity under "couponEntity" and hands it
 * to UseCouponAdpater, which renders each entry of getCanUseList as a row. The item click listener
 * reads the same list at the same position, puts the coupon code and amount into a result Intent
 * with result code 11, and finishes. onDestroy releases the view bindings made in onCreate.
 */
package dfcx.elearning.activity.coursedetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dfcx.elearning.R;
import dfcx.elearning.entity.CouponsBuyEntity;

public class UseCouponActivity extends AppCompatActivity {

    @BindView(R.id.lv_course_coupons)
    ListView lvCourseCoupons;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private CouponsBuyEntity couponEntity;

    /**
     * Result code passed to setResult; the caller must compare against this value (11) to
     * recognise a chosen coupon.
     */
    private final int COUPONINT = 11;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_coupon);
        // Binding must happen right after setContentView and before any @BindView field is used
        // below.
        unbinder = ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("可使用优惠券");
        // Both the adapter and the click listener read this field, so it must be set before the
        // adapter is created.
        couponEntity = (CouponsBuyEntity) getIntent().getSerializableExtra("couponEntity");
        lvCourseCoupons.setOnItemClickListener(new MyOnItemClickListener());
        UseCouponAdpater useCouponAdpater = new UseCouponAdpater(this, couponEntity);
        lvCourseCoupons.setAdapter(useCouponAdpater);
    }

    private class MyOnItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i indexes the same canUseList the adapter renders, so the tapped row and
            // the returned coupon match.
            String couponCode = couponEntity.getEntity().getCanUseList().get(i).getCouponCode();
            double amount = couponEntity.getEntity().getCanUseList().get(i).getAmount();
            Intent intent = new Intent();
            intent.putExtra("couponCode", couponCode);
            // The amount is sent as a String, e.g. 5.0 becomes "5.0", so the receiver must read it
            // with getStringExtra.
            intent.putExtra("amount", String.valueOf(amount));
            setResult(COUPONINT, intent);
            finish();
        }
    }

    public class UseCouponAdpater extends BaseAdapter {

        private Context context;

        private CouponsBuyEntity couponsBuyEntity;

        public UseCouponAdpater(Context context, CouponsBuyEntity couponEntity) {
            this.context = context;
            this.couponsBuyEntity = couponEntity;
        }

        @Override
        public int getCount() {
            // A null canUseList yields zero rows instead of failing in size().
            return couponsBuyEntity.getEntity().getCanUseList() == null ? 0 : couponsBuyEntity.getEntity().getCanUseList().size();
        }

        @Override
        public Object getItem(int i) {
            return getItemId(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            RecordViewHolder viewHolder;
            // A row is inflated only when no recycled view is supplied; the holder is stored as
            // the tag so that later reuse skips the id lookups.
            if (view == null) {
                view = View.inflate(context, R.layout.item_record, null);
                viewHolder = new RecordViewHolder(view);
                view.setTag(viewHolder);
            }
            viewHolder = (RecordViewHolder) view.getTag();
            // Visibility and background are set on every bind because a recycled row keeps
            // whatever state its previous position left.
            viewHolder.llCoupons.setVisibility(View.VISIBLE);
            viewHolder.rlCoupons.setBackgroundResource(R.drawable.coupons);
            viewHolder.tvStates.setVisibility(View.GONE);
            viewHolder.tvRecordMoney.setText(String.valueOf(couponsBuyEntity.getEntity().getCanUseList().get(i).getAmount()));
            viewHolder.tvMoney.setText(String.valueOf(couponsBuyEntity.getEntity().getCanUseList().get(i).getLimitAmount()));
            viewHolder.tvNumber.setText(couponsBuyEntity.getEntity().getCanUseList().get(i).getCouponCode());
            viewHolder.tvData.setText(couponsBuyEntity.getEntity().getCanUseList().get(i).getEndTime());
            return view;
        }

        class RecordViewHolder {

            @BindView(R.id.tv_record_money)
            TextView tvRecordMoney;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_number)
            TextView tvNumber;
            @BindView(R.id.tv_data)
            TextView tvData;
            @BindView(R.id.rl_coupons)
            RelativeLayout rlCoupons;
            @BindView(R.id.tv_states)
            TextView tvStates;
            @BindView(R.id.ll_coupons)
            LinearLayout llCoupons;

            RecordViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
