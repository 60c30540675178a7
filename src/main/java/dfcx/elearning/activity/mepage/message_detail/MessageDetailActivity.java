/*
 * Shows one system message. On start it readies the presenter, then sets up the title bar, then
 * requests the message whose id came in the launching Intent. The presenter answers through
 * parseData, which fills the title and plain-text body, or through requestError. Both of these
 * first close the progress dialog.
 */
package dfcx.elearning.activity.mepage.message_detail;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.entity.MessageDetailEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.HtmlWebView;

/**
 * desc : 消息详情页
 */
public class MessageDetailActivity extends MVPBaseActivity<MessageDetailContract.View, MessageDetailPresenter> implements MessageDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_like_count)
    TextView tv_like_count;
    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;
    @BindView(R.id.tv_info_time)
    TextView tvInfoTime;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.wv_content)
    HtmlWebView wv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initData() {
        // First must run before initDataOne, because it creates the service interface that
        // getDetailData calls through; swapping them would call through an unset field.
        mPresenter.First();
        initTitle();
        initDataOne();
    }

    private int id;

    private void initDataOne() {
        // A missing "messageId" extra yields 0, and that is still sent to the presenter as the
        // string "0".
        id = getIntent().getIntExtra("messageId", 0);
        progressDialog = new ProgressDialog(this);
        mPresenter.getDetailData(String.valueOf(id));
    }

    private ProgressDialog progressDialog;

    @Override
    public void parseData(MessageDetailEntity entity) {
        Utils.exitProgressDialog(progressDialog);

        // The title and the body both come from the entity's content object. The body goes to the
        // plain TextView, not the HtmlWebView, which initTitle hides.
        tvInfoTitle.setText(entity.getContent().getTitle());
        tv_content.setText(entity.getContent().getContent());
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                break;
            case R.id.iv_like:
                break;
        }
    }

    /**
     * desc : 初始化标题
     */
    private void initTitle() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivLike.setVisibility(View.VISIBLE);
        tv_like_count.setVisibility(View.INVISIBLE);
        wv_content.setVisibility(View.GONE);
        tv_content.setVisibility(View.VISIBLE);
        tvCenter.setText("消息详情");
    }

    @Override
    public void requestError(String msg) {
        // The error text is not shown here; only the progress dialog is closed.
        Utils.exitProgressDialog(progressDialog);
    }


}
