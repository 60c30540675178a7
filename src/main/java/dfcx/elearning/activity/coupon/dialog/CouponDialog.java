/*
 * Shows a list of coupons in a dialog. The list travels through the fragment arguments:
 * newInstance stores it, and convertView reads it back and hands it to the adapter. A close button
 * dismisses the dialog, and a use button also opens MeCouponsActivity.
 */
package dfcx.elearning.activity.coupon.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.activity.coupon.adapter.CouponDialogAdapter;
import dfcx.elearning.activity.mepage.mecoupons.MeCouponsActivity;
import dfcx.elearning.base.dialog.BaseDialog;
import dfcx.elearning.base.dialog.ViewHolder;
import dfcx.elearning.entity.CouponEntity;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.DividerListItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends BaseDialog {

    /**
     * Bundle key that newInstance writes the coupon list under and convertView reads it back from.
     */
    private static final String CUOPONS_EXTRA = "cuopons_extra";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CouponDialogAdapter mAdapter;

    private ArrayList<CouponEntity> mCoupons;

    /**
     * The caller's List is copied into an ArrayList because putSerializable needs a Serializable
     * type. Later changes to the caller's list do not reach the dialog. A null argument throws
     * NullPointerException from addAll.
     */
    public static CouponDialog newInstance(List<CouponEntity> coupons) {
        ArrayList<CouponEntity> list = new ArrayList<>();
        list.addAll(coupons);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CUOPONS_EXTRA, list);
        CouponDialog fragment = new CouponDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Empty, so the BaseDialog parameters stay at whatever the base class sets.
     */
    @Override
    protected void steupParams(BaseDialog baseDialog) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_coupon;
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog dialog) {
        // mAdapter is created only here. Before this point, fillConpons does nothing.
        mAdapter = new CouponDialogAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerListItemDecoration(LinearLayoutManager.VERTICAL, Utils.dp2px(8), true));
        // Reads back the list stored by newInstance and shows it right away.
        mCoupons = (ArrayList<CouponEntity>) getArguments().getSerializable(CUOPONS_EXTRA);
        fillConpons(mCoupons);
    }

    /**
     * Replaces the adapter's rows with the given list. Calls made before convertView has created
     * mAdapter are silently ignored.
     */
    public void fillConpons(List<CouponEntity> couponEntities) {
        if (mAdapter != null) {
            mAdapter.setNewData(couponEntities);
        }
    }

    /**
     * Both buttons share this handler. The dialog is always dismissed, and only tv_use goes on to
     * open MeCouponsActivity.
     */
    @OnClick({R.id.iv_close, R.id.tv_use})
    public void onClose(View view){
        dismiss();
        if (view.getId() == R.id.tv_use){
            startActivity(new Intent(getActivity(), MeCouponsActivity.class));
        }
    }
}
