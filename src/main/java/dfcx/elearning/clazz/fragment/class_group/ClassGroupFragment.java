/*
 * Lists a class's circle posts with pull-to-refresh and load-more, fetching pages of PAGE_SIZE
 * through a Retrofit service created in onViewCreated. Refresh resets currentPage to 1 and
 * replaces the list; load-more increments it only while it is below totalPage, and the new page is
 * appended. When a load fails or the server refuses it, currentPage steps back so the next attempt
 * asks for the same page. Likes go through a second endpoint, update the post bean in place and
 * redraw its row. onDestroyView cancels the list request and drops the refresh layout.
 */
package dfcx.elearning.clazz.fragment.class_group;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.clazz.activity.publishdetail.PublishDetailActivity;
import dfcx.elearning.clazz.adapter.ClassGroupAdapter;
import dfcx.elearning.clazz.entity.ClassGroupEntity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * "班级圈" page of a class: the class's circle posts, paged, pull to refresh; a post (or its
 * comment count) opens PublishDetailActivity, its like count likes it. Argument "classId" (int).
 */
public class ClassGroupFragment extends Fragment {
    /**
     * Posts per request, sent as the pageSize query value.
     */
    private static final int PAGE_SIZE = 10;

    private EasyRefreshLayout easylayout;
    private TextView tvNothing;
    private ClassGroupAdapter adapter;
    private ClassGroupInterface classGroupInterface;
    /**
     * Only the latest list request is kept; each getNetData call overwrites it, so onDestroyView
     * cancels just that one.
     */
    private Subscription subscription;
    private int classId;
    private int currentPage = 1;
    /**
     * Taken from the last successful page; it is 0 before any page arrives, so load-more only
     * stops the spinner until then.
     */
    private int totalPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class_group, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to 0, which is still sent as the classId.
        classId = getArguments() == null ? 0 : getArguments().getInt("classId", 0);
        classGroupInterface = RetrofitManager.getInstance().create(ClassGroupInterface.class);

        easylayout = view.findViewById(R.id.easylayout);
        tvNothing = view.findViewById(R.id.tv_nothing);
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassGroupAdapter(R.layout.item_class_group, false);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                openDetail(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // The comment count opens the detail like a row tap, the support count sends a
                // like, and other child views do nothing.
                if (v.getId() == R.id.tv_comment_num) {
                    openDetail(position);
                } else if (v.getId() == R.id.tv_support_num) {
                    like(position);
                }
            }
        });
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and currentPage 3 there are no more pages, so only the
                // spinner is stopped.
                if (currentPage < totalPage) {
                    currentPage++;
                    getNetData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh always restarts at page 1, which makes showData replace the list instead
                // of appending.
                currentPage = 1;
                getNetData();
            }
        });
        getNetData();
    }

    private void openDetail(int position) {
        // BaseQuickAdapter.getItem returns null for a position outside the data, so a stale
        // position is ignored.
        ClassGroupEntity.EntityBean.CircleListBean item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        Intent intent = new Intent(getContext(), PublishDetailActivity.class);
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }

    /** Likes the post, or takes the like back, as the post's detail does; shows the new count. */
    private void like(final int position) {
        final ClassGroupEntity.EntityBean.CircleListBean item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Constants.ID is sent as the user and 5 as the type, both as given.
        classGroupInterface.addLike(item.getId(), Constants.ID, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "班级圈点赞 onError: " + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // Local state changes only when the server reports success; the
                            // message is shown either way.
                            if (object.getBoolean("success")) {
                                // Toggle example: a liked post with isAddLike 1 and likeNum 8
                                // becomes unliked with 7, and an unliked post becomes liked with
                                // one more.
                                boolean liked = item.getIsAddLike() > 0;
                                item.setIsAddLike(liked ? 0 : 1);
                                item.setLikeNum(item.getLikeNum() + (liked ? -1 : 1));
                                // Only this row is rebound, since its bean was changed in place.
                                adapter.notifyItemChanged(position);
                            }
                            ToastUtil.showShort(object.getString("message"));
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getNetData() {
        // Each call replaces the stored subscription, and the page requested is whatever
        // currentPage holds at call time.
        subscription = classGroupInterface.getNetData(classId, currentPage, PAGE_SIZE, Constants.ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClassGroupEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "班级圈 onError: " + e.toString());
                        // Undoes a load-more increment so the same page is requested again; page 1
                        // never drops to 0.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        finishLoading();
                    }

                    @Override
                    public void onNext(ClassGroupEntity classGroupEntity) {
                        // The spinner stops before the data is applied, so it stops even when
                        // showData returns early.
                        finishLoading();
                        showData(classGroupEntity);
                    }
                });
    }

    private void showData(ClassGroupEntity classGroupEntity) {
        if (classGroupEntity == null) {
            return;
        }
        if (!classGroupEntity.isSuccess() || classGroupEntity.getEntity() == null) {
            // Same rollback as onError, so a page the server refused is retried on the next
            // load-more.
            if (currentPage > 1) {
                currentPage--;
            }
            ToastUtil.showShort(classGroupEntity.getMessage());
            return;
        }
        ClassGroupEntity.EntityBean.PageBean page = classGroupEntity.getEntity().getPage();
        if (page != null) {
            totalPage = page.getTotalPageSize();
            // last decides whether load-more stays on; totalPage is kept for the check in
            // onLoadMore.
            easylayout.setLoadMoreModel(page.isLast() ? LoadModel.NONE : LoadModel.COMMON_MODEL);
        }
        // Page 1 replaces the list, even when the list is null; later pages append only when a
        // list came back.
        if (currentPage == 1) {
            adapter.setNewData(classGroupEntity.getEntity().getCircleList());
        } else if (classGroupEntity.getEntity().getCircleList() != null) {
            adapter.addData(classGroupEntity.getEntity().getCircleList());
        }
        // The empty-state text shows whenever the adapter holds no posts after this page.
        tvNothing.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void finishLoading() {
        // Null once the view is destroyed; a late reply then skips this step.
        if (easylayout == null) {
            return;
        }
        // Only the running action is completed, checking refresh first and then load-more.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Dropped so that finishLoading can tell the view is gone.
        easylayout = null;
    }

    /**
     * Retrofit service built from RetrofitManager's shared instance; the leading slash makes each
     * path relative to the host root.
     */
    private interface ClassGroupInterface {
        /**
         * Posts of one class's circle; selectUserId is the viewer, for the "liked" flag.
         */
        @GET("/webapp/circleList")
        Observable<ClassGroupEntity> getNetData(@Query("classId") int classId,
                                                @Query("currentPage") int currentPage,
                                                @Query("pageSize") int pageSize,
                                                @Query("selectUserId") int selectUserId);

        //增加点赞数
        @GET("/webapp/addPraiseCount")
        Observable<ResponseBody> addLike(@Query("targetId") int targetId,
                                         @Query("userId") int userId,
                                         @Query("type") int type);
    }
}
