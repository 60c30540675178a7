/*
 * Retrofit endpoints for publishing a review. One multipart POST uploads a list of image parts,
 * and one POST sends the comment fields as query parameters. Both return the reply as a String
 * Observable, which the activity parses itself for the upload.
 */
package dfcx.elearning.activity.yingxiao.publish_comment;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PublishGoodCommentApi {
    @POST("image/appupload2")
    @Multipart
    public Observable<String> getImagePath(@Part List<MultipartBody.Part> partList);

    @POST("webapp/app/addcomment")
    public Observable<String> getPublishGoodCommentData(@QueryMap HashMap<String, String> map);
}
