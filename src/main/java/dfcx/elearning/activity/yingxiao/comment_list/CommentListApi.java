/*
 * Retrofit endpoint that POSTs the map's entries as query parameters and returns an RxJava
 * Observable of the parsed comment response.
 */
package dfcx.elearning.activity.yingxiao.comment_list;

import dfcx.elearning.activity.yingxiao.comment_list.entity.ShopCommentEntity;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CommentListApi {
    @POST("webapp/queryComment")
    Observable<ShopCommentEntity> getCommentListData(@QueryMap HashMap<String, String> body);
}
