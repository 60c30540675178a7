/*
 * Builds the query for a paged exam list request and passes the result to the view. frist must run
 * first, since it creates the Retrofit service that getNetData calls. getNetData fills a query
 * map, hands the service's Observable to the base class's observe, and keeps the Subscription so
 * detachView can cancel a request still running. Every outcome (next, completion or error) closes
 * the progress dialog and ends the refresh on the view, but only onNext passes data on.
 */
package dfcx.elearning.test.fragment.testlist;

import android.text.TextUtils;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.entity.TestListEntity;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class TestListPresenter extends BasePresenterImpl<TestListContract.View> implements TestListContract.Presenter {
    private TestListInterface testListInterface;
    private Subscription getNetDataSubscription;

    @Override
    public void frist() {
        // Creates the proxy for the nested interface; until this runs testListInterface is null,
        // so getNetData depends on it having been called.
        testListInterface = RetrofitManager.getInstance().create(TestListInterface.class);
    }

    @Override
    public void getNetData(int subjectId,int pageNum,String isFree,String sortString, boolean isPurchased, String examName, int type, int ownerId) {

        // Every value goes into the map as a string. Credentials, page number, a fixed page size
        // of 10, isFree, order, isBargainIng (from isPurchased) and userId are always added.
        Map<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("currentPage", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(10));
        map.put("isFree",isFree);
        map.put("order", sortString);
        map.put("isBargainIng",String.valueOf(isPurchased));
        map.put("userId", String.valueOf(Constants.ID));

        // Optional filters are added only when set: examName only when non-empty, and the numeric
        // ids only when greater than zero. For example, subjectId 0 and type 3 send type=3 with no
        // subjectId key.
        if (!TextUtils.isEmpty(examName)) {
            map.put("sellType",examName);
        }
        if (subjectId>0) {
            map.put("subjectId",String.valueOf(subjectId));

        }

        if (type>0){
            map.put("type",String.valueOf(type));

        }
        if (ownerId>0){
            map.put("memberTypeId",String.valueOf(ownerId));

        }
        // A later call overwrites this field, so detachView can only cancel the most recent
        // request.
        getNetDataSubscription=observe
                (testListInterface.getNetData(map))
                .subscribe(new Observer<TestListEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                        mView.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        mView.refreshComplete();
                    }

                    @Override
                    public void onNext(TestListEntity model) {
                        mView.exitProgressDialog();
                        mView.refreshComplete();
                        mView.showData(model);
                    }
                });


    }



    @Override
    public void detachView() {
        super.detachView();

        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }

    }



    /**
     * The Retrofit service sends a GET to this path, with each map entry as a query parameter.
     */
    private interface TestListInterface {
        @GET("/webapp/exam/list")
        Observable<TestListEntity> getNetData(@QueryMap Map<String, String> params);
    }
}
