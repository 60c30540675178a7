/*
 * Retrofit POST calls for the mall home data and for a paged commodity list. Both return untyped
 * bodies that the presenter parses itself.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IntegralMailApi {

    @POST("webapp/front/commodity/index")
    Observable<Object> getNetData(@QueryMap HashMap<String, String> map);
    @POST("webapp/front/commodity/list")
    Observable<Object> getMoreListData(@QueryMap HashMap<String, String> map);
}
