/*
 * Fetches one page of the user's in-progress classes and hands it to the view. Frist builds the
 * Retrofit service; getNetClassList sends page, size and type with the shared parameters and shows
 * a progress dialog until a reply or error arrives; detachView cancels a request still open.
 */
package dfcx.elearning.clazz.activity.classlist;

import android.util.Log;

import dfcx.elearning.entity.NeedDealtBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Loads the to-do list: the user's classes that are still in progress (student/info/myClass,
 * type 1), the same list the "my classes" screen shows under "进行中".
 */
public class NeedDealtPersenter extends BasePresenterImpl<NeedDealtContract.View> implements NeedDealtContract.Presenter {
    /**
     * type 1 of student/info/myClass: classes in progress.
     */
    private static final int TYPE_IN_PROGRESS = 1;
    /**
     * Null until Frist runs; getNetClassList uses it directly.
     */
    private NeedDealtInterface needDealtInterface;
    private Subscription getNetClassListSubscription;

    @Override
    public void Frist() {
        needDealtInterface = RetrofitManager.getInstance().create(NeedDealtInterface.class);
    }

    @Override
    public void getNetClassList(int currentPage, int pageSize) {
        // Shown first; both onError and onNext dismiss it.
        mView.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("type", String.valueOf(TYPE_IN_PROGRESS));
        // The map is passed on with the paging fields already set; the return value is not used.
        CommonParams.getParams(map);
        getNetClassListSubscription = observe(needDealtInterface.getNetClassList(map))
                .subscribe(new Subscriber<NetBaseBean<List<NeedDealtBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged; the view gets no onResponse.
                        mView.exitProgressDialog();
                        Log.e("TAG", "onError: ====待办事项请求失败：" + e.toString());
                    }

                    @Override
                    public void onNext(NetBaseBean<List<NeedDealtBean>> bean) {
                        // The dialog closes whatever the result; only a non-null bean with code 0
                        // reaches onResponse.
                        mView.exitProgressDialog();
                        // The converter hands over null when the login has expired.
                        if (bean != null && bean.getResultCode() == 0) {
                            mView.onResponse(bean);
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops callbacks to a view that is going away.
        if (getNetClassListSubscription != null && !getNetClassListSubscription.isUnsubscribed()) {
            getNetClassListSubscription.unsubscribe();
        }
    }

    private interface NeedDealtInterface {
        @POST("student/info/myClass")
        Observable<NetBaseBean<List<NeedDealtBean>>> getNetClassList(@QueryMap HashMap<String, String> map);
    }
}
