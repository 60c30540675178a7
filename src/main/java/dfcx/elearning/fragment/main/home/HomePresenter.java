/*
 * Loads the four home-page sections (banner, free, new and top courses) through a Retrofit service
 * and hands each result to the view. Frist() must run first because it creates homeInterface,
 * which every request method dereferences. Each request method stores its Subscription in its own
 * field so detachView() can cancel whatever is still running. All three course results go to the
 * same view callback and are told apart by the ONE, TWO or THREE tag.
 */
package dfcx.elearning.fragment.main.home;

import com.google.gson.Gson;

import dfcx.elearning.entity.HomeCourseEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Null until Frist() is called; the request methods never create it themselves.
     */
    HomeInterface homeInterface;
    /**
     * One field per request, so detachView() can check and cancel each one separately.
     */
    private Subscription homeBannerSubscription;
    private Subscription homeFreeSubscription;
    private Subscription homeGoodSubscription;
    private Subscription homeHotSubscription;
    /**
     * Tags passed with onFreeResponse so the view can tell the free (ONE), new (TWO) and top
     * (THREE) course lists apart, since all three arrive through the same method.
     */
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;


    @Override
    public void Frist() {
        homeInterface = RetrofitManager.getInstance().create(HomeInterface.class);
    }

    @Override
    public void homeBanner() {
        // The banner request sends the user id from Constants.ID along with the token and its
        // time, and the response stays untyped as Object.
        homeBannerSubscription = observe(homeInterface.homeBanner(String.valueOf(Constants.ID),
                Constants.getToken(), Constants.getTime())).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors from all four requests reach the same onError with only the localized
                // message, so the view cannot tell which section failed.
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object siteBeanNetBaseBean) {
                // The untyped banner body is turned back into a JSON string so the view can parse
                // it into its own type.
                Gson gson = new Gson();
                String json = gson.toJson(siteBeanNetBaseBean);
                mView.onBannerResponse(json);
            }
        });
    }

    @Override
    public void homeFree() {
        // "4" is sent as the count query parameter; the new and top course requests send the same
        // value.
        homeFreeSubscription = observe(homeInterface.homeFree("4",
                Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<HomeCourseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(HomeCourseEntity entity) {
                        mView.onFreeResponse(entity, ONE);
                    }
                });
    }

    @Override
    public void homeGood() {
        homeGoodSubscription = observe(homeInterface.homeGood("4",
                Constants.getToken(), Constants.getTime()))
                .subscribe(new Observer<HomeCourseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(HomeCourseEntity entity) {
                        // The new-course list reuses onFreeResponse; only the TWO tag separates it
                        // from the free list.
                        mView.onFreeResponse(entity, TWO);
                    }
                });
    }

    @Override
    public void homeHot() {
        homeHotSubscription = observe(homeInterface.homeHot("4",
                Constants.getToken(), Constants.getTime()))
                .subscribe(new Subscriber<HomeCourseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(HomeCourseEntity entity) {
                        mView.onFreeResponse(entity, THREE);
                    }
                });
    }

    private interface HomeInterface {
        @POST("webapp/websiteImages?typeId=27")
        Observable<Object> homeBanner(@Query("userId") String userId,
                                      @Query("token") String token,
                                      @Query("tokenTime") String tokenTime);

        @POST("webapp/front/freeCourse")
        Observable<HomeCourseEntity> homeFree(@Query("count") String count,
                                              @Query("token") String token,
                                              @Query("tokenTime") String tokenTime);

        @POST("webapp/front/newCourse")
        Observable<HomeCourseEntity> homeGood(@Query("count") String count,
                                              @Query("token") String token,
                                              @Query("tokenTime") String tokenTime);

        @POST("webapp/front/topCourse")
        Observable<HomeCourseEntity> homeHot(@Query("count") String count,
                                             @Query("token") String token,
                                             @Query("tokenTime") String tokenTime);
    }

    @Override
    public void detachView() {
        // The base detach runs first, then each subscription that exists and is still active is
        // cancelled so its callbacks stop. The null checks cover requests that were never started.
        super.detachView();
        if (null != homeBannerSubscription && !homeBannerSubscription.isUnsubscribed()) {
            homeBannerSubscription.unsubscribe();
        }
        if (null != homeFreeSubscription && !homeFreeSubscription.isUnsubscribed()) {
            homeFreeSubscription.unsubscribe();
        }
        if (null != homeGoodSubscription && !homeGoodSubscription.isUnsubscribed()) {
            homeGoodSubscription.unsubscribe();
        }
        if (null != homeHotSubscription && !homeHotSubscription.isUnsubscribed()) {
            homeHotSubscription.unsubscribe();
        }
    }
}
