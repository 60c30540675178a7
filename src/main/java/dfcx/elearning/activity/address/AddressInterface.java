/*
 * Retrofit service that declares the address endpoints. Every call is an HTTP POST whose map
 * entries are sent as URL query parameters, not as a request body. Each call returns an RxJava 1
 * Observable of the parsed response, so nothing is sent until it is subscribed.
 */
package dfcx.elearning.activity.address;

import dfcx.elearning.activity.address.entity.AddressEntity;
import dfcx.elearning.activity.address.entity.AddressListEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AddressInterface {

    @POST("webapp/address/add")
    Observable<AddressEntity> getAddressAddData(@QueryMap HashMap<String, String> hashMap);

    @POST("webapp/address/del")
    Observable<AddressEntity> getAddressDelData(@QueryMap HashMap<String, String> hashMap);

    @POST("webapp/my/address")
    Observable<AddressEntity> getAddressListData(@QueryMap HashMap<String, String> hashMap);

    /**
     * Unlike the other endpoints, the city list parses into AddressListEntity.
     */
    @POST("webapp/address/city/list")
    Observable<AddressListEntity> getCityListData(@QueryMap HashMap<String, String> hashMap);

    @POST("webapp/address/edit")
    Observable<AddressEntity> getAddressEditData(@QueryMap HashMap<String, String> hashMap);

    /**
     * Declares a plain Map, so callers need not build a HashMap for this call.
     */
    @POST("webapp/settings/defualtAddress")
    Observable<AddressEntity> getAddressDefaultData(@QueryMap Map<String, String> hashMap);
}
