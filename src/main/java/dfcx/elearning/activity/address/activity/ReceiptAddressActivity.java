/*
 * Shows the user's saved receiving addresses and lets them pick, edit, delete or make one the
 * default. The list loads through the presenter's getNetData and arrives in reseponseData; it
 * reloads whenever InputReceiveAddressActivity posts an add or edit MessageEvent, which relies on
 * the EventBus registration held from initData until onDestroy. Tapping a row returns that address
 * to the caller with result code 1001, and swiping a row toward the start sends a delete for the
 * address captured when the swipe began. Choosing a default updates row statuses locally before
 * telling the presenter.
 */
package dfcx.elearning.activity.address.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiahulian.live.ui.utils.LinearLayoutWrapManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import dfcx.elearning.R;
import dfcx.elearning.activity.address.AddressContract;
import dfcx.elearning.activity.address.entity.AddressEntity;
import dfcx.elearning.activity.address.entity.AddressListEntity;
import dfcx.elearning.activity.address.entity.ReceiveAddreEntity;
import dfcx.elearning.activity.address.presenter.AddressPresenter;
import dfcx.elearning.activity.coupon.adapter.ReceiptAddressAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiptAddressActivity extends MVPBaseActivity<AddressContract.View, AddressPresenter> implements AddressContract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnItemSwipeListener {
    /**
     * Started for a result with request code 1001, the same number onItemClick uses as its result
     * code.
     */
    public static void startCalling(Activity context) {
        context.startActivityForResult(new Intent(context, ReceiptAddressActivity.class), 1001);
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ReceiptAddressAdapter mAdapter;
    private List<ReceiveAddreEntity> addressList;
    private MyDialog myDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_address;
    }


    @Override
    public void initData() {
        mPresenter.setAnInterface();

        this.toolbar.setTitle("我的收货地址");

        // Registered here and unregistered in onDestroy, so add and edit events from the form
        // screen reach onEventAddChange while this screen exists.
        EventBus.getDefault().register(this);
        LinearLayoutWrapManager llLayout = new LinearLayoutWrapManager(this);
        llLayout.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(llLayout);
        mAdapter = new ReceiptAddressAdapter(new ArrayList<ReceiveAddreEntity>());
        mRecyclerView.setAdapter(mAdapter);

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        // Only swipes toward the start edge are enabled; no drag is switched on here.
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mAdapter.enableSwipeItem();
        mAdapter.setOnItemSwipeListener(this);

        mPresenter.getNetData();


        mAdapter.setOnItemClickListener(this);

        mAdapter.setOnItemChildClickListener(this);
        this.toolbar.setNavigationOnClickListener(this);
    }


    @OnClick(R.id.tv_newaddress)
    public void onNewaddress(View view) {
        InputReceiveAddressActivity.startCalling(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reuses the launching intent as the result, adding the tapped address under the key
        // InputReceiveAddressActivity also reads, then returns with code 1001.
        Intent intent = getIntent();
        intent.putExtra("address_extra", mAdapter.getItem(position));
        setResult(1001, intent);
        finish();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.edit_address_ll:
                InputReceiveAddressActivity.startCalling(this, mAdapter.getItem(position));
                break;
            case R.id.default_address_ll:
                // Tapping the current default does nothing. Otherwise each row except those marked
                // "del" is reset to "normal", the tapped row becomes "default", the list redraws,
                // and only then is the server told; for statuses [default, normal, del] and a tap
                // on row 1 the result is [normal, default, del].
                if ("default".equals(mAdapter.getItem(position).status)) {
                } else {
                    for (ReceiveAddreEntity addreEntity : mAdapter.getData()) {
                        if (addreEntity.status.equals("del")) {
                            continue;
                        } else {
                            addreEntity.status = "normal";
                        }
                    }
                    mAdapter.getItem(position).status = "default";
                    mAdapter.notifyDataSetChanged();
                    mPresenter.defaultAddressData(mAdapter.getItem(position).getId() + "");
                }
                break;
        }
    }


    @Override
    public void showLoading() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogUtil.cancelLoadingDialog();
    }


    @Override
    public void dataAddressList(List<AddressListEntity.EntityBean.AddressListBean> list) {


    }

    @Override
    public void reseponseData(AddressEntity addressEntity, int anInt) {
        // Code 0 replaces the adapter's rows with the reply's addresses; codes 3 and 5 only show
        // the reply's message, and other codes are ignored.
        switch (anInt) {
            case 0:
                addressList = addressEntity.getEntity().getAddressList();
                mAdapter.setNewData(addressEntity.getEntity().getAddressList());
                break;
            case 3:
                ToastUtil.showShort(addressEntity.getMessage());
                break;
            case 5:
                ToastUtil.showShort(addressEntity.getMessage());
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddChange(MessageEvent event) {
        // Only the two event types posted by the form screen trigger a reload; other MessageEvents
        // are ignored.
        if (TextUtils.equals(event.type, "addressAdd") || TextUtils.equals(event.type, "addressEdit")) {
            mPresenter.getNetData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Item saved at swipe start, because onItemSwiped uses it to find the id that is deleted.
     */
    private ReceiveAddreEntity swipedAddress;

    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
        swipedAddress = mAdapter.getItem(pos);
    }

    @Override
    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
        // Clearing the field right after sending means one captured swipe sends at most one
        // delete.
        if (swipedAddress != null) {
            mPresenter.deleteAddressData(swipedAddress.getId() + "");
            swipedAddress = null;
        }
    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
        // The delete is sent only from onItemSwiped, so a cancelled swipe deletes nothing.
        swipedAddress = null;
    }
}
