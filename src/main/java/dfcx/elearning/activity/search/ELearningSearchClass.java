/*
 * Implements class search for SearchActivity. It requests one page of class or courseware results
 * and keeps the local search history for searches of type "clazz". SearchThis must run first,
 * because it stores the activity and builds the Retrofit service that netWorking uses. netWorking
 * sends the request on an IO thread, hands results or the server message to the activity on the
 * main thread, and records the keyword in the GreenDao history table. Every history query filters
 * SearchEntity rows by the "clazz" type, so rows saved under other types in the same table are
 * left alone.
 */
package dfcx.elearning.activity.search;

import android.util.Log;

import com.hjq.toast.ToastUtils;

import dfcx.elearning.data.greendao.GreenDaoManager;
import dfcx.elearning.data.greendao.SearchEntityDao;
import dfcx.elearning.data.greendaoentity.SearchEntity;
import dfcx.elearning.entity.ELearningListBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作用：搜索班级的实现
 */
public class ELearningSearchClass implements SearchInterface.SearchThis {
    /**
     * Set in SearchThis; receives results, history names and the call that stops the refresh or
     * load indicator.
     */
    private SearchActivity searchActivity;
    /**
     * Built in SearchThis, so netWorking depends on SearchThis having run first.
     */
    private ClazzSearchInterface clazzSearchInterface;

    /**
     * Stores the host activity and creates the request service.
     */
    @Override
    public void SearchThis(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
        clazzSearchInterface = RetrofitManager.getInstance().create(ClazzSearchInterface.class);
    }

    /**
     * Class search has no recommendations or item clicks, so this callback and the next two do
     * nothing.
     */
    @Override
    public void getSearchRecommend() {

    }

    @Override
    public void setOnListener(int position) {

    }

    @Override
    public void setOnHotRecommendListener(int position) {

    }

    @Override
    public void netWorking(String queryKey, int page) {
        // Page size is fixed at ten, and the current page is sent as text, so page 3 becomes "3";
        // the remaining filters are constant values.
        HashMap<String, String> map = new HashMap<>();
        map.put("searchKey", queryKey);
        map.put("currentPage", String.valueOf(page));
        map.put("pageNum", "10");
        map.put("subjectId", "0");
        map.put("classType", "-1");
        map.put("orderType", "DESCsequence");
        map.put("isPositive", "1");
        // The return value is ignored, so only changes getParams makes to this same map reach the
        // request.
        CommonParams.getParams(map);
        Observable<NetBaseBean<ELearningListBean>> observable = clazzSearchInterface.getClazzList(map);
        // The request runs on an IO thread, and callbacks run on the main thread so the activity
        // can update its views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBaseBean<ELearningListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError:搜索班级  " + e.toString());
                        // Stopping the indicator on failure keeps the list from staying in its
                        // loading state.
                        searchActivity.stopRefreshOrLoad();
                    }

                    @Override
                    public void onNext(NetBaseBean<ELearningListBean> netBaseBean) {
                        // A result code of 0 means success; both branches stop the indicator
                        // before showing data or the server message.
                        if (netBaseBean.getResultCode() == 0) {
                            searchActivity.stopRefreshOrLoad();
                            searchActivity.showELearningData(netBaseBean.getContent());
                        } else {
                            searchActivity.stopRefreshOrLoad();
                            ToastUtils.show(netBaseBean.getResultMsg());
                        }
                    }
                });

        //添加搜索历史
        addLocalData(queryKey);
    }

    /**
     * 添加搜索历史
     * @param queryKey
     */
    private void addLocalData(String queryKey) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // Looks for a row with the same type and keyword and inserts only when none exists;
        // searching "math" twice leaves one row.
        List<SearchEntity> list = searchEntityDao.queryBuilder().
                where(SearchEntityDao.Properties.Type.eq("clazz")).
                where(SearchEntityDao.Properties.SearchName.eq(queryKey)).
                build().
                list();
        if (list.size() <= 0) {
            SearchEntity entity = new SearchEntity();
            entity.setType("clazz");
            entity.setSearchName(queryKey);
            searchEntityDao.insert(entity);
        }
    }

    @Override
    public void queryHistoryData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // Names are passed to the activity in the order the query returns them, and an empty table
        // gives an empty list.
        List<SearchEntity> list = searchEntityDao.queryBuilder().
                where(SearchEntityDao.Properties.Type.eq("clazz")).
                build().
                list();
        List<String> name = new ArrayList<>();
        for (SearchEntity searchEntity : list) {
            name.add(searchEntity.getSearchName());
        }
        searchActivity.ListName(name);
    }

    @Override
    public void clearSingleSearchData(String str) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // unique() expects at most one match, which the duplicate check in addLocalData keeps
        // true; a keyword with no row is ignored.
        SearchEntity unique = searchEntityDao.queryBuilder().
                where(SearchEntityDao.Properties.Type.eq("clazz")).
                where(SearchEntityDao.Properties.SearchName.eq(str)).
                build().
                unique();
        if (unique != null) {
            searchEntityDao.delete(unique);
        }
    }

    @Override
    public void clearAllSearchData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // Deletes each "clazz" row one at a time and leaves other types in place.
        List<SearchEntity> list = searchEntityDao.queryBuilder().
                where(SearchEntityDao.Properties.Type.eq("clazz")).
                build().
                list();
        if (list != null && list.size() > 0) {
            for (SearchEntity searchEntity : list) {
                searchEntityDao.delete(searchEntity);
            }
        }
    }

    /**
     * 班级
     */
    private interface ClazzSearchInterface {
        /**
         * The map entries are sent as query parameters on a POST request.
         */
        @POST("student/courseware/list")
        Observable<NetBaseBean<ELearningListBean>> getClazzList(@QueryMap HashMap<String, String> map);
    }
}
