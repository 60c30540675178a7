/*
 * Shows the user's certificates as a two-column grid of images, fetched ten per page from the
 * webapp/myCertificate endpoint. onCreate binds the views, builds the service and adapter,
 * requests page 1 and then registers the pull-to-refresh and load-more handlers. Every request
 * goes through getNetData. Its subscriber closes whichever indicator is active, checks the success
 * flag, and hands the JSON to paseData, which appends the page and records the page count. The
 * currentPage and totalPageSize fields are shared by these callbacks and decide whether another
 * page may be requested.
 */
package dfcx.elearning.clazz.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.clazz.entity.MyCredentialEntity;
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
 * 我的证书
 */
public class MyCredentialActivity extends AppCompatActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_me_credential)
    RecyclerView rv;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView tvCourseNone;
    /**
     * Released in onDestroy, after which every bound view field is null.
     */
    private Unbinder unbinder;
    private CredentialInterface credentialInterface;
    /**
     * Holds only the most recent request, which is the one onDestroy cancels.
     */
    private Subscription netDataSubscription;

    /**
     * List handed to the adapter; a refresh clears it before page 1 is fetched again.
     */
    private List<MyCredentialEntity.EntityBean.CertificateApplyDtosBean> entitys;
    private MyCredentialAdapter adapter;

    /**
     * 1-based page number sent with each request. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response. It stays 0 until then, so a load-more before
     * the first reply only closes the indicator.
     */
    private int totalPageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credential);
        // Binding must come after setContentView, because the views are looked up by id under the
        // window's decor view.
        unbinder = ButterKnife.bind(this);

        credentialInterface = RetrofitManager.getInstance().create(CredentialInterface.class);

        // Two certificates per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(gridLayoutManager);

        entitys = new ArrayList<>();
        adapter = new MyCredentialAdapter(R.layout.my_credential_item, entitys);
        rv.setAdapter(adapter);

        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPageSize 3 and currentPage 2, page 3 is requested; at
                // currentPage 3 nothing is fetched and the spinner is simply closed.
                if (currentPage < totalPageSize) {
                    currentPage += 1;
                    getNetData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Old items are cleared first so the fresh page 1 is appended to an empty list
                // rather than after stale rows.
                entitys.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getNetData();
            }
        });
    }

    /**
     * 我的证书
     */
    private interface CredentialInterface {
        /**
         * QueryMap puts userId, currentPage and pageSize in the URL query string. The reply is
         * typed as Object and is turned back into JSON in onNext.
         */
        @POST("webapp/myCertificate")
        Observable<Object> getCredentialData(@QueryMap HashMap<String, Integer> userId);
    }

    @OnClick(R.id.tv_title)
    public void click(View view) {
        // Only the title id is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
        }
    }


    private void getNetData() {
        HashMap<String, Integer> objectHashMap = new HashMap<>();
        objectHashMap.put("userId", Constants.ID);
        objectHashMap.put("currentPage", currentPage);
        objectHashMap.put("pageSize", 10);
        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // views may be touched.
        netDataSubscription = credentialInterface.getCredentialData(objectHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: ===我的证书数据加载失败" + e.toString());
                        // Only a failed load-more rolls the page back, so the next pull retries
                        // the same page; e.g. a failed page 3 request resets currentPage to 2.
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
                        // Gson delivered the body as generic maps, so it is serialized back to a
                        // string to read the success flag and to parse the typed entity.
                        String gson = new Gson().toJson(o);
                        Log.e("TAG", "onNext: " + gson);

                        try {
                            JSONObject jsonObject = new JSONObject(gson);
                            // getBoolean throws JSONException when success is absent or not a
                            // boolean. The catch below then prints it and nothing is added.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                paseData(gson);
                            } else {
                                // A reply with success false also undoes the page increment; on a
                                // refresh currentPage is already 1 and stays 1.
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
        MyCredentialEntity myCredentialEntity = new Gson().fromJson(json, MyCredentialEntity.class);
        List<MyCredentialEntity.EntityBean.CertificateApplyDtosBean> certificateApplyDtos = myCredentialEntity.getEntity().getCertificateApplyDtos();
        MyCredentialEntity.EntityBean.PageBean page = myCredentialEntity.getEntity().getPage();
        // Read by onLoadMore to decide whether a further page exists.
        totalPageSize = page.getTotalPageSize();
        // On the last page, load-more is switched off so pulling up shows no spinner; otherwise it
        // is re-enabled, e.g. after a refresh.
        if (page.isLast()) {
            //没有数据了
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }

        // The placeholder's visibility is decided from the list in this response alone.
        if (certificateApplyDtos != null && certificateApplyDtos.size() > 0) {
            llCourseNone.setVisibility(View.GONE);
        } else {
            llCourseNone.setVisibility(View.VISIBLE);
            tvCourseNone.setText("暂时没有证书哦~~");
        }

        // Items are appended rather than replaced, so pages accumulate until a refresh clears the
        // list.
        adapter.addData(certificateApplyDtos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending request is cancelled before unbinding, so a late callback cannot reach view
        // fields that unbind has set to null.
        if (netDataSubscription != null) {
            netDataSubscription.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    class MyCredentialAdapter extends BaseQuickAdapter<MyCredentialEntity.EntityBean.CertificateApplyDtosBean, BaseViewHolder> {
        public MyCredentialAdapter(int layoutResId, List<MyCredentialEntity.EntityBean.CertificateApplyDtosBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCredentialEntity.EntityBean.CertificateApplyDtosBean item) {
            ImageView ivCredential = helper.getView(R.id.iv_credential);
            // The image address is a fixed base followed by the item's relative imgUrl.
            Glide.with((Context) mContext).load("https://elearning.example/edu/" + item.getImgUrl()).into(ivCredential);
        }
    }
}
