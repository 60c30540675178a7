/*
 * Declares the Retrofit endpoints for the sign-in center as RxJava Observables. Every parameter,
 * including those sent to POST endpoints, is passed as a query map rather than a request body.
 */
package dfcx.elearning.activity.yingxiao.sign_center;

import dfcx.elearning.activity.yingxiao.sign_center.entity.SignCenterListEntity;
import dfcx.elearning.clazz.entity.ClassMySignlIstEntity;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SignCenterApi {

    @POST("webapp/myClassClock")
    Observable<ClassMySignlIstEntity> getSignCenterData(@QueryMap HashMap<String, String> map);

    //  签到中心积分信息
    @GET("/webapp/integralType/getIntegralInfo")
    Observable<SignCenterListEntity> getSignCenterListData(@QueryMap HashMap<String, String> map);

    //    签到
    @POST("webapp/addClassClock")
    Observable<Object> buttonSign(@QueryMap HashMap<String, String> map);


    //  签到积分接口
    @POST("webapp/integralType/getClockIntegral")
    Observable<Object> getSignScore(@QueryMap HashMap<String, String> map);
}
