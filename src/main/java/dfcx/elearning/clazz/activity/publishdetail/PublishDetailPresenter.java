/*
 * Turns each view request into an HTTP call through a Retrofit interface and sends the result back
 * to the view on success or on error. frist builds that interface, so it must run before any
 * request. The detail, like and add-comment calls open the progress dialog and close it on both
 * outcomes. The comment-page call opens nothing but still calls exitProgressDialog on error, which
 * in the activity also stops load-more. Three subscriptions are kept so detachView can cancel
 * pending calls; addComment keeps none.
 */
package dfcx.elearning.clazz.activity.publishdetail;

import android.util.Log;

import dfcx.elearning.clazz.entity.ClassGroupEntity;
import dfcx.elearning.entity.CourseCommentsEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * @description: 帖子详情
 */
public class PublishDetailPresenter extends BasePresenterImpl<PublishDetailContract.View> implements PublishDetailContract.Presenter {

    private PublishDetailInterface publishDetailInterface;

    @Override
    public void frist() {
        publishDetailInterface = RetrofitManager.getInstance().create(PublishDetailInterface.class);
    }

    /**
     * Each field holds only the latest call of its kind. Starting a new one replaces the
     * reference, so only that latest call can be cancelled.
     */
    private Subscription subscriptionGetNetData, subscriptionAddLike, subscriptionGetComment;

    @Override
    public void getNetData(int id) {
        mView.showProgressDialog();
        subscriptionGetNetData = observe(publishDetailInterface.getNetData(id, Constants.ID))
                .subscribe(new Observer<ClassGroupEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "帖子详情onError: " + e.toString());
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ClassGroupEntity classGroupEntity) {
                        mView.exitProgressDialog();
                        mView.showData(classGroupEntity);
                    }
                });
    }

    @Override
    public void addLike(int id) {
        mView.showProgressDialog();
        // Sends the post id, the logged-in user id from Constants.ID and the fixed type 5.
        subscriptionAddLike = observe(publishDetailInterface.addLike(id, Constants.ID,5))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "点赞onError: " + e.toString());
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mView.exitProgressDialog();
                        try {
                            // The whole body is read at once and decoded with the platform's
                            // default charset before the view parses it.
                            String result = new String(responseBody.bytes());
                            mView.addLikeResult(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getComment(int id, int currentPage, int pageSize) {
        // Sends the fixed type 12 and the logged-in user id along with the page values.
        subscriptionGetComment = observe(publishDetailInterface.getComment(id, currentPage, pageSize, 12, Constants.ID))
                .subscribe(new Observer<CourseCommentsEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "班级圈评论onError: " + e.toString());
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(CourseCommentsEntity courseCommentsEntity) {
                        // No exitProgressDialog is called here because this request never opened
                        // the dialog; showComment stops the load-more spinner itself.
                        mView.showComment(courseCommentsEntity);
                    }
                });
    }

    @Override
    public void addComment(int id, int pCommentId, String content) {
        mView.showProgressDialog();
        // The subscription is not stored, so detachView cannot cancel a comment post still in
        // flight.
        observe(publishDetailInterface.addComment(id,Constants.ID,12,pCommentId,content))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "添加评论onError: " + e.toString());
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mView.exitProgressDialog();
                        try {
                            mView.addCommentResult(new String(responseBody.bytes()));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // The parent detach runs first, then each stored call that exists and is still active is
        // cancelled.
        super.detachView();
        if (null != subscriptionGetNetData && !subscriptionGetNetData.isUnsubscribed()) {
            subscriptionGetNetData.unsubscribe();
        }
        if (null != subscriptionAddLike && !subscriptionAddLike.isUnsubscribed()) {
            subscriptionAddLike.unsubscribe();
        }
        if (null != subscriptionGetComment && !subscriptionGetComment.isUnsubscribed()) {
            subscriptionGetComment.unsubscribe();
        }
    }

    /**
     * Paths starting with "/" resolve from the root of RetrofitManager's base URL, while
     * "webapp/addComment" resolves relative to the base path. All values, including the comment
     * text in the POST, travel as query parameters.
     */
    private interface PublishDetailInterface {

        //帖子详情
        @GET("/webapp/circleList")
        Observable<ClassGroupEntity> getNetData(@Query("id") int id, @Query("selectUserId") int selectUserId);

        //点赞
        @GET("/webapp/addPraiseCount")
        Observable<ResponseBody> addLike(@Query("targetId") int targetId, @Query("userId") int userId,@Query("type")int type);

        //评论
        @GET("/webapp/queryCircleComment")
        Observable<CourseCommentsEntity> getComment(@Query("otherId") int otherId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize,
                                                    @Query("type") int type, @Query("userId") int userId);

        //添加评论
        @POST("webapp/addComment")
        Observable<ResponseBody> addComment(@Query("otherId") int otherId, @Query("userId") int userId,@Query("type") int type,
                                            @Query("pCommentId") int pCommentId,@Query("content") String content);
    }
}
