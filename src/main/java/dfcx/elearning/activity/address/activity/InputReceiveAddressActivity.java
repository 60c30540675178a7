/*
 * Lets the user create a new receiving address or change an existing one, and passes the form to
 * AddressPresenter. Launching with a ReceiveAddreEntity extra selects edit mode: initData fills
 * the form from it and sets the edit title, and onAddress later picks add or edit by comparing the
 * toolbar title. The region picker is filled lazily: the first area tap asks the presenter for the
 * flat region list, dataAddressList nests it for MyWheelLocationDialog, and onDialogWheelLocation
 * stores the picked indexes in locatoins. A save reply in reseponseData posts a refresh event for
 * the list screen and closes the activity.
 */
package dfcx.elearning.activity.address.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.activity.address.AddressContract;
import dfcx.elearning.activity.address.dialog.MyWheelLocationDialog;
import dfcx.elearning.activity.address.entity.AddressEntity;
import dfcx.elearning.activity.address.entity.AddressListEntity;
import dfcx.elearning.activity.address.entity.ReceiveAddreEntity;
import dfcx.elearning.activity.address.entity.WheelLocationEntity;
import dfcx.elearning.activity.address.presenter.AddressPresenter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.EventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputReceiveAddressActivity extends MVPBaseActivity<AddressContract.View, AddressPresenter> implements AddressContract.View, MyWheelLocationDialog.OnDialogWheelLocationListener {
    /**
     * Extra key for the address being edited; ReceiptAddressActivity uses the same literal key for
     * the address it returns when a row is tapped.
     */
    private static final String ADDRESS_EXTRA = "address_extra";

    /**
     * Opens the form with no extra, so initData sets the new-address title and a save calls
     * addAddressData.
     */
    public static void startCalling(Context context) {
        context.startActivity(new Intent(context, InputReceiveAddressActivity.class));
    }

    /**
     * Passes the address as a Serializable extra; initData reads it back and switches the form to
     * edit mode.
     */
    public static void startCalling(Context context, ReceiveAddreEntity addreEntity) {
        Intent intent = new Intent(context, InputReceiveAddressActivity.class);
        intent.putExtra(ADDRESS_EXTRA, addreEntity);
        context.startActivity(intent);
    }


    @BindView(R.id.et_name)
    EditText mNameView;

    @BindView(R.id.et_phone)
    EditText mPhoneView;

    @BindView(R.id.tv_area)
    TextView mAreaView;

    @BindView(R.id.et_detail)
    EditText mDetailView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Address under edit, null in add mode; its id is what editAddressData sends.
     */
    private ReceiveAddreEntity mReceiveAddreEntity;
    private MyWheelLocationDialog myWheelLocationDialog;
    /**
     * Province, city and county values sent on save, filled either from the edited entity or from
     * the wheel dialog's indexes.
     */
    private String[] locatoins = new String[3];
    /**
     * Becomes true once the region list has arrived, after which area taps show the dialog instead
     * of fetching again.
     */
    private boolean isLocation = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_receipt_address;
    }

    @Override
    public void initData() {
        mPresenter.setAnInterface();

        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myWheelLocationDialog = new MyWheelLocationDialog(this);
        // A missing extra yields null, which keeps the screen in add mode.
        mReceiveAddreEntity = (ReceiveAddreEntity) getIntent().getSerializableExtra(ADDRESS_EXTRA);

        if (mReceiveAddreEntity != null) {
            // The title doubles as the mode flag that onAddress compares against, so changing
            // either title text means changing it in both places.
            this.toolbar.setTitle("修改收货地址");
            //填入数据
            fillData(mReceiveAddreEntity);
        } else {
            this.toolbar.setTitle("新建收货地址");
        }
        myWheelLocationDialog.setDialogWheelLocationListener(this);
    }


    private void fillData(ReceiveAddreEntity addreEntity) {
        mNameView.setText(addreEntity.getName());
        mPhoneView.setText(addreEntity.getPhone());

        // The address splits into at most four space-separated parts; the last part, spaces kept,
        // becomes the detail. All earlier parts, each followed by a space, become the area text.
        // For example, "P C D street 5" gives area "P C D " and detail "street 5".
        String[] arr = addreEntity.getAddress().split(" ", 4);
        String tem = "";
        for (int i = 0; i < arr.length - 1; i++) {
            tem += arr[i] + " ";
        }
        mAreaView.setText(tem);
        mDetailView.setText(arr[arr.length - 1]);

        // These values are sent on save unless the user picks a new area, which replaces them with
        // wheel indexes.
        this.locatoins[0] = addreEntity.getProvince();
        this.locatoins[1] = addreEntity.getCity();
        this.locatoins[2] = addreEntity.getCounty();
    }


    @OnClick({R.id.tv_area, R.id.tv_newaddress})
    public void onAddress(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                if (isLocation) {
                    myWheelLocationDialog.show();
                } else {
                    mPresenter.getCityListData();
                }
                break;
            case R.id.tv_newaddress:

                // Values are trimmed before sending. The edit branch reads mReceiveAddreEntity's
                // id, which is set whenever the edit title is shown; any other title only shows a
                // toast.
                if (TextUtils.equals(this.toolbar.getTitle(), "新建收货地址")) {
                    mPresenter.addAddressData(locatoins[0], locatoins[1], locatoins[2], mDetailView.getText().toString().trim(), mPhoneView.getText().toString().trim(), mNameView.getText().toString().trim());
                } else if (TextUtils.equals(this.toolbar.getTitle(), "修改收货地址")) {
                    mPresenter.editAddressData(String.valueOf(mReceiveAddreEntity.getId()), locatoins[0], locatoins[1], locatoins[2], mDetailView.getText().toString().trim(), mPhoneView.getText().toString().trim(), mNameView.getText().toString().trim());
                } else {
                    ToastUtil.showShort("数据异常");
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
        // Turns the flat region list into province, city and area nesting. Rows must arrive in
        // order: each level-2 row joins the latest level-1 row, and each level-3 row joins that
        // province's latest city, tracked by indexCity, which resets to -1 per province. For
        // [P(1), C1(2), A(3), C2(2), B(3)], indexCity goes 0 then 1, giving P with C1[A] and
        // C2[B]. Rows of any other level are skipped.
        isLocation = true;
        List<WheelLocationEntity.EntityBean> data = new ArrayList<>();
        WheelLocationEntity.EntityBean entityBean = null;
        int indexCity = -1;
        for (int i = 0; i < list.size(); i++) {
            AddressListEntity.EntityBean.AddressListBean addressListBean = list.get(i);
            if (addressListBean.getArealevel() == 1) {
                entityBean = new WheelLocationEntity.EntityBean();
                entityBean.setId(addressListBean.getId());
                entityBean.setName(addressListBean.getName());
                entityBean.setCity(new ArrayList<WheelLocationEntity.EntityBean.CityBean>());
                data.add(entityBean);
                indexCity = -1;
            } else if (addressListBean.getArealevel() == 2) {
                WheelLocationEntity.EntityBean.CityBean cityBean = new WheelLocationEntity.EntityBean.CityBean();
                cityBean.setId(addressListBean.getId());
                cityBean.setName(addressListBean.getName());
                cityBean.setArea(new ArrayList<WheelLocationEntity.EntityBean.CityBean.AreaBean>());
                entityBean.getCity().add(cityBean);
                indexCity++;
            } else if (addressListBean.getArealevel() == 3) {
                WheelLocationEntity.EntityBean.CityBean.AreaBean areaBean = new WheelLocationEntity.EntityBean.CityBean.AreaBean();
                areaBean.setId(addressListBean.getId());
                areaBean.setName(addressListBean.getName());
                entityBean.getCity().get(indexCity).getArea().add(areaBean);
            }
        }

        myWheelLocationDialog.setWheelLocationDate(data);

    }


    @Override
    public void reseponseData(AddressEntity addressEntity, int anInt) {
        // Code 1 follows an add and code 2 an edit; each posts a MessageEvent that
        // ReceiptAddressActivity answers by reloading its list. The activity closes for any code.
        switch (anInt) {
            case 1:
                EventBus.getDefault().post(new MessageEvent("刷新地址", "addressAdd"));

                break;
            case 2:
                EventBus.getDefault().post(new MessageEvent("刷新地址", "addressEdit"));

                break;
        }
        finish();

    }


    @Override
    public void onDialogWheelLocation(String stringBuilder, int... index) {
        mAreaView.setText(stringBuilder);
        // Stores the three picked wheel indexes as decimal strings, so indexes 2, 0, 5 give "2",
        // "0", "5"; fewer than three indexes would throw ArrayIndexOutOfBoundsException.
        locatoins[0] = index[0] + "";
        locatoins[1] = index[1] + "";
        locatoins[2] = index[2] + "";

        myWheelLocationDialog.dismiss();

    }
}
