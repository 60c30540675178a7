/*
 * Fetches one page of the class list and hands the raw response to the view. first() creates the
 * Retrofit service and registers a listener, and it must run before getNetData(). getNetData()
 * builds the query map and passes the request to setRequestData with tag 0. The listener forwards
 * content for tag 0 and closes the progress UI for every tag.
 */
package dfcx.elearning.fragment.main.home.free;

import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscription;

public class FreePresenter extends BasePresenterImpl<FreeContract.View> implements FreeContract.Presenter {

    private FreeInterface freeInterface;
    private Subscription getNetDataSubscription;

    @Override
    public void first() {
        freeInterface = RetrofitManager.getInstance().create(FreeInterface.class);
        //监听
        setOnRequestBodyListener(new OnResponseBodyListener() {
            @Override
            public void onRequestBodyListener(String content,int type) {
                // Only tag 0, the one getNetData() uses, delivers content; the progress dialog and
                // refresh state are closed whatever the tag.
                if (type == 0) {
                    mView.getNetData(content);
                }
                mView.exitProgressDialog();
            }
        });
    }

    @Override
    public void getNetData(int currentPage, String subjectId) {
        // Each page asks for 20 rows with classType -1 and a fixed sort order, and the map goes
        // through CommonParams.getParams before it is sent.
        HashMap<String, String> map = new HashMap<>();
        //当前页
        map.put("currentPage", String.valueOf(currentPage));
        //一页显示条数
        map.put("pageNum", String.valueOf(20));
        //学科id
        map.put("subjectId", String.valueOf(subjectId));
        //课程类型
        map.put("classType", String.valueOf(-1));
        //排序
        map.put("orderType", "DESCsequence");
        map.put("isPositive", "1");
        CommonParams.getParams(map);
        setRequestData(freeInterface.getNetData(map),0);
    }

    private interface FreeInterface {
        @POST("student/front/classlist")
        Observable<Object> getNetData(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void detachView() {
        super.detachView();
        if (null != getNetDataSubscription && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

}
