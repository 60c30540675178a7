/*
 * Runs course searches and hot-search recommendations for SearchActivity and keeps course search
 * history in the local greenDAO table under type "course". Network replies arrive as a plain
 * Object, are turned back into JSON with Gson, and are then parsed into result types. The parsed
 * course and recommendation lists are kept in fields, so later taps, given only a list position,
 * can open CourseDetailsActivity for the matching course. History methods mirror the class search
 * but filter on "course".
 */
package dfcx.elearning.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.data.greendao.GreenDaoManager;
import dfcx.elearning.data.greendao.SearchEntityDao;
import dfcx.elearning.entity.CourseEntity;
import dfcx.elearning.entity.SearchEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseSearchClass implements SearchInterface.SearchThis {
    private SearchActivity searchActivity;
    /**
     * One Intent is reused for every tap, so extras from an earlier tap remain unless they are
     * removed.
     */
    private Intent intent = new Intent();
    /**
     * Courses from the latest successful search; setOnListener indexes into it by the tapped
     * position.
     */
    private List<CourseEntity.EntityBean.CourseListBean> entity;
    /**
     * Recommended courses from the latest recommendation reply, indexed by
     * setOnHotRecommendListener.
     */
    private List<SearchEntity.EntityBean> entityRecommend;

    /**
     * Both calls are typed as Observable<Object>, so each reply has to be re-serialised before it
     * can be read.
     */
    public interface CourseInterface {
        //网络请求
        @POST("webapp/cou/list")
        Observable<Object> netSearsh(@Query("token") String token, @Query("tokenTime") String tokenTime,
                                     @Query("courseName") String courseName, @Query("userId") String userId);

        @POST("webapp/front/searchRecommend")
        Observable<Object> searchRecommend();

    }

    @Override
    public void SearchThis(SearchActivity searchActivity) {
        // Only stores the activity; the Retrofit interface is created inside each request method
        // instead.
        this.searchActivity = searchActivity;
    }

    @Override
    public void getSearchRecommend() {
        CourseInterface courseInterface = RetrofitManager.getInstance().create(CourseInterface.class);
        Observable<Object> search = courseInterface.searchRecommend();
        search
                //异步请求，在IO是线程里的访问网络
                .subscribeOn(Schedulers.io())
                //指定订阅发生的线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "搜索推荐课程联网失败");
                    }

                    @Override
                    public void onNext(Object object) {
                        // The reply object is written back to JSON text so it can be read both
                        // with JSONObject and with Gson.
                        String json = new Gson().toJson(object);
                        try {

                            JSONObject jsonObject = new JSONObject(json);
                            // entity, success and message are all read before success is checked,
                            // so a reply missing any of them, or with a non-array entity, throws
                            // JSONException and is only logged, with no toast.
                            JSONArray entity = jsonObject.getJSONArray("entity");
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (success) {
                                // An empty entity array leaves the flow layout as it was;
                                // otherwise the layout receives the course names in reply order,
                                // so two recommendations give a list of two names.
                                if (entity.length() > 0) {
                                    SearchEntity courseBean = new Gson().fromJson(json, SearchEntity.class);
                                    entityRecommend = courseBean.getEntity();
                                    List<String> list = new ArrayList<>();
                                    if (entityRecommend != null && entityRecommend.size() > 0) {
                                        for (int i = 0; i < entityRecommend.size(); i++) {
                                            list.add(entityRecommend.get(i).getCourseName());
                                        }
                                    }

                                    searchActivity.SearchFlowLayout(list);
                                }
                            } else {
                                Utils.setToast(searchActivity, message);
                            }

                        } catch (JSONException e) {
                            Log.e("TAG", "搜索推荐课程解析（Searc）：" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void netWorking(String searchKey, int currentPage) {
        CourseInterface course = RetrofitManager.getInstance().create(CourseInterface.class);
        // The course name query is the search key, sent with the token, its time and Constants.ID.
        course.netSearsh(Constants.getToken(), Constants.getTime(), searchKey, "" + Constants.ID)
                //异步请求，在IO是线程里的访问网络
                .subscribeOn(Schedulers.io())
                //指定订阅发生的线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the activity is not notified.
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onNext(Object object) {
                        String json = new Gson().toJson(object);
                        CourseEntity courseEntity = new Gson().fromJson(json, CourseEntity.class);
                        if (courseEntity.isSuccess()) {
                            // Replacing entity here keeps setOnListener positions aligned with the
                            // names passed to showNetData, one name per course in the same order.
                            entity = courseEntity.getEntity().getCourseList();
                            List<String> list = new ArrayList<>();
                            for (CourseEntity.EntityBean.CourseListBean course : entity) {
                                list.add(course.getCourseName());
                            }
                            searchActivity.showNetData(list);
                        } else {
                            Utils.setToast(searchActivity, courseEntity.getMessage());
                        }
                    }
                });
        // The key is recorded on every call, as soon as the request is sent and before any reply
        // arrives.
        addLocalData(searchKey);
    }

    private void addLocalData(String searchName) {
        //添加搜索历史
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // This table's SearchEntity is fully qualified because the imported SearchEntity is the
        // recommendation reply type.
        List<dfcx.elearning.data.greendaoentity.SearchEntity> searchList = searchEntityDao.queryBuilder().where
                (SearchEntityDao.Properties.Type.eq("course"), SearchEntityDao.Properties.SearchName.eq(searchName)).build().list();
        // Only a name not yet stored under type course is inserted, so each name appears once.
        if (searchList.size() <= 0) {
            dfcx.elearning.data.greendaoentity.SearchEntity entity = new dfcx.elearning.data.greendaoentity.SearchEntity();
            entity.setType("course");
            entity.setSearchName(searchName);
            searchEntityDao.insert(entity);
        }
    }

    @Override
    public void queryHistoryData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        List<dfcx.elearning.data.greendaoentity.SearchEntity> searchList = searchEntityDao.queryBuilder().where
                (SearchEntityDao.Properties.Type.eq("course")).build().list();
        List<String> li = new ArrayList<>();
        for (dfcx.elearning.data.greendaoentity.SearchEntity entity : searchList) {
            li.add(entity.getSearchName());
        }
        searchActivity.ListName(li);
    }

    @Override
    public void clearSingleSearchData(String searchName) {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        // unique() expects at most one match, which addLocalData's duplicate check keeps true;
        // null means there is nothing to delete.
        dfcx.elearning.data.greendaoentity.SearchEntity entity = searchEntityDao.queryBuilder().where
                (SearchEntityDao.Properties.Type.eq("course"), SearchEntityDao.Properties.SearchName.eq(searchName)).build().unique();
        if (entity != null)
            searchEntityDao.delete(entity);
    }

    @Override
    public void clearAllSearchData() {
        SearchEntityDao searchEntityDao = GreenDaoManager.getInstance().getSession().getSearchEntityDao();
        //删除搜索历史
        List<dfcx.elearning.data.greendaoentity.SearchEntity> searchList = searchEntityDao.queryBuilder().where
                (SearchEntityDao.Properties.Type.eq("course")).build().list();
        // Only course rows are removed, so class history stays.
        if (searchList != null && searchList.size() > 0) {

            for (dfcx.elearning.data.greendaoentity.SearchEntity entity : searchList) {
                searchEntityDao.delete(entity);
            }
        }
    }

    @Override
    public void setOnListener(int position) {
        // Nothing happens before a search has succeeded, since entity is still null then.
        if (entity != null) {

            intent.setClass(searchActivity, CourseDetailsActivity.class);
            // Clears the live flag that a previous LIVE course left on the shared Intent;
            // putExtras merges into existing extras, so without this a later non-live course would
            // still open as live.
            intent.removeExtra("key_zhibo");
            Bundle bundle = new Bundle();
            // key_free carries the course id as a string; key_zhibo is set to 1 only for sellType
            // LIVE.
            bundle.putString("key_free", String.valueOf(entity.get(position).getCourseId()));
            if (TextUtils.equals(entity.get(position).getSellType(), "LIVE")) {
                bundle.putInt("key_zhibo", 1);
            }
            intent.putExtras(bundle);
            searchActivity.startActivity(intent);
        }
    }

    @Override
    public void setOnHotRecommendListener(int position) {
        if (entityRecommend != null) {
            // Tapping a recommendation also stores its course name as search history before
            // opening the course.
            addLocalData(entityRecommend.get(position).getCourseName());
            intent.setClass(searchActivity, CourseDetailsActivity.class);
            // Recommendations never set key_zhibo, so the flag is removed to keep the shared
            // Intent from carrying one over from an earlier tap.
            intent.removeExtra("key_zhibo");
            Bundle bundle = new Bundle();
            bundle.putString("key_free", String.valueOf(entityRecommend.get(position).getCourseId()));
            intent.putExtras(bundle);
            searchActivity.startActivity(intent);
        }
    }
}
