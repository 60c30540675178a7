package dfcx.elearning.new96K.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;

import dfcx.elearning.R;
import dfcx.elearning.activity.LoadPDFActivity;
import dfcx.elearning.utils.SPCacheUtils;

/**
 * The live room, opened once the CC live login succeeded (CourseAndLivePlayUtils). The live
 * picture belongs to the CC SDK; this screen shows the room, the viewer and the lesson's courseware
 * ("coursewareUrl", "coursewareName", "fileType"), which opens in LoadPDFActivity.
 */
public class DWLivePlayActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_live_room)
    TextView tvLiveRoom;
    @BindView(R.id.tv_live_viewer)
    TextView tvLiveViewer;
    @BindView(R.id.ll_read_course)
    LinearLayout llReadCourse;
    @BindView(R.id.live_course_title)
    TextView liveCourseTitle;

    private String coursewareUrl;
    private String fileType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dw_live_play);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("直播");
        coursewareUrl = getIntent().getStringExtra("coursewareUrl");
        fileType = getIntent().getStringExtra("fileType");
        String coursewareName = getIntent().getStringExtra("coursewareName");

        // The room of the login that opened this screen.
        RoomInfo room = DWLive.getInstance().getRoomInfo();
        if (room != null) {
            tvLiveRoom.setText("直播间：" + room.getId());
        }
        tvLiveViewer.setText("观看者：" + SPCacheUtils.getUserName());
        // The courseware row shows only when the lesson has courseware.
        if (TextUtils.isEmpty(coursewareUrl)) {
            llReadCourse.setVisibility(View.GONE);
        } else {
            llReadCourse.setVisibility(View.VISIBLE);
            liveCourseTitle.setText(coursewareName);
        }
    }

    @OnClick({R.id.iv_back, R.id.read_live_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.read_live_course:
                Intent intent = new Intent(this, LoadPDFActivity.class);
                intent.putExtra("PDFURL", coursewareUrl);
                intent.putExtra("type", fileType);
                startActivity(intent);
                break;
        }
    }
}
