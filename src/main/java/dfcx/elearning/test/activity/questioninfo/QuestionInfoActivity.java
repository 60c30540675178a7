/*
 * Shows the questions loaded for one question id as swipeable pages, one fragment per question,
 * with a favorite icon in the title bar. The presenter fetches the list, and showData builds the
 * pages. Page swipes update the shared fields for the current position, question id and favorite
 * state. Tapping the icon asks the presenter to add or remove the favorite based on that state.
 * The presenter's answer comes back through showCollection, which updates both the icon and the
 * current question's favoritesId.
 */
package dfcx.elearning.test.activity.questioninfo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.adapter.AnswerPagerAdapter;
import dfcx.elearning.test.entity.QuestionInfoEntity;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.test.fragment.questioninfo.QuestionInfoFragment;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.LogUtil;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionInfoActivity extends MVPBaseActivity<QuestionInfoContract.View, QuestionInfoPresenter> implements QuestionInfoContract.View, ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.vp_question)
    ViewPager vpQuestion;
    private ProgressDialog progressDialog;
    /**
     * Null if the starting intent carries no "qstId" extra; the value goes to the presenter as is.
     */
    private String qstId;
    private List<MVPBaseFragment> pagerList;
    /**
     * Stays null until a successful showData, and onPageScrolled and showCollection index into it.
     */
    private List<QuestionBean> entity;
    private boolean isCollected;
    /**
     * All three describe the page in view; id is set only in onPageScrolled, so it keeps its
     * default of 0 until that callback first runs.
     */
    private int mPosition, id, favoritesId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_info;
    }

    @Override
    protected void initData() {
        // Has to run before getNetData below, which uses the service that frist creates.
        mPresenter.frist();
        progressDialog = new ProgressDialog(this);
        tvCenter.setText("试题详情");
        Intent intent = getIntent();
        if (intent != null) {
            qstId = intent.getStringExtra("qstId");
        }
        pagerList = new ArrayList<>();
        // Registered before the data arrives; onPageScrolled reads entity, so it relies on
        // showData having filled the list before any page exists.
        vpQuestion.addOnPageChangeListener(this);
        mPresenter.getNetData(qstId);
    }

    @Override
    public void showData(QuestionInfoEntity entity) {
        // A failed response only shows its message, and the pager stays without an adapter.
        if (!entity.isSuccess()) {
            ToastUtil.showShort(entity.getMessage());
            return;
        }
        this.entity = entity.getEntity();
        // An empty list leaves the screen without pages, and the icon keeps its layout default.
        if (this.entity.isEmpty()) {
            return;
        }
        // The icon is first taken from item 0.
        favoritesId = this.entity.get(0).getFavoritesId();
        // Any favoritesId above zero counts as already collected.
        if (favoritesId > 0) {
            isCollected = true;
            ivCollection.setImageResource(R.drawable.collect_click);
        } else {
            isCollected = false;
            ivCollection.setImageResource(R.drawable.collect);
        }
        // Each fragment gets its index as "sort" and its question bean as a serialized argument.
        for (int i = 0; i < this.entity.size(); i++) {
            QuestionInfoFragment fragment = new QuestionInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("sort", i);
            bundle.putSerializable("entityBean", this.entity.get(i));
            fragment.setArguments(bundle);
            pagerList.add(fragment);
        }
        AnswerPagerAdapter adapter = new AnswerPagerAdapter(getSupportFragmentManager(), pagerList);
        vpQuestion.setAdapter(adapter);
    }

    @Override
    public void showCollection(boolean isCollected) {
        // Writing 1 or 0 into the current bean's favoritesId keeps onPageScrolled's > 0 check in
        // line. So if the user leaves this page and swipes back, the icon still shows the new
        // state.
        if (isCollected) {
            this.isCollected = true;
            entity.get(mPosition).setFavoritesId(1);
            ivCollection.setImageResource(R.drawable.collect_click);
            // Notifies other EventBus subscribers with the key "refresh_collection" and an empty
            // payload.
            EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
            ToastUtil.showShort("收藏成功");
        } else {
            entity.get(mPosition).setFavoritesId(0);
            this.isCollected = false;
            ivCollection.setImageResource(R.drawable.collect);
            EventBus.getDefault().post(new MessageEvent("refresh_collection", ""));
            ToastUtil.showShort("取消收藏成功");
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collection:
                LogUtil.e("onViewClicked  id=" + id);
                // The cached flag picks the action, so a question shown as collected gets a cancel
                // request and any other gets an add request, both sending the current page's id as
                // text.
                if (isCollected) {
                    mPresenter.cancelCollection(String.valueOf(id));
                } else {
                    mPresenter.addCollection(String.valueOf(id));
                }
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void onPageScrolled(int positions, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the leftmost visible page here, many times during a drag. For example,
        // halfway from page 1 to page 2 the position is 1 with an offset of 0.5, so the id and
        // icon follow page 1 until page 2 settles.
        mPosition = positions;
        id = entity.get(positions).getId();
        favoritesId = entity.get(positions).getFavoritesId();
        if (favoritesId > 0) {
            isCollected = true;
            ivCollection.setImageResource(R.drawable.collect_click);
        } else {
            isCollected = false;
            ivCollection.setImageResource(R.drawable.collect);
        }
    }

    /**
     * Left empty, because the page state is already tracked in onPageScrolled.
     */
    @Override
    public void onPageSelected(int i) {

    }

    /**
     * No handling needed for drag or settle state changes.
     */
    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
