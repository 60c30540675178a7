/*
 * Each instance hooks a global layout listener onto the activity's decor view. On every layout it
 * measures the visible window frame and compares it with a stored baseline. A drop of more than
 * 200 px reports the keyboard as shown, and a rise of more than 200 px reports it as hidden. The
 * baseline changes only on such a jump, so smaller layout changes are always measured against the
 * same height.
 */
package dfcx.elearning.test.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示/隐藏监听：比较窗口可见区域高度的变化，变化超过 200px 视为键盘弹出或收起，
 * 回调参数为键盘高度。
 */
public class SoftKeyBoardListener {
    private static final int THRESHOLD = 200;

    private final View rootView;
    // 上一次的可见高度，0 表示还没量过
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records the baseline and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: baseline 1800 and visible 1000 give keyBoardShow(800), and the baseline
                // becomes 1000. A later 1800 then gives keyBoardHide(800).
                if (rootViewVisibleHeight - visibleHeight > THRESHOLD) {
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > THRESHOLD) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Each call builds a new instance, so calling this twice for one activity registers two
        // layout listeners.
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
