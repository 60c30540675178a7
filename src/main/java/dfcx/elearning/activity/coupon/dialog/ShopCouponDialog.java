/*
 * Shows a bottom-sliding dialog with two tabbed pages of shop coupons, one created with true and
 * one with false. convertView builds the pages and links the tabs to the pager. It then posts
 * setupTestDatas, which fills each page with twelve coupons and writes each count into its tab
 * label. tv_close dismisses the dialog.
 */
package dfcx.elearning.activity.coupon.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.activity.coupon.ShopCouponFragment;
import dfcx.elearning.activity.coupon.adapter.ShopCouponAdapter;
import dfcx.elearning.base.PagerFragment;
import dfcx.elearning.base.dialog.BaseDialog;
import dfcx.elearning.base.dialog.ViewHolder;
import dfcx.elearning.entity.MeCouPonsEntity;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tab_lay)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Page list handed to ShopCouponAdapter. Its order sets the tab order: index 0 holds the true
     * page and index 1 the false page.
     */
    private List<PagerFragment> mFragments;
    private ShopCouponAdapter mPagerAdapter;
    private ShopCouponFragment mAvailableCouponFragment;
    private ShopCouponFragment mUnavailableCouponFragment;

    public static ShopCouponDialog newInstance() {
        Bundle bundle = new Bundle();
        ShopCouponDialog fragment = new ShopCouponDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Anchors the dialog to the bottom of the screen and animates it with the bottom-slide style.
     */
    @Override
    protected void steupParams(BaseDialog baseDialog) {
        baseDialog.setShowBottom(true);
        baseDialog.setAnimStyle(R.style.Animation_BottomSlide);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_shop_coupon;
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog dialog) {
        // A fixed title string, set in code rather than in the layout.
        mTvTitle.setText("店铺优惠");

        mFragments = new ArrayList<>();
        mAvailableCouponFragment = ShopCouponFragment.newInstance(true);
        mFragments.add(mAvailableCouponFragment);
        mUnavailableCouponFragment = ShopCouponFragment.newInstance(false);
        mFragments.add(mUnavailableCouponFragment);
        // getChildFragmentManager keeps the page fragments inside this dialog's own fragment
        // scope.
        mPagerAdapter = new ShopCouponAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        // Creates one tab per adapter page, two here, so getTabAt(0) and getTabAt(1) in
        // setupTestDatas return real tabs.
        mTabLayout.setupWithViewPager(mViewPager);

        // Posting runs the fill after convertView returns, once the pager and tabs have been set
        // up.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setupTestDatas();
            }
        });
    }

    /**
     * Builds two lists of twelve coupons that are identical except for status: 1 for the true page
     * and 2 for the false page. It passes each list to its fragment and then relabels the two
     * tabs.
     */
    private void setupTestDatas() {
        String title = "可用";
        List<MeCouPonsEntity.EntityBean.CouponListBean> availableCoupons = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            MeCouPonsEntity.EntityBean.CouponListBean couponListBean = new MeCouPonsEntity.EntityBean.CouponListBean();
            couponListBean.setAmount(10.00);
            couponListBean.setLimitAmount(100.00);
            couponListBean.setStartTime("2017-04-26 17:34:10");
            couponListBean.setEndTime("2017-04-26 17:34:10");
            couponListBean.setCouponCode("2W0170RQ4T2617341081");
            couponListBean.setTitle("限时优惠 录播通用");
            couponListBean.setStatus(1);
            availableCoupons.add(couponListBean);
        }
        // The count written into the tab label below comes from this same list, so label and page
        // agree.
        mAvailableCouponFragment.fillDatas(availableCoupons);

        List<MeCouPonsEntity.EntityBean.CouponListBean> unavailableCoupons = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            MeCouPonsEntity.EntityBean.CouponListBean couponListBean = new MeCouPonsEntity.EntityBean.CouponListBean();
            couponListBean.setAmount(10.00);
            couponListBean.setLimitAmount(100.00);
            couponListBean.setStartTime("2017-04-26 17:34:10");
            couponListBean.setEndTime("2017-04-26 17:34:10");
            couponListBean.setCouponCode("2W0170RQ4T2617341081");
            couponListBean.setTitle("限时优惠 录播通用");
            couponListBean.setStatus(2);
            unavailableCoupons.add(couponListBean);
        }
        mUnavailableCouponFragment.fillDatas(unavailableCoupons);

        // Example: title plus a size of 12 formats as "可用优惠券(12)", which replaces the title the
        // adapter gave tab 0.
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        tab.setText(String.format("%1$s优惠券(%2$s)", title, availableCoupons.size()));
        // Same format for the second tab, with the fixed "不可用" prefix and the unavailable list's
        // size.
        TabLayout.Tab tab1 = mTabLayout.getTabAt(1);
        tab1.setText(String.format("%1$s优惠券(%2$s)", "不可用", unavailableCoupons.size()));
    }

    /**
     * Bound to tv_close only; it just dismisses the dialog.
     */
    @OnClick({R.id.tv_close})
    public void onClose(View view){
        dismiss();
    }
}
