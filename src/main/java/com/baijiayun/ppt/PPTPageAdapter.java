/*
 * Supplies a ViewPager with one plain page per document entry: each page is a white TextView
 * showing the document id and the page number counted from one. Each page's touch listener feeds a
 * GestureDetector, which sends confirmed single taps to the tap listener (with the owning PPTView
 * as the view) and double taps to the double-tap listener. The touch, shape and double-tap flags
 * and both listeners are read when a touch arrives, so changing them later also affects pages
 * already on screen. Because getItemPosition always answers POSITION_NONE, setDocList makes the
 * pager rebuild every page.
 */
package com.baijiayun.ppt;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiayun.photoview.OnDoubleTapListener;
import com.baijiayun.photoview.OnViewTapListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page view per document page. The page pictures and the shapes drawn on them come from the
 * live room (not part of this app), so a page shows its document id and page number; taps and
 * double taps go to the listeners while touch is enabled.
 */
public class PPTPageAdapter extends PagerAdapter {

    private final PPTView pptView;
    /**
     * Never null: setDocList swaps null for an empty list and destroy resets it to an empty list,
     * so getCount gives 0 instead of failing.
     */
    private List<LPDocListViewModel.DocModel> docList = new ArrayList<>();
    private final ShapeVM shapeVM = new ShapeVM();
    private OnViewTapListener onViewTapListener;
    private OnDoubleTapListener onDoubleTapListener;
    private LPConstants.LPPPTShowWay showWay;
    /**
     * When false, each page's touch listener returns false at once, so the detector sees nothing
     * and the pager keeps the touches.
     */
    private boolean touchAble = true;
    private boolean shapeTouchable;
    private boolean flipEnable = true;
    private boolean doubleTapScaleEnable = true;
    private String defaultPicHost;
    private List<String> backupPicHosts = new ArrayList<>();

    public PPTPageAdapter(PPTView pptView) {
        this.pptView = pptView;
    }

    public void setDocList(List<LPDocListViewModel.DocModel> docList) {
        this.docList = docList == null ? new ArrayList<LPDocListViewModel.DocModel>() : docList;
        // Pages show the new entries here only because getItemPosition answers POSITION_NONE; the
        // pager would otherwise keep the existing page views.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return docList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so the match is by
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        page.setTextColor(Color.DKGRAY);
        // The position comes from the pager and is below getCount; the entry itself may be null,
        // which gives a blank page.
        LPDocListViewModel.DocModel doc = docList.get(position);
        // index counts from zero, so an entry with index 0 is shown as page 1 under its docId.
        page.setText(doc == null ? "" : "课件 " + doc.docId + "\n第 " + (doc.index + 1) + " 页");
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Answering true to the down event is what lets the detector go on to report the
                // taps of this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Runs only after the double-tap timeout passes with no second tap, so a double
                // tap never also fires a single tap.
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(pptView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap counts as handled only when scaling is enabled, a listener is set
                // and that listener returns true.
                return doubleTapScaleEnable && onDoubleTapListener != null && onDoubleTapListener.onDoubleTap(e);
            }
        });
        page.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While drawing (shapes touchable) the page keeps its touches from the pager.
                return touchAble && (detector.onTouchEvent(event) || shapeTouchable);
            }
        });
        // The page is added to the container before it is returned, and destroyItem removes the
        // same view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone after a data change, so notifyDataSetChanged destroys and
        // re-creates all pages instead of matching old ones.
        return POSITION_NONE;
    }

    /**
     * The shapes of a page are kept by the live room; there are none to load here.
     */
    public void requestPageAllShapes(int pageIndex) {
    }

    public ShapeVM getShapeVM() {
        return shapeVM;
    }

    public void setShapeTouchable(boolean shapeTouchable) {
        this.shapeTouchable = shapeTouchable;
    }

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    public void setFlipEnable(boolean flipEnable) {
        this.flipEnable = flipEnable;
    }

    public void setDoubleTapScaleEnable(boolean enable) {
        this.doubleTapScaleEnable = enable;
    }

    public void setPPTShowWay(LPConstants.LPPPTShowWay showWay) {
        this.showWay = showWay;
    }

    /**
     * Read at tap time, so a listener set after pages exist still gets their taps; null silences
     * single taps.
     */
    public void setOnViewTapListener(OnViewTapListener onViewTapListener) {
        this.onViewTapListener = onViewTapListener;
    }

    public void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
        this.onDoubleTapListener = onDoubleTapListener;
    }

    public void setDefaultPicHost(String defaultPicHost) {
        this.defaultPicHost = defaultPicHost;
    }

    public void setBackupPicHost(List<String> backupPicHosts) {
        this.backupPicHosts = backupPicHosts == null ? new ArrayList<String>() : backupPicHosts;
    }

    /**
     * Drops both listeners so pages still on screen stop forwarding taps, and empties the list
     * without notifying the pager.
     */
    public void destroy() {
        onViewTapListener = null;
        onDoubleTapListener = null;
        docList = new ArrayList<>();
    }

    /**
     * The shapes drawn on the pages. Drawing happens in the live room, so erasing has nothing
     * local to clear.
     */
    public static class ShapeVM {
        public void eraseAllShape(String docId, int pageIndex) {
        }
    }
}
