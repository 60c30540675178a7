/*
 * Shows the download list fragment under this screen's own title bar and drives the fragment's
 * editing mode from the right-hand title button. onCreate binds the views, sets up the title bar
 * and commits the fragment into fl_download. onStart hides the fragment's own title once its view
 * exists. The click handler flips isEditing and calls the fragment's edit or complete to match.
 */
package dfcx.elearning.activity.mepage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.fragment.main.DownloadFragment;

/**
 * 我的下载：hosts DownloadFragment (tabs finished / downloading). The right title button switches
 * both lists between browsing and editing (multi-select delete).
 */
public class DownloadActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_two)
    TextView tvRightTwo;

    /**
     * Created in onCreate and read by onStart and the click handler, so both rely on onCreate
     * having run first.
     */
    private DownloadFragment downloadFragment;
    /**
     * Starts false, matching the initial "编辑" label; every tap on tv_right flips it and relabels
     * the button, so the flag, the label and the fragment's mode change together.
     */
    private boolean isEditing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("我的下载");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvRightTwo.setVisibility(View.GONE);

        downloadFragment = new DownloadFragment();
        // A committed transaction runs later, not at once, so the fragment's view can still be
        // missing when onCreate returns; onStart checks for it before touching the fragment's
        // title.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_download, downloadFragment)
                .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's own title bar duplicates this screen's; its view exists from here on.
        if (downloadFragment.getView() != null) {
            downloadFragment.setTitleVisible(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // While editing, the button reads "完成" and a tap leaves editing through
                // complete(); otherwise it reads "编辑" and a tap enters editing through edit().
                if (isEditing) {
                    isEditing = false;
                    downloadFragment.complete();
                    tvRight.setText("编辑");
                } else {
                    isEditing = true;
                    downloadFragment.edit();
                    tvRight.setText("完成");
                }
                break;
        }
    }
}
