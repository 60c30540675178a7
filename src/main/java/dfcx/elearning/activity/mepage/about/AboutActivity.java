package dfcx.elearning.activity.mepage.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends MVPBaseActivity<AboutContract.View, AboutPresenter> implements AboutContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvTitle;
    @BindView(R.id.iv_about)
    ImageView ivAbout;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_about_copyright)
    TextView tvAboutCopyright;
    @BindView(R.id.tv_about_name)
    TextView tvAboutName;
    /**
     * These fields hold the values parsed from the last successful response. They stay null until
     * then.
     */
    private String logo;
    private String copyright;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    private String description;
    private String icpFiling;
    private String company;
    private String version;

    @Override
    protected void initData() {
        // This creates the Retrofit interface that getNetData uses, so it must run first.
        mPresenter.Frist();

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("关于我们");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivAbout.setImageResource(R.drawable.logo_fillet);
        // The version comes from the installed package, so it shows even if the request fails.
        tvVersion.setText("v " + Utils.getVersionName(this));
        mPresenter.getNetData();
    }

    @Override
    public void responseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObjectentity = jsonObject.getJSONObject("entity");
            logo = jsonObjectentity.getString("logo");
            copyright = jsonObjectentity.getString("copyright");
            description = jsonObjectentity.getString("description");
            icpFiling = jsonObjectentity.getString("IcpFiling");
            company = jsonObjectentity.getString("company");
            // The logo value is used as a path under a fixed base address. Glide loads it over the
            // bundled drawable.
            Glide.with(this).load( "https://app.example/edu/" + logo).into(ivAbout);
            tvAboutName.setText(copyright);
            tvAboutCopyright.setText(icpFiling);
            tvVersion.setText("v " + Utils.getVersionName(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
