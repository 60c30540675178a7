package dfcx.elearning.course96k;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import dfcx.elearning.course96k.entity.CourseListData;
import dfcx.elearning.course96k.entity.SwitchVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The 96K course player: GSY's standard player plus a back arrow (top left) and, top right, a
 * definition switch (标清/高清), a speed button and an audio button. Switching the definition sets
 * the chosen source up and starts it; the speed button steps the player through 1.0x-2.0x; the
 * audio button reports the play position to the AudioClickListener. The seek bar along the bottom takes drags unless the
 * lesson locks it.
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {

    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    private ImageView ivBack;
    private TextView tvSwitchType;
    private TextView tvSpeed;
    private TextView tvChangeAudio;

    private List<SwitchVideoModel> typeList = new ArrayList<>();
    private List<CourseListData> courseList = new ArrayList<>();
    private int typeIndex;
    private int speedIndex;
    private String title;
    private SeekBar seekBar;
    private AudioClickListener audioClickListener;

    public SampleControlVideo(Context context) {
        super(context);
        initControls(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControls(context);
    }

    private void initControls(Context context) {
        int pad = dp(8);
        ivBack = new ImageView(context);
        ivBack.setPadding(pad, pad, pad, pad);
        addView(ivBack, new LayoutParams(dp(40), dp(40), Gravity.TOP | Gravity.START));

        LinearLayout controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        tvSwitchType = controlText(context);
        tvSpeed = controlText(context);
        tvChangeAudio = controlText(context);
        tvChangeAudio.setText("音频");
        controls.addView(tvSwitchType);
        controls.addView(tvSpeed);
        controls.addView(tvChangeAudio);
        addView(controls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        seekBar = new SeekBar(context);
        LayoutParams seekParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        seekParams.bottomMargin = dp(44);
        addView(seekBar, seekParams);

        tvSwitchType.setVisibility(View.GONE);
        tvSpeed.setText(speedText());
        tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                setSpeed(SPEEDS[speedIndex]);
                tvSpeed.setText(speedText());
            }
        });
        tvSwitchType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchType();
            }
        });
        tvChangeAudio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioClickListener != null) {
                    audioClickListener.onClick(v, getCurrentPositionWhenPlaying());
                }
            }
        });
    }

    private TextView controlText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = dp(8);
        text.setPadding(pad, pad, pad, pad);
        return text;
    }

    private String speedText() {
        return SPEEDS[speedIndex] + "X";
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.title = title;
        return super.setUp(url, cacheWithPlay, title);
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public View getSpeenBtn() {
        return tvSpeed;
    }

    public View getChangeAudioBtn() {
        return tvChangeAudio;
    }

    /**
     * Starts the source that is set up; mode says where it comes from ("onLine" or a local file).
     */
    public void gotoPlay(String mode) {
        startPlayLogic();
    }

    public void setAudioClickListener(AudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    /**
     * @param enable true: the position may be dragged freely
     */
    public void setSeekBarProgress(boolean enable) {
        seekBar.setEnabled(enable);
    }

    /**
     * The sources to switch between (name and url); the first is the one set up. The switch shows
     * only when there is more than one.
     */
    public void setTypeList(List<SwitchVideoModel> typeList) {
        this.typeList = typeList == null ? new ArrayList<SwitchVideoModel>() : typeList;
        typeIndex = 0;
        if (this.typeList.size() > 1) {
            tvSwitchType.setText(this.typeList.get(0).getName());
            tvSwitchType.setVisibility(View.VISIBLE);
        } else {
            tvSwitchType.setVisibility(View.GONE);
        }
    }

    public void setCourseList(List<CourseListData> courseList) {
        this.courseList = courseList == null ? new ArrayList<CourseListData>() : courseList;
    }

    private void switchType() {
        if (typeList.size() < 2) {
            return;
        }
        typeIndex = (typeIndex + 1) % typeList.size();
        SwitchVideoModel model = typeList.get(typeIndex);
        tvSwitchType.setText(model.getName());
        setUp(model.getUrl(), false, title);
        startPlayLogic();
    }

    public interface AudioClickListener {
        /**
         * @param progress play position when the audio button was tapped
         */
        void onClick(View view, int progress);
    }
}
