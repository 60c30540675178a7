/*
 * Fetches one page of comments and reports it to the attached view. getCommentListData shows the
 * loading dialog, builds string parameters from the session token, token time, user id and the
 * caller's paging values, then subscribes to the API call. Either outcome dismisses the dialog.
 * onSuccess is called only when the response is flagged as successful, and onFailure in every
 * other case. detachView cancels the stored subscription so that no late callback reaches a
 * detached view.
 */
package dfcx.elearning.activity.yingxiao.comment_list;

import android.util.Log;

import dfcx.elearning.activity.yingxiao.comment_list.entity.ShopCommentEntity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;

public class CommentLitPresenter extends BasePresenterImpl<CommentListContract.View> implements CommentListContract.Presenter {
    /**
     * Holds only the latest request, because each call overwrites it, so detachView can cancel
     * only that one.
     */
    private Subscription mconfirmsubscription;

    @Override
    public void detachView() {
        super.detachView();
        if (null != mconfirmsubscription && !mconfirmsubscription.isUnsubscribed()) {
            mconfirmsubscription.unsubscribe();
        }
    }

    @Override
    public void getCommentListData(String otherId, int currentPager, int countPager, int type) {
        mView.showDialog();
        // Every value is a string, with numbers concatenated with "": page 2 and size 10 are sent
        // as "2" and "10" under "currentPage" and "pageSize".
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", Constants.ID + "");
        map.put("otherId", otherId);
        map.put("type", type + "");
        map.put("currentPage", currentPager + "");
        map.put("pageSize", countPager + "");
        mconfirmsubscription = observe(RetrofitManager.getInstance().create(CommentListApi.class).getCommentListData(map)).subscribe(new Subscriber<ShopCommentEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error closes the dialog and is logged, and the view gets onFailure instead of
                // onSuccess.
                mView.dismessDialog();
                mView.onFailure();
                Log.e("TAG", "onError: " + e.toString());
            }

            @Override
            public void onNext(ShopCommentEntity mBanner) {
                mView.dismessDialog();
                // A failure reported by the server also shows the server's message in a toast,
                // after onFailure.
                if (mBanner.isSuccess()) {
                    mView.onSuccess(mBanner.getEntity());
                } else {
                    mView.onFailure();
                    ToastUtil.showShort(mBanner.getMessage());
                }

            }
        });
    }
}
