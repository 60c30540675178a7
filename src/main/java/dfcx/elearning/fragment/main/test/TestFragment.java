/*
 * Shows the exam home tab: initData reads the cached subject id, asks the presenter for subject
 * info and exam articles, and the replies fill the hot and new paper lists and a horizontal
 * article strip. subJectID is the shared state: the dialog callback, the switch button and the
 * tvOneTest event handler each change or reuse it and then re-request data. Icon clicks open
 * TestListFragment entries in MainActivity tagged with a sellType, or open the login, search and
 * message screens. initData registers with EventBus and onDestroyView unregisters, bounding the
 * life of both subscriber methods.
 */
package dfcx.elearning.fragment.main.test;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.mepage.memessage.MeMessageActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.adapter.TestRecyclerViewAdapter;
import dfcx.elearning.entity.SwitchEntity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.activity.testdetails.TestDetailsActivity;
import dfcx.elearning.test.adapter.LvTestHotAdapter;
import dfcx.elearning.test.entity.TestFragmnetEntity;
import dfcx.elearning.test.fragment.infomationlist.InfomationListFragment;
import dfcx.elearning.test.fragment.testlist.TestListFragment;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.NoScrollListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own TestContract.View, so the presenter's replies arrive in testInfoResoponse,
 * testListInfoResponse and testDialogCallBack below.
 */
public class TestFragment extends MVPBaseFragment<TestContract.View, TestPresenter> implements TestContract.View {


    @BindView(R.id.tv_text_qihuan)
    TextView tvTextQihuan;
    @BindView(R.id.iv_main_srarch)
    ImageView ivMainSrarch;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_examination)
    ImageView ivExamination;
    @BindView(R.id.iv_topic_libray)
    ImageView ivTopicLibray;
    @BindView(R.id.iv_test_pass)
    ImageView ivTestPass;
    @BindView(R.id.iv_examination_package)
    ImageView ivExaminationPackage;
    @BindView(R.id.lv_test_hot)
    NoScrollListView lvTestHot;
    @BindView(R.id.ll_text_qihuan)
    LinearLayout llTextQihuan;
    @BindView(R.id.tv_test_all)
    TextView tvTestAll;
    @BindView(R.id.recyclerview_test)
    RecyclerView recyclerviewTest;
    @BindView(R.id.ll_all_test)
    LinearLayout llAllTest;
    @BindView(R.id.rl_information)
    RelativeLayout rlInformation;

    @BindView(R.id.lv_test_new)
    NoScrollListView lvTestNew;

    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    /**
     * Sent as the subject id in both presenter requests; reset to "0" by the tvOneTest event and
     * replaced by the dialog choice.
     */
    private String subJectID = "0";  //选中的科目id  默认为0
    /**
     * Inner payload of the last subject-info reply; the list click handlers read paper ids from it
     * by position, so it must stay in step with the adapters built from it.
     */
    private TestFragmnetEntity.EntityBean entity;
    private ProgressDialog progressDialog;        //加载进度动画

    /**
     * 资讯 页数 条数默认为  默认为1  10  4
     */

    private String InformationCurrentPage = "1";
    private String InformationPageSize = "10";
    private String InformationOrderby = "4";


    /**
     * Calls Frist first, registers with EventBus only when not already registered (EventBus
     * rejects a second registration of the same subscriber), loads the subject id, prepares the
     * UI, then issues both requests.
     */
    @Override
    public void initData() {
        mPresenter.Frist();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String subjectid = SPCacheUtils.getString(getContext(), "subjectid");  //首页上方科目ID

        //防止空指针异常,如果从缓存中取不到数值则设置为“0”
        if (TextUtils.isEmpty(subjectid)) {

            subJectID = "0";
        } else {
            subJectID = subjectid;

        }


        /**
         * 加载进度动画
         */
        progressDialog = new ProgressDialog(getActivity());
        // An alpha of 0 makes the progress dialog's window fully transparent.
        WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
        lp.alpha = 0.0f;//0.0~1.0
        progressDialog.getWindow().setAttributes(lp);


        //按开关配置显示闯关入口
        SwitchEntity.EntityBean entityBean = new Gson().fromJson(SPCacheUtils.getString(getActivity(), "swich_bean"), SwitchEntity.EntityBean.class);
        // fromJson yields null when nothing is cached, which the null check turns into a hidden
        // icon; the icon shows only when passThrough is exactly "ON".
        ivTestPass.setVisibility(entityBean != null && TextUtils.equals(entityBean.getPassThrough(), "ON") ? View.VISIBLE : View.GONE);

        displayTitle();
        // Set true before the first request so the dialog check in testInfoResoponse depends only
        // on test_qiehuan and the cached subject id; the switch button clears it.
        SPCacheUtils.putBoolean(getContext(), "test_qiehuan_no_one", true);
        getNetTestInfo();
        getNetTestListInfo();

    }


    /**
     * 获取考试资讯信息
     */
    private void getNetTestListInfo() {
        mPresenter.getNetTestListInfo(subJectID, getContext());

    }


    /**
     * Wraps the sell type as the "sellType" argument, e.g. "examPaper" for the exam icon or
     * "examTimed" for the timed icon.
     */
    private TestListFragment getTestListFragment(String name) {
        TestListFragment testListFragment = new TestListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sellType", name);
        testListFragment.setArguments(bundle);
        return testListFragment;
    }


    /**
     * 初始化界面
     */
    private void getNetTestInfo() {
        mPresenter.getNetTestInfo(subJectID, getContext());
    }


    /**
     * 界面的一些设置
     */
    private void displayTitle() {
        llTextQihuan.setVisibility(View.VISIBLE);
        tvTextQihuan.setText("切换分类");
        tvTextQihuan.setPadding(Utils.dp2px(10), 0, 0, 0);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("考试");
        ivNews.setVisibility(View.VISIBLE);
        ivMainSrarch.setVisibility(View.VISIBLE);
    }


    /**
     * Keeps the inner entity, decides whether to open the subject dialog, then builds fresh
     * adapters and click listeners for both paper lists from that same entity.
     */
    @Override
    public void testInfoResoponse(TestFragmnetEntity entity) {
        this.entity = entity.getEntity();
        List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> list = this.entity.getExamSubjectList();

        boolean testQiehuan = SPCacheUtils.getBoolean(getContext(), "test_qiehuan");
        boolean testQiNO = SPCacheUtils.getBoolean(getContext(), "test_qiehuan_no_one");
        String testid = SPCacheUtils.getString(getContext(), "subjectid");
        Log.i("TAG", "loadingData====的速度。。。。。。" + testQiehuan + ":" + testQiNO);
        // Example: after initData, test_qiehuan_no_one is true, so with test_qiehuan true and
        // subjectid "12" cached no dialog opens; after a tap on the switch button no_one is false
        // and the dialog opens.
        if (!testQiehuan || !testQiNO || TextUtils.isEmpty(testid)) {
            //弹出切换科目的选择框
            mPresenter.TestDialog(getContext(), list);
        }

        //首页热门考试
        LvTestHotAdapter lvTestHotAdapter = new LvTestHotAdapter(getContext(), this.entity.getHotPaperList(), "lvTestHot");
        lvTestHot.setAdapter(lvTestHotAdapter);
        // The id comes from the hot-paper list at the tapped position, the same list the adapter
        // shows.
        lvTestHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int articleId = TestFragment.this.entity.getHotPaperList().get(position).getId();

                // A Constants.ID of 0 routes to the SSO login screen instead of opening the paper.
                if (Constants.ID == 0) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // Paper ids of 0 or below open nothing; a positive id goes to
                    // TestDetailsActivity as memberPaperId.
                    if (articleId > 0) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), TestDetailsActivity.class);
                        intent.putExtra("memberPaperId", articleId);
                        startActivity(intent);
                    }
                }


            }
        });

        // Same routing as the hot list but over the new-paper list; the adapter differs only by
        // its "lvTestNew" tag.
        LvTestHotAdapter lvTestHotAdapters = new LvTestHotAdapter(getContext(), this.entity.getNewPaperList(), "lvTestNew");
        lvTestNew.setAdapter(lvTestHotAdapters);
        lvTestNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int articleId = TestFragment.this.entity.getNewPaperList().get(position).getId();

                if (Constants.ID == 0) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    if (articleId > 0) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), TestDetailsActivity.class);
                        intent.putExtra("memberPaperId", articleId);
                        startActivity(intent);
                    }
                }


            }
        });
    }


    @Override
    public void testListInfoResponse(TestFragmnetEntity entity) {
        // Only a null list hides the section; an empty, non-null list still shows the header and
        // an empty strip.
        List<TestFragmnetEntity.EntityBean.ArticleListBean> items = entity.getEntity().getArticleList();

        //考试动态
        if (items != null) {
            rlInformation.setVisibility(View.VISIBLE);
            recyclerviewTest.setVisibility(View.VISIBLE);
            TestRecyclerViewAdapter testRecyclerViewAdapter = new TestRecyclerViewAdapter(getContext(), items);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // Horizontal orientation lays the exam articles out as a side-scrolling row.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerviewTest.setLayoutManager(linearLayoutManager);
            recyclerviewTest.setAdapter(testRecyclerViewAdapter);
        } else {
            rlInformation.setVisibility(View.GONE);
            recyclerviewTest.setVisibility(View.GONE);

        }
    }

    @Override
    public void onError(String message) {

    }

    //具体科目的ID
    @Override
    public void testDialogCallBack(int subject) {

        // Stores the chosen id as text (12 becomes "12") and re-requests both sections with it;
        // the choice is not written to the cache here.
        Log.i("TAG", "。。。。。。。。。。。。。。Subject=" + subject);
        subJectID = String.valueOf(subject);
        getNetTestInfo();
        getNetTestListInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.test_fragment;
    }





    @OnClick({R.id.iv_main_srarch, R.id.iv_news, R.id.iv_examination, R.id.iv_topic_libray, R.id.iv_test_pass, R.id.iv_examination_package
            , R.id.ll_all_test, R.id.ll_text_qihuan, R.id.iv_examination_timeed})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // sellType values sent are examPaper, practiceQuestion, passThrough, examPackage and
        // examTimed; only the exam icon uses jumpToFragmentWithId, the rest use jumpToFragment.
        switch (view.getId()) {
            //切换
            case R.id.ll_text_qihuan:
                // Clearing test_qiehuan_no_one makes the next testInfoResoponse open the subject
                // dialog; only subject info is reloaded here, and the article list reloads once a
                // subject is picked.
                SPCacheUtils.putBoolean(getContext(), "test_qiehuan_no_one", false);
                getNetTestInfo();
                break;

            //搜索
            case R.id.iv_main_srarch:
                Log.i("TAG", "TestFragment点击搜索");
                intent.setClass(getContext(), SearchActivity.class);
                intent.putExtra("search","test");
                startActivity(intent);
                break;
            //消息
            case R.id.iv_news:
                Log.i("TAG", "TestFragment点击消息");
                // Messages need a non-zero Constants.ID; otherwise the SSO login screen opens.
                if (Constants.ID == 0) {
                    intent.setClass(getContext(), SSOLoginPageActivity.class);
                    getContext().startActivity(intent);
                } else {
                    intent.setClass(getContext(), MeMessageActivity.class);
                    getContext().startActivity(intent);
                    // Posts a HomeTitleNum event to clear the message count elsewhere, then hides
                    // this tab's badge; neither handler in this class reacts to that type.
                    EventBus.getDefault().post(new MessageEvent("去除显示消息的个数", "HomeTitleNum"));
                    tvPrompt.setVisibility(View.GONE);
                }
                break;
            //考试
            case R.id.iv_examination:
                ((MainActivity) getActivity()).jumpToFragmentWithId(getTestListFragment("examPaper"));
                break;
            //题库
            case R.id.iv_topic_libray:
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("practiceQuestion"));
                break;
            //闯关
            case R.id.iv_test_pass:
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("passThrough"));
                break;
            //考试包
            case R.id.iv_examination_package:
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("examPackage"));
                break;
            //定时考试
            case R.id.iv_examination_timeed:
                ((MainActivity) getActivity()).jumpToFragment(getTestListFragment("examTimed"));
                break;
            //考试资讯更多
            case R.id.ll_all_test:
                ((MainActivity) getActivity()).jumpToFragment(new InfomationListFragment());
                break;
            default:
                break;
        }
    }

    //重置科目并刷新考试信息
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.ASYNC)
    public void EvenBusTest(MessageEvent messageEvent) {
        // ASYNC delivery runs this on an EventBus background thread; clearing test_qiehuan makes
        // the next reply open the subject dialog, and the subject resets to "0" before reloading.
        if (messageEvent.type.equals("tvOneTest")) {
            SPCacheUtils.putBoolean(getContext(), "test_qiehuan", false);
            subJectID = "0";
            getNetTestInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  EvenBusR(MessageEvent messageEvent){
        // MAIN delivery keeps the fragment swap in MainActivity on the UI thread.
        if(messageEvent.type.equals("r")){
            ((MainActivity) getActivity()).jumpToFragmentWithId(getTestListFragment("examPaper"));

        }
    }




    /**
     * Pairs with the registration in initData so a destroyed view stops receiving both event
     * types.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
