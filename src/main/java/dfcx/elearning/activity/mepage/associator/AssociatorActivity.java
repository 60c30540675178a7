/*
 * Shows the membership page. initData sets up the title bar and shows the user's cached name and
 * avatar, then asks the presenter to fetch membership data. A successful reply reaches parseData,
 * which fills the info text and two lists, one for opened and one for not-yet-opened memberships.
 * First must create the presenter's service before getNetAssociator runs, so initData calls them
 * in that order. The right-hand title action opens the record page, and a matching activity result
 * reloads the data.
 */
package dfcx.elearning.activity.mepage.associator;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.record.RecordActivity;
import dfcx.elearning.adapter.AssociatorAdapter;
import dfcx.elearning.entity.MyAssociatorEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.view.CircleImageView;
import dfcx.elearning.view.MyScrollView;

/**
 * 我的页面：开通会员页面
 */
public class AssociatorActivity extends MVPBaseActivity<AssociatorContract.View, AssociatorPresenter> implements AssociatorContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.iv_associator)
    CircleImageView ivAssociator;
    @BindView(R.id.tv_name_associator)
    TextView tvNameAssociator;
    @BindView(R.id.tv_time_name)
    TextView tvTimeName;
    @BindView(R.id.lv_no_asociator)
    ListView lvNoAsociator;
    @BindView(R.id.lv_asociator)
    ListView lvAsociator;
    private MyAssociatorEntity.EntityBean entity;
    /**
     * Created once in initData and reused on every record-button click.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_associator;
    }

    @Override
    protected void initData() {
        scrollView.smoothScrollBy(0,0);
        // Must come before getNetAssociator below, which calls the service object this creates.
        mPresenter.First();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("开通会员");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("开通记录");
        intent = new Intent();
        // The name and avatar path come from the shared-preference cache, not from the network
        // reply. The avatar path is appended to a fixed base address.
        String userName = SPCacheUtils.getString(this, "user_Name");
        String userIcon= SPCacheUtils.getString(this,"user_icon");
        Glide.with(this)
                .load("https://learning.example/edu/"+userIcon)
                .into(ivAssociator);
        tvNameAssociator.setText(userName);
        mPresenter.getNetAssociator();
    }

    @Override
    public void parseData(MyAssociatorEntity message) {
         entity = message.getEntity();
        tvTimeName.setText(entity.getMemberShowInfo());
        // Both adapters get the same info text. The third argument, 0 here and 1 below, is the
        // only thing that tells the opened list from the not-opened one. Each call builds fresh
        // adapters, so a reload replaces both lists instead of appending to them.
        AssociatorAdapter openAdapter = new AssociatorAdapter(this,entity.getOpenedMemberList(),0,entity.getMemberShowInfo());
        lvAsociator.setAdapter(openAdapter);
        AssociatorAdapter notOpenAdapter = new AssociatorAdapter(this,entity.getNoOpenedMemberList(),1,entity.getMemberShowInfo()) ;
        lvNoAsociator.setAdapter(notOpenAdapter);
    }

    @Override
    public void requestError(String message) {

    }

    @Override
    protected  void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                intent.setClass(this, RecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads membership data only for request code 273 with RESULT_OK; any other result is
        // ignored.
        if (requestCode == 273 && resultCode == RESULT_OK) {
            mPresenter.getNetAssociator();

        }
    }
}
