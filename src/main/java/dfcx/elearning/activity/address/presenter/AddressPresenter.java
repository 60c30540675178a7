/*
 * Sends the delivery-address requests and the region-list request through the AddressInterface
 * service, each with the token, tokenTime and userId parameters. setAnInterface must run first,
 * because every request uses the service it creates. Each request shows loading and hides it again
 * on an answer or an error. Successful address answers go to reseponseData with their flag; failed
 * ones show the server message as a toast. Subscriptions are collected so that detachView can stop
 * them all.
 */
package dfcx.elearning.activity.address.presenter;

import android.util.Log;

import dfcx.elearning.activity.address.AddressContract;
import dfcx.elearning.activity.address.AddressInterface;
import dfcx.elearning.activity.address.entity.AddressEntity;
import dfcx.elearning.activity.address.entity.AddressListEntity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Delivery addresses: list, add, edit, delete, make default, and the area list for the wheel.
 * Successful answers go to reseponseData with a flag telling what they answer.
 */
public class AddressPresenter extends BasePresenterImpl<AddressContract.View> implements AddressContract.Presenter {

    /** reseponseData flags. */
    public static final int FLAG_LIST = 0;
    public static final int FLAG_ADD = 1;
    public static final int FLAG_EDIT = 2;
    public static final int FLAG_DELETE = 3;
    public static final int FLAG_DEFAULT = 5;

    private AddressInterface anInterface;
    /**
     * Every request adds its subscription here, and only detachView empties the list, so it grows
     * with each call while the view is attached.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();

    /**
     * Must run before any request, because it creates the service they use.
     */
    public void setAnInterface() {
        anInterface = RetrofitManager.getInstance().create(AddressInterface.class);
    }

    private HashMap<String, String> baseParams() {
        // A fresh map is built on each call, so callers can add their own keys without affecting
        // other requests.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // The token and time are read from Constants at call time, so each request sends the
        // current login values; Constants.ID is sent as text.
        map.put("userId", String.valueOf(Constants.ID));
        return map;
    }

    @Override
    public void getNetData() {
        request(anInterface.getAddressListData(baseParams()), FLAG_LIST);
    }

    @Override
    public void addAddressData(String province, String city, String county, String address, String phone, String name) {
        HashMap<String, String> map = baseParams();
        putAddress(map, province, city, county, address, phone, name);
        request(anInterface.getAddressAddData(map), FLAG_ADD);
    }

    @Override
    public void editAddressData(String id, String province, String city, String county, String address, String phone, String name) {
        HashMap<String, String> map = baseParams();
        map.put("id", id);
        // Edit sends the same keys as add plus the address id.
        putAddress(map, province, city, county, address, phone, name);
        request(anInterface.getAddressEditData(map), FLAG_EDIT);
    }

    private static void putAddress(HashMap<String, String> map, String province, String city, String county,
                                   String address, String phone, String name) {
        // String.valueOf turns a null province, city or county into the text "null"; address,
        // phone and name are put as given, null included.
        map.put("province", String.valueOf(province));
        map.put("city", String.valueOf(city));
        map.put("county", String.valueOf(county));
        map.put("address", address);
        map.put("phone", phone);
        map.put("name", name);
    }

    @Override
    public void deleteAddressData(String id) {
        HashMap<String, String> map = baseParams();
        map.put("id", id);
        request(anInterface.getAddressDelData(map), FLAG_DELETE);
    }

    @Override
    public void defaultAddressData(String id) {
        HashMap<String, String> map = baseParams();
        map.put("id", id);
        request(anInterface.getAddressDefaultData(map), FLAG_DEFAULT);
    }

    @Override
    public void getCityListData() {
        // Loading is shown before subscribing and hidden in both onNext and onError, never in
        // onCompleted.
        mView.showLoading();
        subscriptions.add(observe(anInterface.getCityListData(baseParams()))
                .subscribe(new Observer<AddressListEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        Log.e("TAG", "地区列表联网失败=" + e);
                    }

                    @Override
                    public void onNext(AddressListEntity entity) {
                        mView.hideLoading();
                        // The list goes to the view only when every link of the answer is present;
                        // otherwise the server message is shown as a toast.
                        if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getAddressList() != null) {
                            mView.dataAddressList(entity.getEntity().getAddressList());
                        } else {
                            ToastUtil.showShort(entity.getMessage());
                        }
                    }
                }));
    }

    /**
     * Shared by the five address calls; the flag tells the view which call answered, e.g.
     * FLAG_DELETE (3) for a delete.
     */
    private void request(Observable<AddressEntity> observable, final int flag) {
        mView.showLoading();
        subscriptions.add(observe(observable)
                .subscribe(new Observer<AddressEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        Log.e("TAG", "收货地址联网失败=" + e);
                        // Only delete and make-default trigger a reload; failed add and edit calls
                        // are just logged.
                        if (flag == FLAG_DELETE || flag == FLAG_DEFAULT) {
                            // The list already changed on screen; reload what the server has.
                            getNetData();
                        }
                    }

                    @Override
                    public void onNext(AddressEntity entity) {
                        mView.hideLoading();
                        if (entity.isSuccess()) {
                            mView.reseponseData(entity, flag);
                        } else {
                            ToastUtil.showShort(entity.getMessage());
                            // The same reload as on a network error, here for an answer the server
                            // marked as failed.
                            if (flag == FLAG_DELETE || flag == FLAG_DEFAULT) {
                                getNetData();
                            }
                        }
                    }
                }));
    }

    @Override
    public void detachView() {
        // The base class detaches first; then every subscription not yet finished is stopped so no
        // answer reaches the detached view, and the list is emptied.
        super.detachView();
        for (Subscription subscription : subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscriptions.clear();
    }
}
