/*
 * Declares Retrofit endpoints for the student app, each returning an RxJava 1 Observable that
 * makes the HTTP call when subscribed. Most POST methods are form-encoded: they send the supplied
 * map as form fields and fill the {name} path segment from the name argument. Responses are typed
 * as Object, except for the two GET calls, which return the raw ResponseBody.
 */
package dfcx.elearning.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths that begin with a slash resolve against the host root and drop any path in the Retrofit
 * base URL. The other paths are appended to that base path. getProblem and getExam share the same
 * path pattern and differ only in the name passed in.
 */
public interface ConfigurationApi {
    //轮播图图片预览
    @FormUrlEncoded
    @POST("student/websiteImages/{name}")
    Observable<Object> getBanner(@FieldMap Map<String, String> fieldName,
                                 @Path("name") String name);

    //首页推荐列表
    @FormUrlEncoded
    @POST("student/class/{name}")
    Observable<Object> getClassMap(@FieldMap Map<String, String> fieldName,
                                   @Path("name") String name);

    //首页推荐详情
    @FormUrlEncoded
    @POST("student/courseware/{name}")
    Observable<Object> getRecommend(@FieldMap Map<String, String> fieldName,
                                    @Path("name") String name);

    //公告信息列表
    @FormUrlEncoded
    @POST("student/index/{name}/list")
    Observable<Object> getNotice(@FieldMap Map<String, String> fieldName,
                                 @Path("name") String name);

    //考试前获取问题列表
    @FormUrlEncoded
    @POST("student/exam/index/{name}")
    Observable<Object> getProblem(@FieldMap Map<String, String> fieldName,
                                 @Path("name") String name);

    //上传考卷得成绩
    @FormUrlEncoded
    @POST("student/exam/index/{name}")
    Observable<Object> getExam(@FieldMap Map<String, String> fieldName,
                                  @Path("name") String name);

    //考试信息详情接口（查询详情）
    @FormUrlEncoded
    @POST("student/info/myInformation")
    Observable<Object> getNetHide(@FieldMap Map<String, String> fieldName);

    //获取免费课程数据
    @POST("webapp/front/freeCourse")
    Observable<Object> getNetData(@Query("currentPage") String first, @Query("sellType") String sellType);

    //获取首页的auth和memfix信息
    @GET("/webapp/websiteProfile/getMemfix")
    Observable<ResponseBody> getMemfix();
    //获取大班的ip接口
    @GET("/webapp/websiteProfile/getSocketAddrs")
    Observable<ResponseBody> getSocketAddrs(@Query("roomkey") String first);

    //查询是否有未读消息
    @FormUrlEncoded
    @POST("/dfedu/student/message/system/list")
    Observable<Object> getCheckMsg(@FieldMap Map<String, String> fieldName);

    //签到
    @FormUrlEncoded
    @POST("/dfedu/student/signIn/add")
    Observable<Object> sign(@FieldMap Map<String, String> fieldName);

    //检测当天是否签到
    @FormUrlEncoded
    @POST("/dfedu/student/signIn/query")
    Observable<Object> checkSign(@FieldMap Map<String, String> fieldName);



    /**
     * This is the no-argument overload of getNetData. It sends no form fields, so it is not marked
     * form-encoded.
     */
    @POST("webapp/front/homePageData")
    Observable<Object> getNetData();

    /**
     * Sends the token, token time and user id as URL query parameters on a POST that has no body.
     */
    @POST("webapp/queryUnReadLetter")
    Observable<Object> getnetMessage(@Query("token") String token, @Query("tokenTime") String time, @Query("userId") String userId);

}
