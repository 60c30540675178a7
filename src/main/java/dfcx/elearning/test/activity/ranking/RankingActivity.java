/*
 * Shows a two-tab ranking screen. initData reads the paper, class and exam IDs from the launching
 * Intent, and initVp builds one RankFragment per tab with those IDs. Both fragments and their
 * titles go to a pager adapter that the TabLayout follows. setUserHead fills the header with one
 * entry's name, rank and score. ButterKnife.bind in onCreate assigns the annotated view fields.
 */
package dfcx.elearning.test.activity.ranking;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.adapter.FragmentViewPageAdapder;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.entity.QuestionInfoEntity;
import dfcx.elearning.test.entity.bean.RankingBean;
import dfcx.elearning.test.fragment.rank.RankFragment;
import dfcx.elearning.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends MVPBaseActivity<RankingContract.View,RankingPresenter> implements RankingContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_rank)
    TabLayout tabRank;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_fraction)
    TextView tvFraction;
    @BindView(R.id.cl_rank)
    ConstraintLayout clRank;
    @BindView(R.id.vp_rank)
    ViewPager vpRank;
    /**
     * Taken from the "type" Intent extra, or 0 when that extra is absent.
     */
    private int type;


    /**
     * These "0" defaults last only until initData runs; getStringExtra returns null for a missing
     * extra, and that null replaces the default.
     */
    private String paperId = "0";
    private String classId = "0";
    private String examId = "0";

    //fragment的页面
    private List<Fragment> fragmentList = new ArrayList<>();
    //tab的页面
    private List<String> tabList = new ArrayList<>();


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // One handler serves every ID in the OnClick list, so each view is told apart by its ID.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initData() {

        StatusBarUtils.setTranslucent(this);

        // Moves the back button down by the status bar height, because the translucent status bar
        // lets content draw beneath it. The cast requires ivBack's parent to be a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams)ivBack.getLayoutParams();
        layoutParams.topMargin= StatusBarUtils.getStatusBarHeight();
        ivBack.setLayoutParams(layoutParams);

        type = getIntent().getIntExtra("type", 0);

        paperId=getIntent().getStringExtra("paperId");
        classId=getIntent().getStringExtra("classId");
        examId=getIntent().getStringExtra("examId");
        initVp();
    }

    /**
     * 添加加载的tab页
     */
    private void initVp() {


        // The first tab's fragment gets flag 1 and the second gets flag 0. Both receive the same
        // three IDs before the adapter attaches them.
        RankFragment mMoodThreeParticipate=new RankFragment();
        mMoodThreeParticipate.setRankInfo(1,paperId,classId,examId);

        RankFragment mMoodTopParticipate=new RankFragment();
        mMoodTopParticipate.setRankInfo(0,paperId,classId,examId);

        // fragmentList and tabList are matched by index, so each fragment must be added in the
        // same position as its title.
        fragmentList.add(mMoodThreeParticipate);
        fragmentList.add(mMoodTopParticipate);
        tabList.add("门店榜");
        tabList.add("全国榜");


        FragmentViewPageAdapder mFragmentAdapder=new FragmentViewPageAdapder(getSupportFragmentManager(),fragmentList,tabList);
        vpRank.setAdapter(mFragmentAdapder);
        // setupWithViewPager builds its tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        tabRank.setupWithViewPager(vpRank);

    }




    /**
     * Does nothing for a null entry. The rank sits inside a colored font tag that Html.fromHtml
     * renders; for rank 5, the label text is shown, then a colored 5, then the suffix.
     */
    public void setUserHead(RankingBean.PaperListBean rankNationBean) {
        if (rankNationBean != null) {
            tvName.setText(rankNationBean.getName());

            tvRank.setText(Html.fromHtml("当前排名<font color='#00B4E1'>" +
                    rankNationBean.getRank() + "</font>名"));
            tvFraction.setText(String.valueOf(rankNationBean.getScore()));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * These three callbacks are left empty, so presenter calls to them change nothing on this
     * screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void exitProgressDialog() {

    }

    @Override
    public void showData(QuestionInfoEntity cHAllenge) {

    }
}
