/*
 * Shows one article's detail inside MainActivity and lets the user go back or share it. initData
 * creates the presenter's service, sets the bar title and requests the article named by the
 * articleId argument. The presenter later calls parseData, which fills the text and image views
 * and keeps the entity for sharing. A share tap while Constants.ID is 0 opens the login activity
 * instead.
 */
package dfcx.elearning.test.infomationdetail;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.entity.InfomationDetailEntity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;
import dfcx.elearning.utils.ShareUtil;
import dfcx.elearning.view.TitleBar;

public class InfomationDetailFragment extends MVPBaseFragment<InfomationDetailContract.View, InfomationDetailPresenter> implements InfomationDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Read from the fragment arguments in initData; if it is empty or missing, no request is sent.
     */
    private String articleId;
    /**
     * Stays null until parseData runs, and the share branch checks it, so a share tap before the
     * data arrives does nothing.
     */
    private InfomationDetailEntity.EntityBean entity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_infomation_detail;
    }

    @Override
    public void initData() {
        // frist must come before getDataNet, because it creates the service the request uses.
        mPresenter.frist();
        tvCenter.setText("资讯内容");
        articleId = getArguments().getString("articleId");
        if (!TextUtils.isEmpty(articleId)){
            mPresenter.getDataNet(articleId);
        }
    }

    @Override
    public void parseData(InfomationDetailEntity detailEntity) {
        entity = detailEntity.getEntity();
        tvTitle.setText(entity.getArticle().getTitle());
        tvClass.setText(entity.getSubjectName().getSubjectName());
        tvTime.setText(entity.getArticle().getPublishTime());
        GlidManageUtils.GlidUtils(getContext(),entity.getArticle().getImageUrl(),ivImage);
        // The article body is HTML, so Html.fromHtml turns it into styled text rather than showing
        // raw tags.
        tvContent.setText(Html.fromHtml(entity.getContent()));
    }



    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back pops the host's fragment back stack, reached by casting the activity to
            // MainActivity.
            case R.id.iv_back:
                ((MainActivity) getActivity()).getSupportFragmentManager().popBackStack();
                break;
            case R.id.iv_share:
                // While Constants.ID is 0, the share tap opens the login activity instead of
                // sharing.
                if (Constants.ID == 0) {
                    startActivity(new Intent(getContext(), SSOLoginPageActivity.class));
                } else if (entity != null) {
                    // The share carries the article's title and summary, a page link ending in its
                    // article id, and a logo link built from its image path.
                    ShareUtil.getShareInstance((Activity) getContext()).setTitle(entity.getArticle().getTitle()).setContent(entity.getArticle().getSummary()).setUrl("https://portal.example/edu//front/articleinfo/"+entity.getArticle().getArticleId()).setLogoUrl("https://portal.example/edu/" + entity.getArticle().getImageUrl()).build();
                }
                break;
            default:
                break;
        }
    }
}
