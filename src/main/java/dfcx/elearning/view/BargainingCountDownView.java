/*
 * Shows an hours, minutes and seconds countdown in three text views, driven by a CountDownTimer.
 * setCountDown with three values sets the starting text and builds a one-second timer, and start
 * runs it. pause stores the shown text so that resuming can build a new timer from it. Each tick
 * rewrites the seconds, but rewrites minutes and hours only as they roll over, and an optional
 * listener can supply the text for each unit. When time runs out, an EventBus MessageEvent is
 * posted.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import dfcx.elearning.R;
import dfcx.elearning.utils.EventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

//带边框的倒计时
public class BargainingCountDownView extends LinearLayout{
	/** 倒计时的文本显示 **/
	private TextView tv_hour, tv_min, tv_sec,tv_divider1,tv_divider2;

	/**
	 * Set by start and pause(false); cleared by pause(true), cancel and setCountDown. It stops
	 * start from launching a second run of the same timer.
	 */
	private Boolean isStarted = false;

	/**
	 * Text saved by pause(true) and getCountDown, which pause(false) parses back into numbers.
	 */
	private String hour, min, sec;
	
	private OnTimeChangeListener onTimeChangeListener;

	private MyCount mc;

	public BargainingCountDownView(Context context) {
		super(context);
	}

	public BargainingCountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only this constructor inflates the layout, so only it sets the text views that the other
		// methods write to.
		mInflater.inflate(R.layout.bargainingcountdown, BargainingCountDownView.this);
		tv_hour = (TextView) findViewById(R.id.tv_hour);
		tv_min = (TextView) findViewById(R.id.tv_min);
		tv_sec = (TextView) findViewById(R.id.tv_sec);
		tv_divider1 = (TextView) findViewById(R.id.tv_divider1);
		tv_divider2 = (TextView) findViewById(R.id.tv_divider2);
	}

	public BargainingCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
		this.onTimeChangeListener = onTimeChangeListener;
	}

	public void setCountDown(long millisInFuture, long countDownInterval) {
		// This overload creates a timer only when none exists, and it does not start it.
		if (mc == null) {
			mc = new MyCount(millisInFuture, countDownInterval);
		}
	}

	public void setCountDown(long hour, long min, long sec) {
		if (hour <= 9) {
			tv_hour.setText("0" + hour);
		} else {
			tv_hour.setText(hour + "");
		}
		if (min <= 9) {
			tv_min.setText("0" + min);
		} else {
			tv_min.setText(min + "");
		}
		if (sec <= 9) {
			tv_sec.setText("0" + sec);
		} else {
			tv_sec.setText(sec + "");
		}
		// Cancels any earlier timer so two timers never tick into the same views.
		if (mc != null) {
			mc.cancel();
			isStarted = false;
		}
		// Example: 1 h, 2 min and 5 s give 3600000 + 120000 + 5000 = 3725000 ms, counted down in
		// 1000 ms steps.
		mc = new MyCount(hour * 60 * 60 * 1000 + min * 60 * 1000 + sec * 1000, 1000);
	}

	public void start() {
		if (!isStarted) {
			isStarted = true;
			mc.start();
		}
	}
	
	public void pause(boolean pause){
		if (pause) {
			if (isStarted) {
				hour = tv_hour.getText().toString();
				min = tv_min.getText().toString();
				sec = tv_sec.getText().toString();
				mc.cancel();
				isStarted = false;
			}
		} else {
			if (!isStarted) {
				// Builds a new timer from the saved text, for example "05" parses to 5; hour, min
				// and sec must already be set by an earlier pause or getCountDown.
				setCountDown(Long.parseLong(hour), Long.parseLong(min), Long.parseLong(sec));
				isStarted = true;
				mc.start();
			}
		}
	}
	
	public String getCountDown(){
		hour = tv_hour.getText().toString();
		min = tv_min.getText().toString();
		sec = tv_sec.getText().toString();
		String countDown = hour + "," + min + "," + sec;
		return countDown;
	}
	
	public void cancel() {
		if (isStarted) {
			Log.i("TAG", "" + isStarted);
			mc.cancel();
			isStarted = false;
		}
	}
	
	//设置textview字体大小
	public void setTextSize(float size){
		tv_hour.setTextSize(size);
		tv_min.setTextSize(size);
		tv_sec.setTextSize(size);
		tv_divider1.setTextSize(size);
		tv_divider2.setTextSize(size);
	}

	/**
	 * 倒计时 (先确定好总时间，在每个textview上实现设置倒计时)
	 */
	class MyCount extends CountDownTimer {
		private String sec = null;
		private String min = null;
		private String hour = null;

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			Log.i("TAG",".......倒计时结束啦。。。。。。。。。。");

			EventBus.getDefault().post(new MessageEvent("","BargainCountDown"));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// If the listener returns null, or there is no listener, the bare number is shown,
			// with no leading zero.
			if (onTimeChangeListener != null && (sec = onTimeChangeListener.onSecChange((millisUntilFinished / 1000) % 60)) != null) {
				tv_sec.setText(sec);
			} else {
				tv_sec.setText((millisUntilFinished / 1000) % 60 + "");
			}
			// Minutes are rewritten only when seconds read 59, once per minute; with 3659 s left
			// this gives (3659 % 3600) / 60 = 0.
			if ((millisUntilFinished / 1000) % 60 == 59) {
				if (onTimeChangeListener != null
						&& (min = onTimeChangeListener.onMinChange(((millisUntilFinished / 1000) % 3600) / 60)) != null) {
					tv_min.setText(min);
				} else {
					tv_min.setText(((millisUntilFinished / 1000) % 3600) / 60 + "");
				}
			}
			if (((millisUntilFinished / 1000) % 3600) / 60 == 59 && (millisUntilFinished / 1000) % 60 == 59) {
				if (onTimeChangeListener != null
						&&(hour = onTimeChangeListener.onHourChange(((millisUntilFinished / 1000) / 3600))) != null) {
					tv_hour.setText(hour);
				} else {
					tv_hour.setText((millisUntilFinished / 1000) / 3600 + "");
				}

			}
		}
	}

	public interface OnTimeChangeListener {
		String onHourChange(long hour);
		
		String onMinChange(long min);
		
		String onSecChange(long sec);
	};
}
