/*
 * Configures PopupWindows and dims the host Activity while one is open. popupWindow and
 * MainpopupWindow differ only in animation style. Each dims the Activity's window to alpha 0.5 and
 * installs a dismiss listener that restores it to 1. The Context passed to them must therefore be
 * an Activity. Dp2Dx converts dp to pixels with the display density.
 */
package dfcx.elearning.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.PopupWindow;

import dfcx.elearning.R;

/**
 * popuwindow底部工具类
 */

public class PopupWindowUtils {
    public void popupWindow(final Context context, PopupWindow popupWindow, boolean bool) {//自定义出现位置pop
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Decides whether a touch outside the popup dismisses it.
        popupWindow.setOutsideTouchable(bool);
        //设置出现动画
        popupWindow.setAnimationStyle(R.style.select_anim);
        //添加pop窗口关闭事件
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The cast fails with ClassCastException if context is not an Activity; dimming happens
        // here, before the popup is actually shown by the caller.
        backgroundAlpha((Activity) context, (float) 0.5);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity on every dismissal, including outside touches and back
                // presses.
                backgroundAlpha((Activity) context, (float) 1);
            }
        });
    }

    public void MainpopupWindow(final Context context, PopupWindow popupWindow, boolean bool) {//自定义出现位置pop
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(bool);
        //设置出现动画
        popupWindow.setAnimationStyle(R.style.main_popu);
        //添加pop窗口关闭事件
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Same dim and restore pairing as popupWindow, with the main_popu animation style.
        backgroundAlpha((Activity) context, (float) 0.5);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, (float) 1);
            }
        });
    }

    /**
     * Sets alpha on the whole Activity window, so every view behind the popup fades;
     * FLAG_DIM_BEHIND is added on each call.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {//添加黑色半透明背景
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Transparent background, dialog animation and focusable, so the popup takes key events such
     * as back.
     */
    public void menuPopupWindow(PopupWindow popupWindow, boolean bool) {//自定义出现位置pop
        //设置点击pop外边pop消失
        popupWindow.setOutsideTouchable(bool);
        //popupWindow设置出现动画
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // 背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //获取焦点
        popupWindow.setFocusable(true);
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to nearest: 10dp at density 1.5 gives 15.5,
     * which becomes 15; 3dp at density 1.5 gives 5.0, which becomes 5.
     */
    public int Dp2Dx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);

    }
}
