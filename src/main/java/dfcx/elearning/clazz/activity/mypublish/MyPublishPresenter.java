/*
 * Makes the my-posts network calls, namely page fetch, delete and like, and reports the results to
 * MyPublishContract.View. frist() creates the MyPublishInterface proxy that every call needs. Each
 * call shows the progress dialog first and hides it in either onNext or onError. A fetched page
 * goes to the view as a ClassGroupEntity, and delete and like replies go as the raw body string
 * with the row position. The last subscription of each kind is kept so detachView can cancel it if
 * it is still pending.
 */
package dfcx.elearning.clazz.activity.mypublish;

import android.util.Log;

import dfcx.elearning.clazz.entity.ClassGroupEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MyPublishPresenter extends BasePresenterImpl<MyPublishContract.View> implements MyPublishContract.Presenter {
    private MyPublishInterface myPublishInterface;
    /**
     * A new call overwrites the matching field, so detachView reaches only the latest subscription
     * of each kind.
     */
    private Subscription subscriptionGetNetData;
    private Subscription subscriptionDeletePublish;
    private Subscription subscriptionAddLike;

    @Override
    public void frist() {
        myPublishInterface = RetrofitManager.getInstance().create(MyPublishInterface.class);
    }

    @Override
    public void getNetData(int classId, int currentPage, int pageSize) {
        mView.showProgressDialog();
        // The logged-in user's Constants.ID is sent as userId, so the server returns only that
        // user's posts.
        subscriptionGetNetData = observe(myPublishInterface.getNetData(classId, currentPage, pageSize,Constants.ID)).subscribe(new Observer<ClassGroupEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                Log.e("TAG", "获取我的发表 onError: " + e.toString());
                // On failure the dialog is hidden but showData is not called, so the view gets no
                // data callback.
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
    public void deletePublish(int circleId, int position) {
        mView.showProgressDialog();
        subscriptionDeletePublish = observe(myPublishInterface.deletePublish(circleId)).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                Log.e("TAG", "删除发表onError: " + e.toString());
                mView.exitProgressDialog();


            }

            @Override
            public void onNext(ResponseBody responseBody) {
                mView.exitProgressDialog();
                try {
                    // new String(byte[]) decodes the body with the platform default charset. If
                    // bytes() throws IOException, the error is printed and the view gets no
                    // result, though the dialog is already hidden.
                    String string = new String(responseBody.bytes());
                    mView.deleteResult(string, position);


                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void addLike(int targetId, int position) {
        mView.showProgressDialog();
        // Sends the post id as targetId, the current user id, and the fixed type value 5.
        subscriptionAddLike = observe(myPublishInterface.addLike(targetId,Constants.ID,5)).subscribe(new Observer<ResponseBody>() {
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
                    String string = new String(responseBody.bytes());
                    mView.addLikeResult(string, position);


                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void detachView() {
        super.detachView();
        if (subscriptionGetNetData != null && !subscriptionGetNetData.isUnsubscribed()) {
            subscriptionGetNetData.unsubscribe();
        }
        if (subscriptionDeletePublish != null && !subscriptionDeletePublish.isUnsubscribed()) {
            subscriptionDeletePublish.unsubscribe();
        }
        if (subscriptionAddLike != null && !subscriptionAddLike.isUnsubscribed()) {
            subscriptionAddLike.unsubscribe();
        }
    }

    /**
     * 网络请求接口
     */
    private interface MyPublishInterface {
        /**
         * Paths that start with "/" resolve against the host root of the Retrofit base URL, which
         * drops any path segment the base URL has.
         */
        @GET("/webapp/myCircle")
        Observable<ClassGroupEntity> getNetData(@Query("classId") int classId,
                                                @Query("currentPage") int currentPage,
                                                @Query("pageSize") int pageSize,
                                                @Query("userId") int userId);

        @GET("/webapp/delCircle")
        Observable<ResponseBody> deletePublish(@Query("circleId") int circleId);

        //增加点赞数
        @GET("/webapp/addPraiseCount")
        Observable<ResponseBody> addLike(@Query("targetId") int targetId,
                                         @Query("userId") int userId,
                                         @Query("type") int type);


    }
}
