/*
 * Shows the user's coupons as three tabs, each backed by a CouponsMasterFragment placed in
 * fl_coupons, and fills three header counters from one network call. initData sets up the
 * presenter's Retrofit service, sets the title, requests the counts and opens tab 0. The presenter
 * later calls onResponse with the result. Tab clicks go through onViewClicked to selectTab.
 * selectTab shares the transaction field with hideFragment, so one transaction hides every
 * existing tab fragment, restyles the headers and shows the chosen one.
 */
package dfcx.elearning.activity.mepage.mecoupons;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import dfcx.elearning.R;
import dfcx.elearning.entity.MeCouPonsEntity;
import dfcx.elearning.fragment.coupons.CouponsFragment;
import dfcx.elearning.fragment.coupons.CouponsMasterFragment;
import dfcx.elearning.mvp.MVPBaseActivity;

/**
 * 我的优惠券
 */
public class MeCouponsActivity extends MVPBaseActivity<MeCouponsContract.View, MeCouponsPresenter>
        implements MeCouponsContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.textcanuse)
    TextView textcanuse;
    @BindView(R.id.can_use_one)
    TextView canUseOne;
    @BindView(R.id.can_use_two)
    TextView canUseTwo;
    @BindView(R.id.can_use_three)
    TextView canUseThree;
    @BindView(R.id.view_can_use)
    View viewCanUse;
    @BindView(R.id.rl_coupons_canuse)
    RelativeLayout rlCouponsCanuse;
    @BindView(R.id.textorecord)
    TextView textorecord;
    @BindView(R.id.record_one)
    TextView recordOne;
    @BindView(R.id.record_two)
    TextView recordTwo;
    @BindView(R.id.record_three)
    TextView recordThree;
    @BindView(R.id.view_record)
    View viewRecord;
    @BindView(R.id.rl_coupons_record)
    RelativeLayout rlCouponsRecord;
    @BindView(R.id.textoverdue)
    TextView textoverdue;
    @BindView(R.id.overdue_one)
    TextView overdueOne;
    @BindView(R.id.overdue_two)
    TextView overdueTwo;
    @BindView(R.id.overdue_three)
    TextView overdueThree;
    @BindView(R.id.view_overdue)
    View viewOverdue;
    @BindView(R.id.rl_coupons_using)
    RelativeLayout rlCouponsUsing;
    @BindView(R.id.ll_coupons_all)
    LinearLayout llCouponsAll;
    @BindView(R.id.fl_coupons)
    FrameLayout flCoupons;
    Unbinder unbinder;
    private final String TAG = "URL";

    /**
     * Only the master fragments are ever assigned. Each is created the first time its tab is
     * visited and then reused, so switching tabs keeps their state.
     */
    private CouponsFragment canUseFragment, usingRecordFragment, overdueFragment;
    private CouponsMasterFragment canUseMasterFragment, usingRecordMasterFragment, overdueMasterFragment;
    /**
     * Set at the start of each selectTab and read by hideFragment, so hideFragment must only run
     * after selectTab has begun a new transaction.
     */
    private FragmentTransaction transaction;
    /**
     * Holds the last coupon summary from the presenter and is null until the first successful
     * response arrives.
     */
    private MeCouPonsEntity.EntityBean entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_coupons;
    }

    /**
     * Order matters here: Frist creates the Retrofit service that netData uses, so calling netData
     * first would dereference a null service.
     */
    @Override
    protected void initData() {
        mPresenter.Frist();
        tiltleSet();
        mPresenter.netData();
        selectTab(0);
    }

    private void tiltleSet() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("优惠券");
    }

    /**
     * The presenter calls this only when the response reports success. It writes the unused, used
     * and overdue totals into the middle text of each tab header; for example, an overdue count of
     * 3 shows as "3" in overdueTwo.
     */
    @Override
    public void onResponse(MeCouPonsEntity bean) {
        entity = bean.getEntity();
        canUseTwo.setText(String.valueOf(entity.getNoUserdSum()));
        recordTwo.setText(String.valueOf(entity.getHasUserdSum()));
        overdueTwo.setText(String.valueOf(entity.getOverdue()));
    }

    /**
     * Maps tab index 0, 1 or 2 to a fragment with argument status 1, 2 or 3. Any other index still
     * hides every fragment and greys every header, so nothing is left visible. For example, the
     * first tap on index 1 hides the can-use fragment, adds a new fragment with status 2,
     * highlights the record header and shows it; later taps on index 1 only hide and show.
     */
    private void selectTab(int i) {
        transaction = getSupportFragmentManager().beginTransaction();
        // Hiding runs before the show below in the same transaction. If the selected fragment
        // already exists, it is hidden and then shown again, and the operations take effect in
        // that order.
        hideFragment();
        // Greys every header before the chosen one is highlighted, so exactly one header ends up
        // in color_53 with its indicator visible.
        reSetTab();
        switch (i) {
            case 0:
                if (canUseMasterFragment == null) {
                    canUseMasterFragment = new CouponsMasterFragment();

                    Bundle b = new Bundle();
                    // Status 1 marks the can-use tab; the other two tabs pass 2 and 3.
                    b.putInt("status", 1);
                    canUseMasterFragment.setArguments(b);

                    transaction.add(R.id.fl_coupons, canUseMasterFragment);
                }
                textcanuse.setTextColor(ContextCompat.getColor(MeCouponsActivity.this, R.color.color_53));
                canUseOne.setTextColor(ContextCompat.getColor(MeCouponsActivity.this, R.color.color_53));
                canUseTwo.setTextColor(ContextCompat.getColor(MeCouponsActivity.this, R.color.color_53));
                canUseThree.setTextColor(ContextCompat.getColor(MeCouponsActivity.this, R.color.color_53));
                viewCanUse.setVisibility(View.VISIBLE);
                // The master fragment was assigned just above, so this conditional always passes
                // it to show.
                transaction.show(canUseMasterFragment == null ? canUseFragment : canUseMasterFragment);
                break;
            case 1:
                if (usingRecordMasterFragment == null) {
                    usingRecordMasterFragment = new CouponsMasterFragment();
                    Bundle b = new Bundle();
                    b.putInt("status", 2);
                    usingRecordMasterFragment.setArguments(b);

                    transaction.add(R.id.fl_coupons, usingRecordMasterFragment);
                }
                textorecord.setTextColor(ContextCompat.getColor(MeCouponsActivity.this, R.color.color_53));
                recordOne.setTextColor(ContextCompat.getColor(MeCouponsActivity.this, R.color.color_53));
                recordTwo.setTextColor(ContextCompat.getColor(MeCouponsActivity.this, R.color.color_53));
                recordThree.setTextColor(ContextCompat.getColor(MeCouponsActivity.this, R.color.color_53));
                viewRecord.setVisibility(View.VISIBLE);
                transaction.show(usingRecordMasterFragment == null ? usingRecordFragment : usingRecordMasterFragment);
                break;
            case 2:
                if (overdueMasterFragment == null) {
                    overdueMasterFragment = new CouponsMasterFragment();
                    Bundle b = new Bundle();
                    b.putInt("status", 3);
                    overdueMasterFragment.setArguments(b);

                    transaction.add(R.id.fl_coupons, overdueMasterFragment);
                }
                textoverdue.setTextColor(ContextCompat.getColor(MeCouponsActivity.this, R.color.color_53));
                overdueOne.setTextColor(ContextCompat.getColor(MeCouponsActivity.this, R.color.color_53));
                overdueTwo.setTextColor(ContextCompat.getColor(MeCouponsActivity.this, R.color.color_53));
                overdueThree.setTextColor(ContextCompat.getColor(MeCouponsActivity.this, R.color.color_53));
                viewOverdue.setVisibility(View.VISIBLE);
                transaction.show(overdueMasterFragment == null ? overdueFragment : overdueMasterFragment);
                break;
            default:
                break;
        }
        // A single commit applies the hide, add and show steps together, so the tab switch happens
        // as one change.
        transaction.commit();
    }

    /**
     * Hides every tab fragment created so far. Tabs never visited have no fragment in the
     * container yet and are skipped.
     */
    private void hideFragment() {
        if (canUseMasterFragment != null) {
            transaction.hide(canUseMasterFragment);
        }

        if (usingRecordMasterFragment != null) {
            transaction.hide(usingRecordMasterFragment);
        }

        if (overdueMasterFragment != null) {
            transaction.hide(overdueMasterFragment);
        }
    }

    /**
     * Returns all three headers to color_33 and makes their indicator views INVISIBLE rather than
     * GONE, so the indicators keep their space and the header layout does not shift.
     */
    private void reSetTab() {
        textcanuse.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        canUseOne.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        canUseTwo.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        canUseThree.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        viewCanUse.setVisibility(View.INVISIBLE);

        textorecord.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        recordOne.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        recordTwo.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        recordThree.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        viewRecord.setVisibility(View.INVISIBLE);

        textoverdue.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        overdueOne.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        overdueTwo.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        overdueThree.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        viewOverdue.setVisibility(View.INVISIBLE);
    }

    /**
     * The back arrow closes the screen. The rl_coupons_using row opens tab 2, whose labels and
     * indicator are the overdue views.
     */
    @OnClick({R.id.iv_back, R.id.rl_coupons_canuse, R.id.rl_coupons_record, R.id.rl_coupons_using})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_coupons_canuse:
                selectTab(0);
                break;
            case R.id.rl_coupons_record:
                selectTab(1);
                break;
            case R.id.rl_coupons_using:
                selectTab(2);
                break;
        }
    }
}
