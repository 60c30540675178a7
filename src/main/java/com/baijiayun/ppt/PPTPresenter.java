/*
 * Builds the slide pager for a PPTView and keeps it in step with the caller's page, touch and edit
 * settings. init creates a PPTViewPager and a PPTPageAdapter and wires a page listener that copies
 * each selected page back into the presenter, the pager and the view. Most setters forward to the
 * adapter only when it exists, so they do nothing before init or after destroy. The page index
 * lives both here and in the pager's own currentPageIndex. setMaxPage copies the limit into
 * pager.pageLimit, where the touch filter uses it to stop forward swipes past that page.
 */
package com.baijiayun.ppt;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiayun.photoview.OnDoubleTapListener;
import com.baijiayun.photoview.OnViewTapListener;

import java.util.List;

class PPTPresenter {
    private Context context;
    private PPTViewPager pager;
    private PPTPageAdapter adapter;
    private List<LPDocListViewModel.DocModel> docList;
    private PPTView pptView;
    private OnViewTapListener onViewTapListener;
    private OnDoubleTapListener onDoubleTapListener;
    private boolean isEditable = false;
    private boolean flipEnable = true;
    private boolean touchAble = true;
    private LPConstants.LPPPTShowWay showWay;
    private int currentPageIndex = 0;
    /**
     * Integer.MAX_VALUE means there is no page limit until setMaxPage is called.
     */
    private int maxPage = Integer.MAX_VALUE;
    private float pageScale = 0.0f;

    PPTPresenter(PPTView pptView) {
        context = pptView.getContext();
        this.pptView = pptView;
    }

    void init() {
        // The adapter is set before the listener is added, so the listener only sees pages the
        // adapter supplies.
        pager = new PPTViewPager(context);//PPTPagerView
        adapter = new PPTPageAdapter(pptView);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 限制翻页不超过最大页
            if (position == maxPage - 1 && currentPageIndex == maxPage && pager.mState == ViewPager.SCROLL_STATE_SETTLING && positionOffset != 0) {
                // While settling back between maxPage-1 and maxPage, this snaps the scroll to the
                // start of page maxPage: with a width of 1000 and an offset of 300 px it scrolls
                // 700 px forward.
                pager.scrollByOffset(pptView.getWidth() - positionOffsetPixels);
            }
                if (position == maxPage) {
                    // Any drift from page maxPage toward the next page is scrolled back by the
                    // same pixels, so page maxPage stays pinned.
                    pager.scrollByOffset(-positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;
                pptView.onPageSelected(currentPageIndex);
                // The pager's own copy drives its touch filter, so it must change together with
                // the presenter's index.
                pager.currentPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Stores the state so onPageScrolled can test for SETTLING.
                pager.mState = state;
            }
        });
    }

    public View getView() {
        return pager;
    }

    void destroy() {
        pager = null;
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }

    void changePPTCanvasMode() {
        pptView.isEditable = !pptView.isEditable;
        updateEditMode();
    }

    /**
     * Edit mode makes shapes touchable and locks the pager, so drawing gestures do not flip pages.
     */
    void updateEditMode() {
        if (pptView.isEditable) {
            if (adapter != null) {
                adapter.setShapeTouchable(true);
                pager.setLocked(true);
            }
        } else {
            if (adapter != null) {
                adapter.setShapeTouchable(false);
                pager.setLocked(false);
            }
        }
    }

    void setDocList(List<LPDocListViewModel.DocModel> docList) {
        this.docList = docList;
        if (adapter != null) {
            adapter.setDocList(docList);
            // Re-selects the remembered page once the adapter holds the new list.
            selectPage(currentPageIndex);
        }
    }

    int getCurrentPageIndex() {
        return currentPageIndex;
    }

    void setCurrentPageIndex(int currentPageIndex) {
        // Needs setDocList first, because docList is read here; an index past the end is ignored.
        // Shapes are requested only when the index really changes.
        if (currentPageIndex >= docList.size()) return;
        if (pager != null)
            pager.setCurrentItem(currentPageIndex);
        if (currentPageIndex != this.currentPageIndex)
            adapter.requestPageAllShapes(currentPageIndex);
        this.currentPageIndex = currentPageIndex;
    }

    void setPPTShowWay(LPConstants.LPPPTShowWay showWay) {
        // Repeating the same show way returns early, so the adapter is not reapplied.
        if (showWay == this.showWay) return;
        this.showWay = showWay;
        adapter.setPPTShowWay(showWay);
    }

    LPConstants.LPPPTShowWay getShowWay() {
        return showWay;
    }

    void setFlipEnable(boolean flipEnable) {
        this.flipEnable = flipEnable;
        if (adapter != null) {
            adapter.setFlipEnable(flipEnable);
        }
    }

    void changeTouchAble(boolean enable) {
        if (null != adapter) {
            adapter.setTouchAble(enable);
            adapter.setShapeTouchable(enable);
            // A locked pager returns false from both touch hooks, so swipes stop reaching it.
            pager.setLocked(enable);
        }
    }

    void selectPage(int pageIndex) {
        // An index of 0 is treated as unset and takes pageIndex before the range check. From 0,
        // selectPage(3) sets the index to 3 here, so the check below sees no change and asks for
        // no shapes; selectPage(0) from 0 does ask.
        if (currentPageIndex == 0) {
            currentPageIndex = pageIndex;
            if (pager != null) {
                pager.currentPageIndex = pageIndex;
            }
        }
        if (pageIndex >= docList.size()) return;
        if (pager != null)
            pager.setCurrentItem(pageIndex);
        if (currentPageIndex != pageIndex || currentPageIndex == 0)
            adapter.requestPageAllShapes(pageIndex);
        currentPageIndex = pageIndex;
    }

    void setMaxPage(int max) {
        maxPage = max;
        if (pager != null) {
            // Call this after init; until then the pager's pageLimit stays 0, which sends every
            // touch through its restricted branch.
            pager.pageLimit = max;
        }
    }

    void eraseAllShapes() {
        if (currentPageIndex < docList.size() && docList.get(currentPageIndex) != null) {
            // Erases by the docId and index of the entry at the current page.
            adapter.getShapeVM().eraseAllShape(docList.get(currentPageIndex).docId, docList.get(currentPageIndex).index);
        }
    }


    void setOnViewTapListener(OnViewTapListener onViewTapListener) {
        this.onViewTapListener = onViewTapListener;
        if (adapter != null) {
            adapter.setOnViewTapListener(onViewTapListener);
        }
    }

    void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
        this.onDoubleTapListener = onDoubleTapListener;
        if (adapter != null) {
            adapter.setOnDoubleTapListener(onDoubleTapListener);
        }
    }

    void setDoubleTapScaleEnable(boolean enable) {
        if (adapter != null) {
            adapter.setDoubleTapScaleEnable(enable);
        }
    }

    public void setPicHost(String defaultPicHost, List<String> backupPicHosts) {
        if (adapter != null) {
            adapter.setDefaultPicHost(defaultPicHost);
            // Hosts are not stored here, so they are lost if set before init.
            adapter.setBackupPicHost(backupPicHosts);
        }
    }

    void onPageSelected(int position) {

    }

    /**
     * A ViewPager that can be locked. Once its page reaches pageLimit, it swallows gestures moving
     * toward the next page.
     */
    static class PPTViewPager extends ViewPager {
        private boolean locked = false;
        private int currentPageIndex = 0;//记录当前的页面数
        private int pageLimit = 0;
        public boolean dragEnabled = true;

        public PPTViewPager(Context context) {
            super(context);
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public void scrollByOffset(int offset) {
            scrollBy(offset, 0);
        }

        /**
         * Raw X at ACTION_DOWN, the baseline for judging swipe direction at the limit.
         */
        private float downX;
        /**
         * Written by the presenter's page listener.
         */
        private int mState;

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (currentPageIndex < pageLimit) {
                // Below the limit, the pager works normally unless it is locked.
                return !locked && super.onTouchEvent(event);
            } else {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getRawX();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // At the limit, a move or release whose raw X is not right of the down point
                    // is consumed without reaching ViewPager. A finger going from 500 to 420 gives
                    // -80, so it is blocked, and so is a plain tap with 0.
                    if (event.getRawX() - downX <= 0) return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (event.getRawX() - downX <= 0) return true;
                }
                return !locked && super.onTouchEvent(event);
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            try {
                if (currentPageIndex < pageLimit) {
                    return !locked && super.onInterceptTouchEvent(ev);
                }
                // At the limit, the event goes through the filter to update downX, but false is
                // returned so child views still receive it.
                onTouchEvent(ev);
                return false;
            } catch (IllegalArgumentException exception) {
                // An IllegalArgumentException during interception is handled as not intercepting.
                return false;
            }
        }
    }
}
