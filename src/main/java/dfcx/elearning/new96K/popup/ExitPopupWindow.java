/*
 * Builds a focusable popup from popup_exit and sets its tip text. Cancel dismisses it; confirm
 * passes control to the listener given through setConfirmExitRoomListener, or dismisses when no
 * listener is set. Callers construct it, optionally set the listener, then call show with any view
 * of the host window.
 */
package dfcx.elearning.new96K.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import dfcx.elearning.R;

/**
 * 退出确认弹窗：显示提示语，取消关闭弹窗，确定回调 ConfirmExitRoomListener（由调用方关闭页面）。
 * 宽或高传 0 时按内容大小。
 */
public class ExitPopupWindow extends PopupWindow {
    private ConfirmExitRoomListener confirmExitRoomListener;

    public ExitPopupWindow(Activity activity, int width, int height, String tip) {
        // A width of 600 stays 600 px, while 0 or a negative width becomes WRAP_CONTENT; the final
        // true makes the popup focusable, so it takes key input such as the back key.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_exit, null),
                width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        ((TextView) contentView.findViewById(R.id.tv_exit_tip)).setText(tip);
        contentView.findViewById(R.id.tv_exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_exit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set the popup is not dismissed here; the listener must close it
                // or the page.
                if (confirmExitRoomListener != null) {
                    confirmExitRoomListener.onConfirmExitRoom();
                } else {
                    dismiss();
                }
            }
        });
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platforms; colour 0 is fully transparent, so the layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public void setConfirmExitRoomListener(ConfirmExitRoomListener confirmExitRoomListener) {
        this.confirmExitRoomListener = confirmExitRoomListener;
    }

    /**
     * 在 anchor 所在窗口的正中显示
     */
    public void show(View anchor) {
        // Repeated calls while the popup is open do nothing.
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    public interface ConfirmExitRoomListener {
        void onConfirmExitRoom();
    }
}
