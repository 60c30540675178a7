/*
 * Runs the exam-paper search screen for a SearchActivity. It loads recommended words and paper
 * search results through a Retrofit service, and it keeps a local history of search terms in a
 * greenDAO table under the type "test". SearchThis must be called first, because it stores the
 * activity and builds the service that both network methods use. Responses are handled on the main
 * thread and handed to the activity as lists of names. The latest papers and recommendations are
 * kept in fields, so a later click by list position can open TestDetailsActivity with the matching
 * id, or the login screen when no user is signed in.
 */
package dfcx.elearning.activity.search;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.data.greendao.GreenDaoManager;
import dfcx.elearning.data.greendao.SearchEntityDao;
import dfcx.elearning.entity.SearchEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.test.activity.testdetails.TestDetailsActivity;
import dfcx.elearning.test.entity.TestListEntity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestSearchClass implements SearchInterface.SearchThis {

    private SearchActivity searchActivity;
    TestSearchClassInterface testSearchClassInterface;
    /**
     * Last recommendation list received, read by position in setOnHotRecommendListener; it stays
     * null until the first successful response.
     */
    private List<SearchEntity.EntityBean> entityRecommend;
    /**
     * One Intent is reused for every launch; each call overwrites its target class and its
     * "memberPaperId" extra before starting.
     */
    private Intent intent = new Intent();
    /**
     * Papers from the most recent successful search, in the same order as the names passed to
     * showNetData.
     */
    private List<TestListEntity.EntityBean.PaperListBean> paperList;//考试

    /**
     * Must run before any network method, since testSearchClassInterface stays null until this
     * line sets it.
     */
    @Override
    public void SearchThis(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
        testSearchClassInterface = RetrofitManager.getInstance().create(TestSearchClassInterface.class);
    }

    @Override
    public void getSearchRecommend() {
        // The request runs on the IO scheduler and results are observed on the main thread, so the
        // callbacks below can update the activity directly.
        testSearchClassInterface.getSearchRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("TAG", "考试搜索推荐联网错误：" + throwable.getMessage());
                    }

                    @Override
                    public void onNext(SearchEntity entity) {
                        if (entity.isSuccess()) {
                            entityRecommend = entity.getEntity();

                            List<String> stringList = new ArrayList<>();
                            // The flow layout is only refreshed when at least one word arrives, so
                            // an empty result leaves the tags already shown.
                            if (entityRecommend != null && entityRecommend.size() > 0) {
                                for (int i = 0; i < entityRecommend.size(); i++) {
                                    stringList.add(entityRecommend.get(i).getTitle());
                                }
                                searchActivity.SearchFlowLayout(stringList);
                            }
                        } else {
                            Utils.setToast(entity.getMessage());
                        }
                    }
                });
    }

    /**
     * The request is not awaited. The papers found are kept for setOnListener and their names
     * shown by the activity.
     */
    @Override
    public void netWorking(String str, int currentPageNo) {
        // Always asks for the first page of at most 30 papers whose name matches str, with the
        // subject, type and member filters set to "0".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", Constants.getToken());
        hashMap.put("tokenTime", Constants.getTime());
        hashMap.put("isBargainIng", "false");
        hashMap.put("currentPage", "1");
        hashMap.put("pageSize", "30");
        hashMap.put("subjectId", "0");//课程id
        hashMap.put("sellType", "");
        hashMap.put("type", "0");//考试分类id
        hashMap.put("memberTypeId", 0 + "");//会员id
        hashMap.put("name", str);
        hashMap.put("userId", String.valueOf(Constants.ID));

        testSearchClassInterface.netWorking(
                hashMap
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("TAG", "搜索页面联网失败==" + throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Object response) {
                        // The service declares Object, so the parsed map is written back to JSON
                        // and read again as TestListEntity.
                        TestListEntity testListEntity = new Gson().fromJson(new Gson().toJson(response), TestListEntity.class);
                        if (testListEntity.isSuccess()) {
                            // This replaces the previous results, so click positions in
                            // setOnListener refer to the list shown last.
                            paperList = testListEntity.getEntity().getPaperList();
                            List<String> nameList = new ArrayList<>();
                            for (TestListEntity.EntityBean.PaperListBean paper : paperList) {
                                nameList.add(paper.getName());
                            }
                            searchActivity.showNetData(nameList);
                        } else {
                            Utils.setToast(testListEntity.getMessage());
                        }
                    }
                });

        // The term is saved to history right after the request is issued, whether or not the
        // search later succeeds.
        addLocalData(str);
    }

    /**
     * 增加搜索数据到本地
     *
     * @param searchName
     */
    private void addLocalData(String searchName) {

        SearchEntityDao testlistEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        List<dfcx.elearning.data.greendaoentity.SearchEntity> localList = testlistEntityDao.queryBuilder()
                .where(SearchEntityDao.Properties.Type.eq("test"), SearchEntityDao.Properties.SearchName.eq(searchName))
                .build()
                .list();

        // A row is inserted only when no "test" row with this exact name exists, so searching
        // "java" twice keeps a single history entry.
        if (localList.size() <= 0) {
            dfcx.elearning.data.greendaoentity.SearchEntity searchEntity = new dfcx.elearning.data.greendaoentity.SearchEntity();
            searchEntity.setType("test");
            searchEntity.setSearchName(searchName);
            testlistEntityDao.insert(searchEntity);
        }
    }

    /**
     * 查询全部数据
     */
    @Override
    public void queryHistoryData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // Runs synchronously on the calling thread and reads only rows of type "test", so other
        // search types' histories are untouched.
        List<dfcx.elearning.data.greendaoentity.SearchEntity> localList = searchEntityDao.queryBuilder()
                .where(SearchEntityDao.Properties.Type.eq("test"))
                .build()
                .list();

        List<String> nameList = new ArrayList<>();
        for (dfcx.elearning.data.greendaoentity.SearchEntity entity : localList
        ) {
            nameList.add(entity.getSearchName());
        }

        searchActivity.ListName(nameList);
    }

    /**
     * 删除单条数据
     *
     * @param name
     */
    @Override
    public void clearSingleSearchData(String name) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // greenDAO's unique() gives null when no row matches; addLocalData never inserts a second
        // row for the same name.
        dfcx.elearning.data.greendaoentity.SearchEntity searchEntity = searchEntityDao.queryBuilder()
                .where(SearchEntityDao.Properties.Type.eq("test"), SearchEntityDao.Properties.SearchName.eq(name))
                .build()
                .unique();
        if (searchEntity != null) {
            searchEntityDao.delete(searchEntity);
        }
    }

    /**
     * 删除全部数据
     */
    @Override
    public void clearAllSearchData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // Each matching row is deleted one by one, and only rows of type "test" are affected.
        List<dfcx.elearning.data.greendaoentity.SearchEntity> searchEntityList = searchEntityDao.queryBuilder()
                .where(SearchEntityDao.Properties.Type.eq("test"))
                .build()
                .list();

        if (searchEntityList != null && searchEntityList.size() > 0) {
            for (dfcx.elearning.data.greendaoentity.SearchEntity searchEntity : searchEntityList) {
                searchEntityDao.delete(searchEntity);
            }
        }
    }

    //搜索列表里面的item
    @Override
    public void setOnListener(int i) {
        // i is the position of the tapped name in the last list given to showNetData.
        if (paperList != null && paperList.size() > 0) {
            intent.setClass(searchActivity, TestDetailsActivity.class);
            intent.putExtra("memberPaperId", paperList.get(i).getId());
            searchActivity.startActivity(intent);
        }
    }

    //推荐列表里面的item
    @Override
    public void setOnHotRecommendListener(int i) {
        // A positive Constants.ID counts as signed in; otherwise the login screen opens instead of
        // the paper.
        if (Constants.ID > 0) {
            if (entityRecommend != null && entityRecommend.size() > 0) {
                // A tapped recommendation is recorded in the search history just as a typed search
                // is.
                addLocalData(entityRecommend.get(i).getTitle());
                intent.setClass(searchActivity, TestDetailsActivity.class);
                intent.putExtra("memberPaperId", entityRecommend.get(i).getId());
                searchActivity.startActivity(intent);
            }
        } else {
            intent.setClass(searchActivity, SSOLoginPageActivity.class);
            searchActivity.startActivity(intent);
        }
    }

    /**
     * Both calls are POSTs. netWorking sends its map as URL query parameters and returns an
     * untyped body, which onNext then parses.
     */
    private interface TestSearchClassInterface {
        @POST("webapp/exam/searchRecommendWords")
        Observable<SearchEntity> getSearchRecommend();

        @POST("webapp/exam/list")
        Observable<Object> netWorking(@QueryMap HashMap<String, String> hashMap);
    }
}
