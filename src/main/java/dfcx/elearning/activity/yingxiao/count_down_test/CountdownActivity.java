/*
 * Shows a countdown screen for a scheduled exam and lets the user start it once the start time
 * passes. initData reads the exam details from the launching intent, fills the labels, computes
 * the milliseconds left until the start and posts the first tick. The handler then lowers the
 * shared totalTime by one second per tick and re-posts itself until a second or less remains, at
 * which point it enables the start button. Clicking the enabled button opens AnswerActivity with
 * the paper id and closes this screen, and onDestroy clears any pending ticks.
 */
package dfcx.elearning.activity.yingxiao.count_down_test;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.activity.answer.AnswerActivity;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.CircleImageView;

import java.util.Date;

public class CountdownActivity extends MVPBaseActivity<CountDownContract.View, CountDownPresenter> implements CountDownContract.View, CountDownApi {


    @BindView(R.id.address)
    TextView addressTv;
    @BindView(R.id.countdown_time)
    TextView countdownTimeTv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.iv_user_image)
    CircleImageView ivUserImage;
    @BindView(R.id.userName)
    TextView userNameTv;
    @BindView(R.id.number)
    TextView numberTV;
    /**
     * Milliseconds left until the exam start, set in initData and lowered by 1000 on each handler
     * tick.
     */
    private long totalTime;
    /**
     * Taken from the "id" extra, or 0 if that extra is absent, and sent as both paperId and
     * examId.
     */
    private int memberPaperId;
    public static final int COUNTDOWN = 1;
    /**
     * Holds a copy of totalTime after each decrement in the handler.
     */
    private long currentTime;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_countdown;
    }


    @Override
    protected void initData() {
        // The handler cancels this dialog on its first tick.
        DialogUtil.showLoadingDialog(this);
        // The button starts grey and disabled, and it is enabled only once the countdown is over.
        btLogin.setBackground(ContextCompat.getDrawable(this,R.drawable.bt_reset_hui_round));
        btLogin.setEnabled(false);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("定时考试");
        Intent intent = getIntent();
        int number = intent.getIntExtra("number", 0);
        String accountName = intent.getStringExtra("name");
        String userName = intent.getStringExtra("userName");
        String userImg = intent.getStringExtra("userImg");
        String address = intent.getStringExtra("address");
        String time = intent.getStringExtra("time");
        memberPaperId = intent.getIntExtra("id",0);
        // The avatar is loaded only when an image path was passed; that path is appended to the
        // fixed base URL.
        if (userImg != null ) {
            Glide.with(this).load("https://elearning.example/edu/" + userImg).into(ivUserImage);
        }
        name.setText(accountName);
        userNameTv.setText("参考人：" +userName);
        addressTv.setText("考试地点：" + address);
        timeTv.setText("考试时间：" + time);
        numberTV.setText("考试次数：" + number);
        // The start time is converted to milliseconds, and subtracting now gives the time
        // remaining; a start 90 seconds away gives 90000.
        long dateTiemsLong= Utils.dateTimeMsLong(time);
        long currentTimeMillis = new Date().getTime();
        totalTime = dateTiemsLong - currentTimeMillis;
        countdownTimeTv.setText( Utils.getTimeShort(totalTime));
            // The first tick is posted even when the time is already up, so that tick takes the
            // else branch, cancels the loading dialog and sets the button enabled.
            handler.sendEmptyMessageDelayed(COUNTDOWN,1000);
        // A start time that is now or in the past enables the button at once, without waiting for
        // the first tick.
        if (totalTime <= 0){

            btLogin.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_btn_ffffff));
            btLogin.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued ticks so the handler stops touching this activity's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.iv_back, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The button is reachable only after initData or the handler has enabled it, and
            // finish afterwards removes this screen so back does not return to the countdown.
            case R.id.bt_login:
                Intent intent = new Intent();
                intent.setClass(this,AnswerActivity.class);
                intent.putExtra("paperId",memberPaperId);
                intent.putExtra("examId",memberPaperId).putExtra("type",1);
                startActivity(intent);
                finish();
                break;
        }
    }

    // Ticks once per second until the exam start time is reached, then enables the start button
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case COUNTDOWN:

                    // Worked example with totalTime at 2500: the first tick leaves 1500 and
                    // re-posts, and the second leaves 500 and re-posts. The third sees 500, not
                    // above 1000, and enables the button, so the last sub-second remainder is not
                    // waited out.
                    if (totalTime > 1000){
                        totalTime = totalTime - 1000;
                        currentTime = totalTime;
                        this.sendEmptyMessageDelayed(COUNTDOWN,1000);
                        countdownTimeTv.setText(Utils.getTimeShort(totalTime));
                        DialogUtil.cancelLoadingDialog();

                    }else {
                        // Drops any remaining queued ticks so the countdown stops here.
                        handler.removeCallbacksAndMessages(null);
                        DialogUtil.cancelLoadingDialog();
                        btLogin.setBackground(ContextCompat.getDrawable(CountdownActivity.this,R.drawable.bg_btn_ffffff));
                        btLogin.setEnabled(true);
                    }
                    break;
            }


        }
    };


}
