/*
 * Shows one notice that the presenter fetches by id. initData calls First on the presenter before
 * getDetailData, as the contract requires, then shows a progress dialog and sends the id taken
 * from the Intent. The presenter answers with parseData on success, which fills the title and the
 * HTML-rendered body, or with requestError, which only closes the dialog.
 */
package dfcx.elearning.activity.mepage.noticedetail;

import android.app.ProgressDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.entity.MessageDetailEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Utils;

/**
 * 公告详情。Opened from the home and the notice list with the int extra "noticeId".
 */
public class NoticeDetailActivity extends MVPBaseActivity<NoticeDetailContract.View, NoticeDetailPresenter> implements NoticeDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;

    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initData() {
        mPresenter.First();
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("公告详情");
        // A missing extra falls back to 0, and that value is still sent to the server as the text
        // "0".
        int noticeId = getIntent().getIntExtra("noticeId", 0);
        // Built before the request starts because parseData and requestError both dismiss it.
        progressDialog = new ProgressDialog(this);
        Utils.showProgressDialog(progressDialog);
        mPresenter.getDetailData(String.valueOf(noticeId));
    }

    @Override
    public void parseData(MessageDetailEntity entity) {
        Utils.exitProgressDialog(progressDialog);
        // getContent() is not null here: the presenter calls parseData only when resultCode is 0
        // and the content is present.
        tvNoticeTitle.setText(entity.getContent().getTitle());
        String content = entity.getContent().getContent();
        // The notice body may be HTML.
        tvNoticeContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
    }

    @Override
    public void requestError(String msg) {
        // The screen stays on its empty views; any message shown to the user comes from the
        // presenter.
        Utils.exitProgressDialog(progressDialog);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
