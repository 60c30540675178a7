/*
 * Shows an order confirmation for one commodity and hands the purchase itself to an embedded
 * BuyPublicFragment. initData reads a three-string shopInfo array from the intent, puts the
 * fragment in its container and asks the presenter for the order info. getShopInfo then fills the
 * item row, points and prices and, for commodities whose class is not "1", selects a delivery
 * address. The buy button copies the model id, address id, count and course id into the fragment
 * before calling buyButton. The address row, or a missing address, opens address selection, and a
 * result with request code 1001 overwrites addressBean. FinlishActivity, the BuyPublicInterfac
 * method this activity registers with the fragment, opens the exchange records and closes this
 * screen.
 */
package dfcx.elearning.activity.yingxiao.confirm_order;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.activity.address.activity.ReceiptAddressActivity;
import dfcx.elearning.activity.address.entity.ReceiveAddreEntity;
import dfcx.elearning.activity.buynowtwo.BuyPublicFragment;
import dfcx.elearning.activity.buynowtwo.BuyPublicInterfac;
import dfcx.elearning.activity.yingxiao.exchange_record.ExchangeRecordActivity;
import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopOrderInfoEntity;
import dfcx.elearning.adapter.ConfirmPayAdapter;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends MVPBaseActivity<ConfirmOrderContract.View, ConfirmOrderPresenter> implements ConfirmOrderContract.View, BuyPublicInterfac {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.user_head_img)
    ImageView userHeadImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.peisong_method_tv)
    TextView peisongMethodTv;
    @BindView(R.id.kuaidi_method_tv)
    TextView kuaidiMethodTv;
    @BindView(R.id.jianshu_tv)
    TextView jianshuTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.price_real_tv)
    TextView priceReadTv;
    @BindView(R.id.youhuiquan_name)
    TextView youhuiquanName;
    @BindView(R.id.address_rl)
    RelativeLayout address_rl;
    /**
     * Holds at most the single commodity that getShopInfo puts in it.
     */
    private ConfirmPayAdapter adapter;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    private BuyPublicFragment buyPublicFragment;
    @BindView(R.id.tv_confirm_jifen)
    TextView tvConfirmJifen;
    /**
     * Stays null until getShopInfo runs, and the buy button reads it for the model id, count and
     * course id.
     */
    private ShopOrderInfoEntity.EntityBean entityBean;
    /**
     * Its first three strings go in order to getConfirmData, so the array needs at least three
     * elements.
     */
    private String[] shopInfo;

    /**
     * Delivery address for the order: null until the order info lists an address or an address is
     * picked, and its id is what the buy button sends.
     */
    private ShopOrderInfoEntity.EntityBean.UserAddressListBean addressBean = null;
    /**
     * True when the commodity class is anything other than "1"; only then is the address row shown
     * and an address required.
     */
    private boolean isShiWu = false;

    /**
     * The array travels under the "shopInfo" extra, which initData reads back and indexes from 0
     * to 2.
     */
    public static void startActivity(Context mContext, String[] shopInfo) {
        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        intent.putExtra("shopInfo", shopInfo);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("确认订单");
        shopInfo = getIntent().getStringArrayExtra("shopInfo");
        adapter = new ConfirmPayAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The fragment instance is kept in a field so that the setters called later reach the same
        // fragment that replace puts in the container, and setFinish registers this activity with
        // it.
        buyPublicFragment = new BuyPublicFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.replace(R.id.frameLayout, buyPublicFragment);// 移除容器中已有的Fragment后再添加
        beginTransaction.commit();
        buyPublicFragment.setFinish(this);
        // The order info is fetched once at start, and getShopInfo fills the screen when the
        // response arrives.
        mPresenter.getConfirmData(shopInfo[0], shopInfo[1], shopInfo[2]);
    }

    @Override
    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void dismissDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    @Override
    public void getShopInfo(ShopOrderInfoEntity shopOrderInfoEntity) {
        Log.e("TAG", "getShopInfo: " + shopOrderInfoEntity.getEntity().getMoney());
        entityBean = shopOrderInfoEntity.getEntity();
        // The adapter gets a one-item list, and the item's amount is set to the order count so the
        // row shows the quantity ordered.
        List<ShopOrderInfoEntity.EntityBean.CommodityDtoBean> list = new ArrayList<>();
        ShopOrderInfoEntity.EntityBean.CommodityDtoBean shopCartDto = shopOrderInfoEntity.getEntity().getCommodityDto();
        shopCartDto.setAmount(shopOrderInfoEntity.getEntity().getCount());
        list.add(shopCartDto);
        adapter.setNewData(list);
        // Both price labels get the same text: integral 100 and money 9.9 give "100积分 + ￥9.9".
        tvConfirmJifen.setText("可用" + entityBean.getUserAccount().getIntegralAmount() + "积分");
        priceTv.setText(shopOrderInfoEntity.getEntity().getIntegral() + "积分 + ￥" + shopOrderInfoEntity.getEntity().getMoney());
        priceReadTv.setText(shopOrderInfoEntity.getEntity().getIntegral() + "积分 + ￥" + shopOrderInfoEntity.getEntity().getMoney());
        // The class is compared as the string "1"; every other value, "2" for example, means an
        // address is needed.
        if (shopOrderInfoEntity.getEntity().getCommodityDto().getCommodityClass().equals("1")) {//1 虚拟商品
            isShiWu = false;
        } else {
            isShiWu = true;
        }
        if (!isShiWu) {
            address_rl.setVisibility(View.GONE);
        } else {
            // If the order info lists no addresses, addressBean stays null and the labels keep
            // their layout text, so the buy button opens address selection.
            if (shopOrderInfoEntity.getEntity().getUserAddressList() != null && shopOrderInfoEntity.getEntity().getUserAddressList().size() >= 1) {
                // Only id, address, name and phone are copied from the entry with status "default"
                // into a fresh bean; its status is not copied.
                addressBean = new ShopOrderInfoEntity.EntityBean.UserAddressListBean();
                Log.e("TAG", "getShopInfo: 地址信息");
                boolean hasDefault = false;
                for (ShopOrderInfoEntity.EntityBean.UserAddressListBean bean : shopOrderInfoEntity.getEntity().getUserAddressList()) {
                    if ("default".equals(bean.getStatus())) {
                        addressBean.setId(bean.getId() + "");
                        addressBean.setAddress(bean.getAddress());
                        addressBean.setName(bean.getName());
                        addressBean.setPhone(bean.getPhone());
                        hasDefault = true;
                        break;
                    }
                }
                Log.e("TAG", "getShopInfo: 地址信息" + addressBean.getStatus());
                // 没有默认地址时使用第一个地址
                if (!hasDefault) {
                    // With no "default" entry, the first listed entry object itself is used: of
                    // two entries with null status, index 0 is chosen.
                    addressBean = shopOrderInfoEntity.getEntity().getUserAddressList().get(0);
                }
                Log.e("TAG", "getShopInfo: 地址信息" + addressBean.getStatus());
                nameTv.setText(addressBean.getName());
                phoneTv.setText(addressBean.getPhone());
                addressTv.setText(addressBean.getAddress());
            }
        }
    }

    @Override
    public void FinlishActivity() {
        startActivity(new Intent(this, ExchangeRecordActivity.class));
        finish();
    }

    @OnClick({R.id.iv_back, R.id.enter_buy_bt, R.id.address_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // For class "1", number and addressId stay empty strings when they are handed to the
            // fragment.
            case R.id.enter_buy_bt:
                String number = "";
                String addressId = "";
                if (isShiWu) {
                    number = entityBean.getModelNumber().getId();
                    // addressBean is set when the order info listed an address or one was picked.
                    if (addressBean == null) {
                        ReceiptAddressActivity.startCalling(this);
                        break;
                    }
                    addressId = addressBean.getId();
                }
                // Every value has to be set on the fragment before buyButton runs, because
                // buyButton is the last call.
                buyPublicFragment.setNumber(number);
                buyPublicFragment.setAddressId(addressId);
                buyPublicFragment.setCount(entityBean.getCount());
                buyPublicFragment.setTypeIDAndaccount(entityBean.getCommodityDto().getCourseId());
                buyPublicFragment.setType_pay("COMMODITY");
                buyPublicFragment.setTestCourseType(4);
                buyPublicFragment.buyButton();
                break;
            // The row is hidden for class "1", so this case can only fire when an address applies.
            case R.id.address_rl:
                ReceiptAddressActivity.startCalling(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled, and results without data or for class "1" are
        // ignored.
        if (requestCode == 1001) {
            // A missing addressBean is created first. The "address_extra" extra must hold a
            // ReceiveAddreEntity.
            if (isShiWu && data != null) {
                ReceiveAddreEntity serializableExtra = (ReceiveAddreEntity) data.getSerializableExtra("address_extra");
                if (addressBean == null) {
                    addressBean = new ShopOrderInfoEntity.EntityBean.UserAddressListBean();
                }
                // The id is kept as a string (7 becomes "7"), the form the buy button passes as
                // addressId, and the entity's county goes into area.
                addressBean.setId(serializableExtra.getId() + "");
                addressBean.setName(serializableExtra.getName());
                addressBean.setPhone(serializableExtra.getPhone());
                addressBean.setAddress(serializableExtra.getAddress());
                addressBean.setProvince(serializableExtra.getProvince());
                addressBean.setCity(serializableExtra.getCity());
                addressBean.setArea(serializableExtra.getCounty());
                nameTv.setText(addressBean.getName());
                phoneTv.setText(addressBean.getPhone());
                addressTv.setText(addressBean.getAddress());
            }
        }

    }
}
