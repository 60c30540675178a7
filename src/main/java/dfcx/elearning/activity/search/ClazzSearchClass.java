/*
 * Runs class searches for SearchActivity and keeps class search history in the local greenDAO
 * table under type "clazz". SearchThis must be called first, since it stores the activity and
 * creates the Retrofit interface that netWorking uses. netWorking sends the query, hands success
 * or failure back to the activity, and records the key as history. queryHistoryData,
 * clearSingleSearchData and clearAllSearchData read and remove those rows.
 */
package dfcx.elearning.activity.search;

import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;

import dfcx.elearning.data.greendao.GreenDaoManager;
import dfcx.elearning.data.greendao.SearchEntityDao;
import dfcx.elearning.data.greendaoentity.SearchEntity;
import dfcx.elearning.entity.ClassListBean;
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

public class ClazzSearchClass implements SearchInterface.SearchThis {
    private SearchActivity searchActivity;
    private ClazzSearchInterface clazzSearchInterface;

    private interface ClazzSearchInterface {

        @POST("student/front/classlist")
        Observable<NetBaseBean<ClassListBean>> getClazzList(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void SearchThis(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
        clazzSearchInterface = RetrofitManager.getInstance().create(ClazzSearchInterface.class);
    }

    @Override
    public void getSearchRecommend() {

    }

    @Override
    public void netWorking(String searchKey, int currentPage) {
        // Apart from the page and key, every parameter is a fixed value: ten items per page plus
        // constant subject, class type, order and isPositive settings.
        HashMap<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageNum", "10");
        map.put("subjectId", "0");
        map.put("classType", "-1");
        map.put("orderType", "DESCsequence");
        map.put("isPositive", "1");
        map.put("searchKey", searchKey);
        CommonParams.getParams(map);
        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // activity's views can be updated directly.
        clazzSearchInterface.getClazzList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBaseBean<ClassListBean>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError:搜索班级  "+e.toString() );
                searchActivity.stopRefreshOrLoad();
            }

            @Override
            public void onNext(NetBaseBean<ClassListBean> bean) {
                // A non-zero resultCode shows the message and stops refresh/load.
                // onError does stop them.
                if (bean.getResultCode() == 0) {
                    searchActivity.stopRefreshOrLoad();
                    searchActivity.showClassData(bean.getContent());
                } else {
                    searchActivity.stopRefreshOrLoad();
                    ToastUtils.show(bean.getResultMsg());
                }
            }
        });
        // History is written when the request is sent, whatever its outcome; an empty or null key
        // is not stored.
        if (!TextUtils.isEmpty(searchKey))
            addLocalData(searchKey);
    }

    @Override
    public void setOnHotRecommendListener(int position) {

    }

    @Override
    public void setOnListener(int position) {

    }


    /**
     * Inserts a row only if no clazz row with the same name exists, so each name is stored once.
     */
    private void addLocalData(String searchName) {
        //添加搜索历史
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        List<SearchEntity> searchList = searchEntityDao.queryBuilder().where
                (SearchEntityDao.Properties.Type.eq("clazz"), SearchEntityDao.Properties.SearchName.eq(searchName)).build().list();
        if (searchList.size() <= 0) {
            SearchEntity entity = new SearchEntity();
            entity.setType("clazz");
            entity.setSearchName(searchName);
            searchEntityDao.insert(entity);
        }
    }

    @Override
    public void queryHistoryData() {
        // No ordering is applied to the query, and names are passed on in the order the rows come
        // back.
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        List<SearchEntity> searchList = searchEntityDao.queryBuilder().where
                (SearchEntityDao.Properties.Type.eq("clazz")).build().list();
        List<String> li = new ArrayList<>();
        for (SearchEntity entity : searchList) {
            li.add(entity.getSearchName());
        }
        searchActivity.ListName(li);
    }

    @Override
    public void clearSingleSearchData(String searchName) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // unique() expects at most one match, which the duplicate check in addLocalData keeps
        // true; no match gives null and nothing is deleted.
        SearchEntity entity = searchEntityDao.queryBuilder().where
                (SearchEntityDao.Properties.Type.eq("clazz"), SearchEntityDao.Properties.SearchName.eq(searchName)).build().unique();
        if (entity != null)
            searchEntityDao.delete(entity);
    }

    @Override
    public void clearAllSearchData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        //删除搜索历史
        List<SearchEntity> searchList = searchEntityDao.queryBuilder().where
                (SearchEntityDao.Properties.Type.eq("clazz")).build().list();
        // Rows are loaded and deleted one by one, and only rows of type clazz, so course history
        // is untouched.
        if (searchList != null && searchList.size() > 0) {

            for (SearchEntity entity : searchList) {
                searchEntityDao.delete(entity);
            }
        }
    }
}
