/*
 * Implements information article search for SearchActivity. netWorking sends the token, token
 * time, keyword and page. It converts the untyped response into InfomationEntity, shows the
 * article titles, and keeps the article list so that setOnListener can open the tapped article by
 * index. Search history is stored in the shared GreenDao table under the type "infomation", using
 * the same check-then-insert, list and delete steps for each operation. SearchThis must run first,
 * because every callback uses the stored activity.
 */
package dfcx.elearning.activity.search;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.activity.infodetail.InfoDetailActivity;
import dfcx.elearning.data.greendao.GreenDaoManager;
import dfcx.elearning.data.greendao.SearchEntityDao;
import dfcx.elearning.data.greendaoentity.SearchEntity;
import dfcx.elearning.entity.InfomationEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作用：搜索资讯的具体实现类
 */
public class InfomationSearchClass implements SearchInterface.SearchThis {
    /**
     * Set in SearchThis; receives titles and history names and starts the detail screen.
     */
    private SearchActivity searchActivity;
    /**
     * Replaced on each successful response; its indexes match the title list sent to showNetData,
     * which setOnListener relies on.
     */
    private List<InfomationEntity.EntityBean.ArticleListBean> articleList;

    /**
     * Information search has no recommendations.
     */
    @Override
    public void getSearchRecommend() {

    }

    @Override
    public void setOnListener(int position) {
        // Taps that come before any results arrive, or after an empty result, are ignored.
        if (articleList == null || articleList.size() <= 0) {
            return;
        }
        //添加搜索历史
        addLocalData(articleList.get(position).getTitle());
        Intent intent = new Intent(searchActivity, InfoDetailActivity.class);
        intent.putExtra("id", articleList.get(position).getArticleId());
        searchActivity.startActivity(intent);
    }

    /**
     * Hot-recommendation taps are not handled for this search type.
     */
    @Override
    public void setOnHotRecommendListener(int position) {

    }

    @Override
    public void netWorking(String queryKey, int page) {
        // The service proxy is built again on each call and not kept in a field.
        InfomationInterface infomationInterface = RetrofitManager.getInstance().create(InfomationInterface.class);
        // The token and its time come from Constants, and the page number is sent as text.
        Observable<Object> observable = infomationInterface.netSearsh(Constants.getToken(), Constants.getTime(), queryKey, String.valueOf(page));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, and the activity gets no call.
                        Log.e("TAG", "onError: 资讯搜索失败");
                    }

                    @Override
                    public void onNext(Object object) {
                        Gson gson = new Gson();
                        // The body arrives as a plain Object, so it is written back to JSON and
                        // parsed again with Gson to get a typed InfomationEntity.
                        String json = gson.toJson(object);
                        InfomationEntity infomationEntity = gson.fromJson(json, InfomationEntity.class);
                        // When success is false, the server message is shown as a toast and
                        // articleList keeps the previous results.
                        if (infomationEntity.isSuccess()) {
                            articleList = infomationEntity.getEntity().getArticleList();
                            // Titles are collected in the same order as articleList, so a tapped
                            // list position maps to the same article.
                            List<String> name = new ArrayList<>();
                            for (InfomationEntity.EntityBean.ArticleListBean article : articleList) {
                                name.add(article.getTitle());
                            }
                            searchActivity.showNetData(name);
                        } else {
                            Utils.setToast(infomationEntity.getMessage());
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
        // Inserts a row only when no row has the same type and keyword, so repeated searches leave
        // one entry.
        List<SearchEntity> list = searchEntityDao.queryBuilder().
                where(SearchEntityDao.Properties.Type.eq("infomation")).
                where(SearchEntityDao.Properties.SearchName.eq(queryKey)).
                build().
                list();
        if (list.size() <= 0) {
            SearchEntity entity = new SearchEntity();
            entity.setType("infomation");
            entity.setSearchName(queryKey);
            searchEntityDao.insert(entity);
        }
    }

    @Override
    public void queryHistoryData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // Returns only "infomation" rows, passing their names to the activity in query order.
        List<SearchEntity> list = searchEntityDao.queryBuilder().
                where(SearchEntityDao.Properties.Type.eq("infomation")).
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
        // unique() expects at most one match, which addLocalData's duplicate check keeps true;
        // nothing is deleted when no row matches.
        SearchEntity unique = searchEntityDao.queryBuilder().
                where(SearchEntityDao.Properties.Type.eq("infomation")).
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
        // Deletes each "infomation" row in turn and leaves other search types in place.
        List<SearchEntity> list = searchEntityDao.queryBuilder().
                where(SearchEntityDao.Properties.Type.eq("infomation")).
                build().
                list();
        if (list != null && list.size() > 0) {
            for (SearchEntity searchEntity : list) {
                searchEntityDao.delete(searchEntity);
            }
        }
    }

    /**
     * Only stores the activity, and it must run before any callback that uses it.
     */
    @Override
    public void SearchThis(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    /**
     * search
     */
    public interface InfomationInterface {
        /**
         * All four values are sent as query parameters on a POST request.
         */
        @POST("webapp/showlist")
        Observable<Object> netSearsh(@Query("token") String token,
                                     @Query("tokenTime") String tokenTime,
                                     @Query("queryKey") String queryKey,
                                     @Query("currentPage") String currentPage);
    }
}
