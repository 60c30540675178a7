/*
 * Retrofit description of the GET request that returns one page of the user's exchange records,
 * with every parameter sent in the query map.
 */
package dfcx.elearning.activity.yingxiao.exchange_record;

import dfcx.elearning.entity.ExChangeRecordEntity;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ExchangeRecordApi {
    @GET("/webapp/myConversionRecord")
    Observable<ExChangeRecordEntity> getExchangeRecordData(@QueryMap HashMap<String, String> map);
}
