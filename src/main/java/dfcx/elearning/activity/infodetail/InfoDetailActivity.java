/*
 * Shows one news article and lets the user like it or share it. initData first has the presenter
 * build its service, then sets up the title bar, then reads the article id from the launching
 * intent and requests the detail. The result comes back through parseData on success or
 * requestError on failure. The like button sends the same request for liking and unliking, and
 * parseLike flips the local isLike flag and icon only after the server reports success. Sharing
 * needs a nonzero Constants.ID, and it waits until parseData has filled article.
 */
package dfcx.elearning.activity.infodetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.InfoDetailEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.ShareUtil;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.HtmlWebView;

public class InfoDetailActivity extends MVPBaseActivity<InfoDetailContract.View, InfoDetailPresenter> implements InfoDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView         ivBack;
    @BindView(R.id.iv_share)
    ImageView         ivShare;
    @BindView(R.id.iv_like)
    ImageView         ivLike;
    @BindView(R.id.tv_center)
    TextView          tvCenter;
    @BindView(R.id.tv_like_count)
    TextView          tv_like_count;
    @BindView(R.id.wv_content)
    HtmlWebView       wvContent;
    @BindView(R.id.tv_info_title)
    TextView          tvInfoTitle;
    @BindView(R.id.tv_info_time)
    TextView          tvInfoTime;
    @BindView(R.id.tv_info_audience)
    TextView          tvInfoAudience;

    private int id;
    /**
     * Mirrors the server's like state: it is set to true from the detail response and flipped by
     * parseLike.
     */
    private boolean                         isLike;
    /**
     * Article id sent with like requests; it stays 0 until parseData sets it, so a like tap before
     * the detail loads sends "0".
     */
    private int                             targetId;
    private int                             likeCount;
    /**
     * Null until parseData runs; the share branch checks it, so a tap before the detail arrives
     * does nothing.
     */
    private InfoDetailEntity.EntityBean.ArticleBean article;
    private ProgressDialog                  progressDialog;

    @Override
    protected void initData() {
        // Must run before initDataOne, because getDetailData uses the service that First creates;
        // swapping the order would dereference a null service.
        mPresenter.First();
        initTitle();
        initDataOne();
    }

    private void initDataOne() {
        // A missing "id" extra yields 0, which is still sent as the request id.
        id = getIntent().getIntExtra("id", 0);
        progressDialog = new ProgressDialog(this);
        mPresenter.getDetailData(String.valueOf(id));

    }

    //资讯详情数据解析
    @Override
    public void parseData(InfoDetailEntity entity) {
        Utils.exitProgressDialog(progressDialog);
        article = entity.getEntity().getArticle();
        tvInfoTitle.setText(article.getTitle());
        targetId = article.getArticleId();
        tvInfoTime.setText(article.getPublishTime());
        // Concatenating with "" turns the count into text; passing the int straight to setText
        // would make it look up a string resource with that id.
        tvInfoAudience.setText("" + article.getClickNum());
        wvContent.setupBody(entity.getEntity().getContent());
        //true表示用户点过赞，false表示未点过赞
        if (entity.getEntity().getUserPraise()) {
            isLike = true;
            ivLike.setImageResource(R.drawable.like_press);
        }
    }

    //资讯点赞情况
    @Override
    public void parseLike(String message) {
        //true表示用户点过赞
        if (isLike) {
            // Toggles the flag and the icon together, so they stay in step with each successful
            // request; for example, true becomes false and the plain like icon is shown.
            isLike = !isLike;
            ivLike.setImageResource(R.drawable.like);
        } else {
            isLike = !isLike;
            ivLike.setImageResource(R.drawable.like_press);
        }
        ToastUtil.showShort(message);
    }


    @OnClick({R.id.iv_back, R.id.iv_like, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                //未登录状态下，需先登录再进行分享
                if (Constants.ID == 0) {
                    startActivity(new Intent(this, SSOLoginPageActivity.class));
                } else if (article != null) {
                    ShareUtil.getShareInstance(this)
                            .setTitle(article.getTitle())
                            .setContent(article.getSummary())
                            .setUrl("https://portal.example/dfedu//front/articleinfo/" + article.getArticleId())
                            .setLogoUrl("https://portal.example/dfedu/" + article.getImageUrl())
                            .build();

                }
                break;
            case R.id.iv_like:
                //点赞与取消点赞由同一接口处理
                mPresenter.addLike(String.valueOf(targetId));
                break;
        }
    }

    private void initTitle() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivLike.setVisibility(View.VISIBLE);
        tv_like_count.setVisibility(View.INVISIBLE);
        tvCenter.setText("资讯详情");
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    public void requestError(String localizedMessage) {
        // Only failures of the detail request arrive here; like failures are shown as a toast by
        // the presenter.
        Utils.exitProgressDialog(progressDialog);
    }

}
