/*
 * Runs a 60-second countdown on a button, used for a resend-code control. A single shared instance
 * starts an RxJava interval: subscribing greys out and disables the button, each tick writes the
 * seconds left as its text, and completion restores the enabled style with a retry label.
 * Detaching the button from its window disposes the subscription, so no further ticks touch it.
 */
package dfcx.elearning.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import dfcx.elearning.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TimeCountUtil {
    private int count = 60;
    private TimeCountUtil(){}
    /**
     * The instance is created lazily by the holder class the first time this is called.
     */
    public static TimeCountUtil getTimeCountUtil(){
        return GetTimeCountUtil.instance;
    }
    public void observerTime(final Context context, final Button button) {
        // interval(0, 1, SECONDS) emits 0, 1, 2, … starting at once; take(count + 1) keeps 61
        // ticks (0 to 60), so the button shows 60 down to 0 before onComplete.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        // Disables and greys the button and registers a detach listener that
                        // disposes this subscription and removes itself.
                        if (!d.isDisposed()) {
                            button.setClickable(false);
                            button.setBackgroundResource(R.drawable.button_hui);
                            button.setTextColor(ContextCompat.getColor(context, R.color.color_99));
                            button.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                @Override
                                public void onViewAttachedToWindow(View v) {
                                }

                                @Override
                                public void onViewDetachedFromWindow(View v) {
                                    v.removeOnAttachStateChangeListener(this);
                                    d.dispose();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Seconds left is count minus the tick: tick 5 shows "55", the last tick
                        // 60 shows "0".
                        button.setText(count - aLong + "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "验证码有错误：" + e.getLocalizedMessage() + "");
                    }

                    @Override
                    public void onComplete() {
                        button.setText("重新获取");
                        button.setClickable(true);
                        button.setTextColor(ContextCompat.getColor(context, R.color.White));
                        button.setBackgroundResource(R.drawable.bt_validation);
                    }
                });
    }

    private static class GetTimeCountUtil {
        private static final TimeCountUtil instance = new TimeCountUtil();
    }
}
