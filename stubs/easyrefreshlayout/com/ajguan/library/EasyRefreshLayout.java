/*
 * Lays every child over the padded area at full size. The first child is the content: a pull
 * slides it down by half the finger travel, and the first RecyclerView found under it is watched
 * for scrolls to its end. The library's EasyRefreshLayout draws a refresh header above the content
 * and a load-more footer below it. This stub draws neither, so a running refresh or load shows
 * nothing on screen.
 */
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EasyRefreshLayout (not served by any registry): a layout that fills itself with
 * its content child (usually a RecyclerView).
 * <p>
 * Pull to refresh: a touch that moves down more than {@link #PULL_TO_REFRESH_DP} dp while the
 * content cannot scroll up calls onRefreshing() once on release; isRefreshing() stays true until
 * refreshComplete(). Load more: in COMMON_MODEL (the default), when the content RecyclerView shows
 * its last item after a scroll or a layout that changed the visible rows, and neither a load nor a
 * refresh is running, onLoadMore() is called once; isLoading() stays true until loadMoreComplete()
 * or closeLoadView(). NONE never loads more.
 */
public class EasyRefreshLayout extends ViewGroup {

    /** Finger travel (dp) that starts a refresh. */
    public static final int PULL_TO_REFRESH_DP = 64;

    public interface OnRefreshListener {
        void onRefreshing();
    }

    public interface LoadMoreEvent {
        void onLoadMore();
    }

    public interface EasyEvent extends OnRefreshListener, LoadMoreEvent {
    }

    private final List<EasyEvent> events = new ArrayList<>();
    private LoadModel loadMoreModel = LoadModel.COMMON_MODEL;
    private boolean enablePullToRefresh = true;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final float refreshDistance;
    private float downY;
    private boolean dragging;
    private float pullDistance;

    private RecyclerView watchedList;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkLoadMore();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkLoadMore();
            }
        }
    };

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = PULL_TO_REFRESH_DP * context.getResources().getDisplayMetrics().density;
    }

    // ---- API ----

    public void addEasyEvent(EasyEvent event) {
        if (event != null && !events.contains(event)) {
            events.add(event);
        }
    }

    public void setEnablePullToRefresh(boolean enable) {
        this.enablePullToRefresh = enable;
    }

    public void setLoadMoreModel(LoadModel model) {
        this.loadMoreModel = model == null ? LoadModel.NONE : model;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void refreshComplete() {
        refreshing = false;
        resetPull();
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void closeLoadView() {
        loading = false;
    }

    // ---- refresh ----

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        for (EasyEvent event : new ArrayList<>(events)) {
            event.onRefreshing();
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canContentScrollUp() {
        View content = content();
        if (content == null) {
            return false;
        }
        return content.canScrollVertically(-1)
                || (watchedList != null && watchedList != content && watchedList.canScrollVertically(-1));
    }

    private boolean canPull() {
        return isEnabled() && enablePullToRefresh && !refreshing && !events.isEmpty();
    }

    private void resetPull() {
        dragging = false;
        pullDistance = 0;
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && !canContentScrollUp()) {
                    dragging = true;
                    pullDistance = ev.getY() - downY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull() && !dragging) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && dy > touchSlop && !canContentScrollUp()) {
                    dragging = true;
                }
                if (dragging) {
                    pullDistance = Math.max(0, dy);
                    View content = content();
                    if (content != null) {
                        // The only visible pull feedback. A 200 px pull moves the content 100 px,
                        // and resetPull puts it back to 0 on release or cancel, even when a
                        // refresh starts.
                        content.setTranslationY(pullDistance / 2);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean refresh = dragging
                        && Math.max(pullDistance, ev.getY() - downY) >= refreshDistance;
                resetPull();
                if (refresh) {
                    startRefresh();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetPull();
                return true;
            default:
                return true;
        }
    }

    // ---- load more ----

    private void checkLoadMore() {
        if (loadMoreModel != LoadModel.COMMON_MODEL || loading || refreshing || events.isEmpty()
                || watchedList == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = watchedList.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || watchedList.getChildCount() == 0) {
            return;
        }
        if (!isLastItemVisible(watchedList, adapter.getItemCount())) {
            return;
        }
        loading = true;
        for (EasyEvent event : new ArrayList<>(events)) {
            event.onLoadMore();
        }
    }

    private static boolean isLastItemVisible(RecyclerView list, int itemCount) {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            return last != RecyclerView.NO_POSITION && last >= itemCount - 1;
        }
        return !list.canScrollVertically(1);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void watchContent() {
        RecyclerView list = findList(content());
        if (list == watchedList) {
            return;
        }
        if (watchedList != null) {
            watchedList.removeOnScrollListener(scrollListener);
        }
        watchedList = list;
        if (list != null) {
            list.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchContent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        watchContent();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        watchContent();
    }

    // ---- measure and layout: every child fills the layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean widthFree = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        boolean heightFree = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int childWidthSpec = widthFree ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
        int childHeightSpec = heightFree ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalPadding), MeasureSpec.EXACTLY);
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(widthFree ? maxWidth + horizontalPadding : width,
                heightFree ? maxHeight + verticalPadding : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
