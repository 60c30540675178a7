/*
 * Fetches a shop item's detail, its comment list and a pre-order check from the server through
 * ShopDetialApi, and passes each successful result to the attached view. Every request builds a
 * string map with the user id, token and token time from Constants plus its own keys, then shows
 * progress. Each request keeps its Subscription in a field so detachView can cancel whatever is
 * still running. The request methods read shopDetialApi directly, so getShopDetialApi must be
 * called once before any of them. A failed response shows its message as a toast, while a
 * transport error only hides the progress.
 */
package dfcx.elearning.activity.yingxiao.shop_detail;

import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopDetailEntity;
import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopVerifyEntity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.CourseCommentsEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;

public class ShopDetialPresenter extends BasePresenterImpl<ShopDetialContract.View> implements ShopDetialContract.Presenter{
    private ShopDetialApi shopDetialApi;
    private Subscription mShopDetailSubscription;
    private Subscription mShopcommentSubscription;
    private Subscription mShopVerifySubscription;

    /**
     * Creates the Retrofit service and stores it in the field that the three request methods use;
     * until this runs, that field is null.
     */
    public ShopDetialApi getShopDetialApi() {
        shopDetialApi = RetrofitManager.getInstance().create(ShopDetialApi.class);
        return shopDetialApi;
    }

    @Override
    public void getShopDetailData(String id) {
        mView.showProgress();
        HashMap<String,String> map = new HashMap<>();
        map.put("userId", String.valueOf(Constants.ID));
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("id", id);
        mShopDetailSubscription = observe(shopDetialApi.getShopDetailData(map))
                .subscribe(new Observer<ShopDetailEntity>() {
                    // Progress is hidden in onNext, onCompleted and onError, so it goes away
                    // whether the call succeeds, fails at the server or errors in transport.
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(ShopDetailEntity shopTeacherEntity) {
                        mView.hideProgress();
                        // Only a response with the success flag passes its entity to the view;
                        // otherwise the server's message is toasted and the view is left
                        // unchanged.
                        if (shopTeacherEntity.isSuccess()) {
                            mView.loadDataEntity(shopTeacherEntity.getEntity());
                        } else {
                            ToastUtil.showShort(shopTeacherEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getCommentList(String id, int pageSize) {
        mView.showProgress();
        HashMap<String,String> map = new HashMap<>();
        map.put("userId", String.valueOf(Constants.ID));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("otherId", id);
        // Always asks for page 1 with pageSize rows, so more comments are fetched by raising
        // pageSize rather than by paging; the item id is sent as otherId, and type is fixed at 14.
        map.put("currentPage", String.valueOf(1));
        map.put("type", String.valueOf(14));
        mShopcommentSubscription = observe(shopDetialApi.getShopCommentList(map))
                .subscribe(new Observer<CourseCommentsEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(CourseCommentsEntity shopTeacherEntity) {
                        mView.hideProgress();
                        if (shopTeacherEntity.isSuccess()) {
                            mView.loadCommentData(shopTeacherEntity.getEntity());
                        } else {
                            ToastUtil.showShort(shopTeacherEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * 订单前验证商品
     */
    @Override
    public void getCommentVerify(String id, String count, String number) {
        mView.showProgress();
        Map<String,String> map = new HashMap<>();
        map.put("userId", String.valueOf(Constants.ID));
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("goodsid", id);
        // count and number are sent only when they are non-null and non-empty; for example, count
        // "" leaves the key out of the map. Writing the test as "".equals(x) keeps a null value
        // from throwing before the null check.
        if (!"".equals(count) && count != null) {
            map.put("count", count);
        }
        if (!"".equals(number) && number != null) {
            map.put("number", number);
        }
        mShopVerifySubscription = observe(shopDetialApi.getShopVerify(map))
                .subscribe(new Observer<ShopVerifyEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(ShopVerifyEntity shopTeacherEntity) {
                        mView.hideProgress();
                        if (shopTeacherEntity.isSuccess()) {
                            mView.commentVerify(shopTeacherEntity.getEntity());
                        } else {
                            ToastUtil.showShort(shopTeacherEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // Calls the base detach first, then cancels each request that was started and is still
        // live; subscription fields that were never assigned stay null and are skipped.
        super.detachView();
        if (mShopDetailSubscription != null && !mShopDetailSubscription.isUnsubscribed()) {
            mShopDetailSubscription.unsubscribe();
        }
        if (mShopcommentSubscription != null && !mShopcommentSubscription.isUnsubscribed()) {
            mShopcommentSubscription.unsubscribe();
        }
        if (mShopVerifySubscription != null && !mShopVerifySubscription.isUnsubscribed()) {
            mShopVerifySubscription.unsubscribe();
        }
    }
}
