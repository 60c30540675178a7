/*
 * Retrofit interface for the integral detail request: a POST whose parameters all go in the URL
 * query, answered with one JiFenEntity through an RxJava Observable.
 */
package dfcx.elearning.activity.yingxiao.jifen_detail;

import dfcx.elearning.activity.yingxiao.jifen_detail.entity.JiFenEntity;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface JiFenDetialApi {
    @POST("webapp/my/myIntegral")
    public Observable<JiFenEntity> getJiFenData(@QueryMap HashMap<String, String> map);
}
