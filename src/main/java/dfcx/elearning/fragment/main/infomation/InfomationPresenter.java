/*
 * Fetches one page of list items from the webapp/showlist endpoint and passes either the result or
 * the error text to the attached view. Frist must run first to build the Retrofit service.
 * getNetData then builds the query map and subscribes through observe, and detachView cancels a
 * request that is still pending.
 */
package dfcx.elearning.fragment.main.infomation;

import dfcx.elearning.entity.InfomationEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class InfomationPresenter extends BasePresenterImpl<InfomationContract.View> implements InfomationContract.Presenter {
    /**
     * Retrofit service built by Frist; it stays null until then, so calling getNetData earlier
     * throws a NullPointerException.
     */
    InfomationInterface anInterface;
    /**
     * Holds the most recent request so detachView can cancel it; each getNetData call overwrites
     * it.
     */
    private Subscription getNetDataSubscription;

    @Override
    public void Frist() {
        anInterface= RetrofitManager.getInstance().create(InfomationInterface.class);
    }

    @Override
    public void getNetData(String currentPage,int subjectId,int orderBy) {
        HashMap<String,String> map=new HashMap<>();
        map.put("token",Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        // Page size is fixed at 10. currentPage is sent as given, and a null currentPage is sent
        // as the text "null" by String.valueOf.
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", String.valueOf(currentPage));
        // Zero or negative values are left out of the query, so subjectId 0 sends no subjectId
        // parameter at all.
        if (subjectId>0){
            map.put("subjectId", String.valueOf(subjectId));
        }
        if (orderBy>0){
            // The query key is lowercase "orderby", unlike the parameter name.
            map.put("orderby", String.valueOf(orderBy));
        }
        getNetDataSubscription = observe(anInterface.getNetData(map))
                .subscribe(new Observer<InfomationEntity>(){
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(InfomationEntity listEntity) {
                        mView.onResponse(listEntity);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    private interface InfomationInterface{

        /**
         * The map entries travel as URL query parameters of the POST, not as a form body.
         */
        @POST("webapp/showlist")
        Observable<InfomationEntity> getNetData(@QueryMap HashMap<String,String> map);

    }

    @Override
    public void detachView() {
        super.detachView();

        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }

    }
}
