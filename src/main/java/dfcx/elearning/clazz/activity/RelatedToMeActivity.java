/*
 * Lists the activity related to the user in a vertical list, such as likes, unlike actions,
 * comments and replies, fetched ten per page from the webapp/circleRelate endpoint. onCreate binds
 * the views, builds the service and adapter, requests page 1 and registers refresh and load-more
 * handlers. getNetData sends the request; its subscriber closes the active indicator, checks the
 * success flag and passes the JSON to paseData, which appends the items and stores the page count.
 * currentPage and totalPageSize are shared between these callbacks. Each row's action label comes
 * from getStype.
 */
package dfcx.elearning.clazz.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.clazz.entity.RelatedToMeEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 与我有关
 */
public class RelatedToMeActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_relatedToMe)
    RecyclerView rvRelatedToMe;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    /**
     * Released in onDestroy; after that every bound view field is null.
     */
    private Unbinder unbinder;
    private RelatedInterface relatedInterface;
    /**
     * Only the latest request is held, and onDestroy cancels it.
     */
    private Subscription netDataSubscription;

    /**
     * List handed to the adapter; cleared on refresh before page 1 is fetched again.
     */
    private List<RelatedToMeEntity.EntityBean.CircleRelateListBean> entitys;
    private RelatedToMeAdapter adapter;

    /**
     * 1-based page number sent with each request. It is raised before a load-more request and
     * rolled back if that request fails.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful reply; it is 0 until the first one arrives.
     */
    private int totalPageSize;

    /**
     * Written by getStype and returned from it.
     */
    private String sType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_to_me);
        // Binding has to follow setContentView, since lookups search the window's decor view.
        unbinder = ButterKnife.bind(this);

        relatedInterface = RetrofitManager.getInstance().create(RelatedInterface.class);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvRelatedToMe.setLayoutManager(linearLayoutManager);

        entitys = new ArrayList<>();
        adapter = new RelatedToMeAdapter(R.layout.item_related_to_me, entitys);
        rvRelatedToMe.setAdapter(adapter);

        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPageSize 2 and currentPage 1, page 2 is requested; at
                // currentPage 2 the spinner is just closed.
                if (currentPage < totalPageSize) {
                    currentPage += 1;
                    getNetData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Old rows are cleared first so the new page 1 is not appended after them.
                entitys.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getNetData();
            }
        });
    }

    class RelatedToMeAdapter extends BaseQuickAdapter<RelatedToMeEntity.EntityBean.CircleRelateListBean, BaseViewHolder> {
        public RelatedToMeAdapter(int layoutResId, List<RelatedToMeEntity.EntityBean.CircleRelateListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RelatedToMeEntity.EntityBean.CircleRelateListBean item) {
            // The name row shows the display name, two spaces and the action label; e.g. type 3
            // appends 评论. The quoted words get an opening quote mark in front.
            helper.setText(R.id.tv_time, item.getAddTime())
                    .setText(R.id.tv_desplay_name, item.getDisplayName() + "  " + getStype(item.getType()))
                    .setText(R.id.tv_words, "“" + item.getWords())
                    .setText(R.id.tv_content, item.getContent());
        }
    }

    private interface RelatedInterface {
        /**
         * QueryMap sends userId, currentPage and pageSize as URL query parameters. The Object
         * reply is converted back to JSON in onNext.
         */
        @POST("webapp/circleRelate")
        Observable<Object> getRelatedData(@QueryMap HashMap<String, Integer> objectHashMap);
    }

    private void getNetData() {
        HashMap<String, Integer> objectHashMap = new HashMap<>();
        objectHashMap.put("userId", Constants.ID);
        objectHashMap.put("currentPage", currentPage);
        objectHashMap.put("pageSize", 10);
        // The request runs on the io scheduler, and the results are delivered on the main thread
        // for the view updates.
        netDataSubscription = relatedInterface.getRelatedData(objectHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: ===与我相关内容加载失败。。。" + e.toString());
                        // Only a failed load-more lowers currentPage, so the next pull asks for
                        // the same page again.
                        if (easylayout.isRefreshing()) {
                            easylayout.refreshComplete();
                        } else if (easylayout.isLoading()) {
                            easylayout.loadMoreComplete();
                            if (currentPage > 1) {
                                currentPage -= 1;
                            }
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (easylayout.isRefreshing()) {
                            easylayout.refreshComplete();
                        } else if (easylayout.isLoading()) {
                            easylayout.loadMoreComplete();
                        }
                        // The body arrives as generic Gson objects, so it is re-serialized to read
                        // success and to parse the typed entity.
                        String gson = new Gson().toJson(o);
                        Log.e("TAG", "onNext: " + gson);

                        try {
                            JSONObject jsonObject = new JSONObject(gson);
                            // A missing or non-boolean success throws JSONException, which is
                            // caught and printed, and no rows are added.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                paseData(gson);
                            } else {
                                // A reply with success false also undoes the page increment; on
                                // page 1 it stays at 1.
                                if (currentPage > 1) {
                                    currentPage -= 1;
                                }
                                Log.e("TAG", "onNext: " + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void paseData(String json) {
        Log.e("TAG", "paseData: =====" + json);
        RelatedToMeEntity relatedToMeEntity = new Gson().fromJson(json, RelatedToMeEntity.class);

        List<RelatedToMeEntity.EntityBean.CircleRelateListBean> circleRelateList = relatedToMeEntity.getEntity().getCircleRelateList();
        RelatedToMeEntity.EntityBean.PageBean page = relatedToMeEntity.getEntity().getPage();
        // Kept for the bound check in onLoadMore.
        totalPageSize = page.getTotalPageSize();
        // Load-more is turned off on the last page and turned back on otherwise.
        if (page.isLast()) {
            //没有数据了
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }

        // Whether the placeholder shows depends only on this reply's list.
        if (circleRelateList != null && circleRelateList.size() > 0) {
            llCourseNone.setVisibility(View.GONE);
        } else {
            llCourseNone.setVisibility(View.VISIBLE);
            ttCourseNone.setText("暂时没有与我相关哦~~");
        }

        // Pages are appended, so the list grows until a refresh clears it.
        adapter.addData(circleRelateList);
    }

    /**
     * The whole title row closes the screen when tapped.
     */
    @OnClick(R.id.rl_title)
    public void ontitleclick(View view) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before unbinding keeps a late reply away from the view fields that unbind
        // nulls.
        if (netDataSubscription != null) {
            netDataSubscription.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * type   1:点赞 2：取消点赞 3：评论 4：回复
     */
    public String getStype(int type) {
        // Maps the numeric action type to its label: 1 to 点赞, 2 to 取消点赞, 3 to 评论 and 4 to 回复.
        switch (type) {
            case 1:
                sType = "点赞";
                break;
            case 2:
                sType = "取消点赞";
                break;
            case 3:
                sType = "评论";
                break;
            case 4:
                sType = "回复";
                break;
        }
        return sType;
    }
}
