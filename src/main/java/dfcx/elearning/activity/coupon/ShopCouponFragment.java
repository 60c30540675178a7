/*
 * Lists shop coupons on a pager page. When created as available, it also shows a line giving the
 * number of selected coupons and their total discount. newInstance stores the flag in the
 * arguments, and initData reads it and sets up the adapter with this fragment as its selection
 * listener. fillDatas replaces the list. Each selection change reported by the adapter rewrites
 * the summary and toggles the confirm button.
 */
package dfcx.elearning.activity.coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.adapter.CouponsAdapter;
import dfcx.elearning.base.PagerFragment;
import dfcx.elearning.entity.MeCouPonsEntity;
import dfcx.elearning.utils.SpanUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.DividerListItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城优惠券列表
 */
public class ShopCouponFragment extends PagerFragment implements CouponsAdapter.OnCardSelectedChangeListener {

    /**
     * Argument key for the flag that controls whether the total line is shown.
     */
    private static final String EXTRA_ISAVAILABLE = "isAvailable";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_money)
    TextView mTotalMoneyView;
    @BindView(R.id.btn_confirm)
    Button mConfirmView;

    private CouponsAdapter mAdapter;
    private boolean mIsAvailable;

    public static ShopCouponFragment newInstance(boolean isAvailable) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_ISAVAILABLE, isAvailable);
        ShopCouponFragment fragment = new ShopCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_shop_coupon;
    }

    @Override
    public String getTitle() {
        return "优惠券";
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments must be non-null, which holds when the fragment is created through
        // newInstance.
        mIsAvailable = getArguments().getBoolean(EXTRA_ISAVAILABLE);
        mTotalMoneyView.setVisibility(mIsAvailable ? View.VISIBLE : View.GONE);

        // The adapter starts empty; a fillDatas call made before initData is ignored because
        // mAdapter is still null.
        mAdapter = new CouponsAdapter(new ArrayList<>(), 1);
        mAdapter.setCardSelectedChangeListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerListItemDecoration(
                DividerItemDecoration.VERTICAL, Utils.dp2px(14), false));
    }

    public void fillDatas(List<MeCouPonsEntity.EntityBean.CouponListBean> list) {
        if (mAdapter != null) {
            mAdapter.setNewData(list);
        }
    }

    /**
     * 设置选中的优惠券总金额
     */
    private void setSelectedTotalMoney(int selectedSize, double selectedMoneySize) {
        // With 2 coupons worth 15.5, the black text states that 2 coupons are used, followed by
        // "￥15.5" in the highlight color. The amount is formatted with %s, so 10.0 shows as
        // "10.0". The text is set even when the view is hidden.
        mTotalMoneyView.setText(new SpanUtils()
                .append(String.format("已选中推荐优惠，使用优惠券%1$s张，共抵扣", selectedSize))
                .setForegroundColor(Color.BLACK)
                .append(String.format("￥%1$s", selectedMoneySize))
                .setForegroundColor(getResources().getColor(R.color.color_fe))
                .create());
        // Confirm is hidden when the selected count is zero or less and shown otherwise.
        mConfirmView.setVisibility(selectedSize <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onChanged(int selectedSize, double selectedMoneySize) {
        setSelectedTotalMoney(selectedSize, selectedMoneySize);
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirm(View view) {
    }
}
