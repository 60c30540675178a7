/*
 * Shows two coupon lists, a header list and a main list, and lets the user claim a single coupon
 * by tapping its item or claim every coupon in one list at once. initData sets up the toolbar and
 * both adapters and asks the presenter for the lists. onCouponContract fills the main adapter from
 * the coupon DTO list and the header adapter from the all-type list. Every claim goes through
 * getCoupons, which sends a user who is not logged in to the login screen. A successful claim
 * shows a dialog of the received coupons and reloads both lists.
 */
package dfcx.elearning.activity.coupon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.coupon.adapter.CouponHomeAdapter;
import dfcx.elearning.activity.coupon.adapter.CouponHomeHeadAdapter;
import dfcx.elearning.activity.coupon.dialog.CouponDialog;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.entity.CouponEntity;
import dfcx.elearning.entity.CouponHomeEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.DividerGridItemDecoration;

import java.util.List;

public class CouponHomeActivity extends MVPBaseActivity<CouponContract.View, CouponContractPresenter> implements CouponContract.View {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.head_recycler)
    RecyclerView mHeadRecycler;
    @BindView(R.id.iv_receive_all)
    TextView iv_receive_all;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private CouponHomeAdapter mAdapter;
    private CouponHomeHeadAdapter mHeadAdapter;

    /**
     * Plain launcher; the activity takes no extras.
     */
    public static void startCalling(Context context) {

        Intent intent = new Intent(context, CouponHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_home;
    }

    /**
     * Created on the first showLoading and reused by every later request.
     */
    private ProgressDialog progressBar;

    @Override
    protected void initData() {
        toolbar.setTitle("优惠券领取");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new CouponHomeAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The spacing is 8dp converted to pixels.
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(Utils.dp2px(8), true));

        getCouponsListData();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's id becomes the id string sent in the claim; any child click
                // the adapter reports triggers it.
                getCoupons(String.valueOf(mAdapter.getData().get(position).getId()));
            }
        });


        mHeadAdapter = new CouponHomeHeadAdapter();
        mHeadRecycler.setAdapter(mHeadAdapter);
        mHeadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                getCoupons(String.valueOf(mHeadAdapter.getData().get(position).getId()));
            }
        });
    }

    public void getCouponsListData() {
        mPresenter.getCouponDateList();
    }

    /**
     * The position parameter carries coupon ids, either a single id or several joined by commas,
     * not an adapter index.
     */
    public void getCoupons(String position) {
        // A Constants.ID of 0 is treated as not logged in: the claim is dropped and the login
        // screen opens, so the user must tap again after logging in.
        if (Constants.ID == 0) {
            startActivity(new Intent(this, SSOLoginPageActivity.class));
        } else {
            mPresenter.getCouponReceive(position);
        }
    }

    @Override
    public void showLoading() {
        if (progressBar == null) {
            progressBar = new ProgressDialog(this);
        }
        Utils.showProgressDialog(progressBar);
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            Utils.exitProgressDialog(progressBar);
        }

    }

    // 一键领取
    @OnClick(R.id.iv_receive_all)
    public void onReceiveAll(View view) {
        // Joins every header coupon id with commas, adding a comma only before the second and
        // later ids; ids 3, 7 and 9 give "3,7,9". An empty header list still goes through
        // getCoupons.
        StringBuilder sb = new StringBuilder();
        for (CouponEntity map : mHeadAdapter.getData()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(map.getId());
        }
        getCoupons(sb.toString());
    }

    @OnClick(R.id.tv_receive_package_all)
    public void onReceivePackge(View view) {
        // Same joining, but over the main list's coupons.
        StringBuilder sb = new StringBuilder();
        for (CouponEntity map : mAdapter.getData()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(map.getId());
        }
        getCoupons(sb.toString());
    }

    @Override
    public void onCouponContract(CouponHomeEntity couponEntity) {
        // Both adapters get new data, so the reload after a claim redraws both lists from the
        // latest response.
        mAdapter.setNewData(couponEntity.getEntity().getCouponDTOList());
        mHeadAdapter.setNewData(couponEntity.getEntity().getAllTypeCouponList());
    }

    @Override
    public void onCouponContractGet(List<CouponEntity> receivedCoupon) {
        Log.e("TAG", "onCouponContractGet: " + receivedCoupon.size());
        // 弹出提示框
        CouponDialog.newInstance(receivedCoupon).show(getSupportFragmentManager());
        // Reloads the lists so that claimed coupons reflect the server's new state.
        getCouponsListData();
    }
}
