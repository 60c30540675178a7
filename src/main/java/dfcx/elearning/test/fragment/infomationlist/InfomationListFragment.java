/*
 * Shows a paged, pull-to-refresh list of information articles for a subject, with a drop-down menu
 * to filter by child subject and to pick a sort order. initData reads the cached subject id,
 * builds the list content view and requests page 1. showData appends each returned page and builds
 * the menu once, from the first successful response. currentPage, subjectId and order are the
 * shared query state: every filter, sort, refresh or load-more changes them and then calls
 * getNetData again.
 */
package dfcx.elearning.test.fragment.infomationlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import dfcx.elearning.Interface.TestFragmentDialog;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.infodetail.InfoDetailActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.mepage.memessage.MeMessageActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.adapter.SortAdapter;
import dfcx.elearning.adapter.SubjectListAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.TestInformationEntity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.entity.TestFragmnetEntity;
import dfcx.elearning.test.extract.TestExtractClass;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfomationListFragment extends MVPBaseFragment<InfomationListContract.View, InfomationListPresenter> implements InfomationListContract.View, TestFragmentDialog.TestDailogCallBack {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_main_srarch)
    ImageView ivMainSrarch;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    private View contentView;
    private InfomationListAdapter infomationAdapter;
    private EasyRefreshLayout easylayout;
    /**
     * Total page count from the last successful response; onLoadMore stops asking once currentPage
     * reaches it.
     */
    private int totalPager;
    /**
     * 1-based page index sent with each request. It is reset to 1 whenever the list is cleared,
     * and stepped back by one when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Sort code sent with each request: "0", "4" or "5", chosen in the sort menu, starting at "0".
     */
    private String order = "0";
    /**
     * Subject filter sent with each request; "0" is the fallback when no subject id is cached.
     */
    private String subjectId = "0";
    /**
     * The adapter is built on this list, and item clicks index into it by adapter position, so it
     * must stay in step with the adapter's rows; every reload clears it first.
     */
    private List<TestInformationEntity.EntityBean.ArticleListBean> articleList;
    private ProgressDialog progressDialog;
    /**
     * Created only when the user picks the re-select row; NetTestInfo uses it to open the subject
     * dialog.
     */
    private TestExtractClass testExtractClass;
    private boolean isInitPopup;//避免每次切换到专业列表都重新执行initPopupView()

    @Override
    public int getLayoutId() {
        return R.layout.test_list_fragment;
    }

    @Override
    public void initData() {
        mPresenter.frist();
        // Must exist before the first request below, because showProgressDialog and
        // exitProgressDialog hand it to Utils.
        progressDialog = new ProgressDialog(getActivity());
        ivMainSrarch.setVisibility(View.GONE);
        ivNews.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("资讯列表");
        ivBack.setVisibility(View.VISIBLE);
        // An empty or missing cached id falls back to "0", the same rule the menu's first row
        // applies.
        String subjectid = SPCacheUtils.getString(getContext(), "subjectid");
        if (TextUtils.isEmpty(subjectid)) {
            subjectId = "0";
        } else {
            subjectId = subjectid;
        }
        // The content view must be built before the request, because showData writes to easylayout
        // and infomationAdapter.
        initContentView();
        mPresenter.getNetData(subjectId, currentPage, order);
    }

    private void initContentView() {
        // Inflated without a parent; initPopupView later hands it to the drop-down menu as the
        // menu's content view.
        contentView = View.inflate(getContext(), R.layout.content_course_list, null);
        RecyclerView rvContent = (RecyclerView) contentView.findViewById(R.id.rv_content);
        easylayout = (EasyRefreshLayout) contentView.findViewById(R.id.easylayout);
        articleList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        infomationAdapter = new InfomationListAdapter(R.layout.item_info_list, articleList);
        rvContent.setAdapter(infomationAdapter);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPager 3 and currentPage 3, no request is made and the
                // load-more spinner is closed at once; at page 2 it moves to 3 and fetches.
                if (currentPage < totalPager) {
                    currentPage++;
                    mPresenter.getNetData(subjectId, currentPage, order);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh restarts from page 1 with the same subject and order. The list is
                // emptied first because showData appends rows, so skipping this would duplicate
                // them.
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                mPresenter.getNetData(subjectId, currentPage, order);
            }
        });
        infomationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), InfoDetailActivity.class);
                // position indexes articleList directly, which relies on that list holding the
                // same rows as the adapter.
                intent.putExtra("id",articleList.get(position).getArticleId());
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void showData(TestInformationEntity bean) {
        // Pages are appended, never replaced, so every path that wants a fresh list must clear
        // articleList and reset currentPage first.
        if (bean.isSuccess()) {
            //根据资讯个数设置easylayout分页
            TestInformationEntity.EntityBean.PageBean page = bean.getEntity().getPage();
            totalPager = page.getTotalPageSize();
            // isLast decides whether load-more is offered at all, while totalPager separately
            // guards onLoadMore.
            if (page.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }//条目显示数据
            List<TestInformationEntity.EntityBean.ArticleListBean> articleList1 = bean.getEntity().getArticleList();
            if (articleList1 != null) {
                infomationAdapter.addData(articleList1);
            }
            //初始化弹窗数据
            if (!isInitPopup) {
                // Only the first successful response builds the menu; its child subject list is
                // reused until onDestroyView resets the flag.
                List<TestInformationEntity.EntityBean.SonSubjectListBean> sonSubjectList = bean.getEntity().getSonSubjectList();
                initPopupView(sonSubjectList);
            }
        } else {
            // A failed page is undone so that the next load-more asks for the same page again. For
            // example, a failing page 3 leaves currentPage at 2; page 1 is never decremented.
            if (currentPage > 1) {
                currentPage--;
            }
            ToastUtil.showShort(bean.getMessage());
        }
    }

    //初始化弹窗数据
    private void initPopupView(List<TestInformationEntity.EntityBean.SonSubjectListBean> sonSubjectList1) {
        // Builds two tabs. The first is a subject list whose rows are "全部", then each child
        // subject name in response order, then "重选专业" last. The second is a three-row sort list.
        // The two popup views must be added in the same order as the headers.
        List<String> headers = new ArrayList<>();
        headers.add("全部");
        headers.add("排序");
        List<View> popupViews = new ArrayList<>();
        View view = View.inflate(getContext(), R.layout.test_profession, null);
        //第一项专业弹窗listview
        ListView lvProfession = (ListView) view.findViewById(R.id.lv_profession);
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        if (sonSubjectList1 != null) {
            for (int i = 0; i < sonSubjectList1.size(); i++) {
                String subjectName = sonSubjectList1.get(i).getSubjectName();
                titleList.add(subjectName);
            }
        }
        titleList.add("重选专业");
        SubjectListAdapter professionAdapter = new SubjectListAdapter(getContext(), titleList);
        lvProfession.setAdapter(professionAdapter);
        lvProfession.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                professionAdapter.setCheck(position);
                // Example: with two child subjects the rows are 0 全部, 1 and 2 the subjects, and 3
                // 重选专业; tapping row 2 picks sonSubjectList1.get(1).
                if (position == 0) {
                    // Uses the cached subject id; an empty one falls back to "0".
                    subjectId = SPCacheUtils.getString(getContext(), "subjectid");
                    if (TextUtils.isEmpty(subjectId)) {
                        subjectId = "0";
                    }
                } else if (position == titleList.size() - 1) {
                    testExtractClass = new TestExtractClass();
                    testExtractClass.getNetTestInfo("0", getContext(), InfomationListFragment.this);
                    SPCacheUtils.putBoolean(getContext(),"test_qiehuan",false);
                } else {
                    subjectId = String.valueOf(sonSubjectList1.get(position - 1).getSubjectId());
                }
                //用于刷新数据
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                // Every choice, including the re-select row, closes the menu and reloads page 1
                // with the current subjectId and order.
                dropDownMenu.closeMenu();
                mPresenter.getNetData(subjectId, currentPage, order);//选择完相应的科目，更新列表数据
            }
        });
        popupViews.add(0, view);
        View sortview = View.inflate(getContext(), R.layout.item_course_sort, null);
        ListView mLvSort = (ListView) sortview.findViewById(R.id.mLvSort);
        List<String> stringList = new ArrayList<>();
        stringList.add("时间倒序");
        stringList.add("已推荐");
        stringList.add("未推荐");
        SortAdapter sortAdapter = new SortAdapter(getContext(), stringList);
        mLvSort.setAdapter(sortAdapter);
        // No sort row is marked at first, even though order already starts at "0".
        sortAdapter.setCheck(-1);

        popupViews.add(1, sortview);
        mLvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setCheck(position);
                // Rows map to order codes 0 to "0", 1 to "4" and 2 to "5"; any other position
                // leaves order unchanged.
                switch (position) {
                    case 0:
                        order = "0";
                        break;
                    case 1:
                        order = "4";
                        break;
                    case 2:
                        order = "5";
                        break;
                }
                //用于刷新数据
                currentPage = 1;
                articleList.clear();
                infomationAdapter.notifyDataSetChanged();
                dropDownMenu.closeMenu();

                mPresenter.getNetData(subjectId, currentPage, order);//选择完排序方式，更新列表数据
            }
        });
        // Hands the tab titles, their popup views and the article content view to the menu.
        // isInitPopup then blocks a second build.
        dropDownMenu.setDropDownMenu(headers, popupViews, contentView);
        isInitPopup = true;
    }

    @OnClick({R.id.iv_back, R.id.iv_main_srarch, R.id.iv_news, R.id.tv_prompt})
    public void onViewClicked(View view) {
        // A single Intent is shared by whichever branch starts an activity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                // The cast requires the host activity to be MainActivity; back pops that
                // activity's fragment back stack.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.getSupportFragmentManager().popBackStack();
                break;
            case R.id.iv_main_srarch:
                Utils.setToast(getContext(), "点击搜索");
                intent.setClass(getContext(), SearchActivity.class);
                intent.putExtra("search","infomation");
                startActivity(intent);
                break;
            case R.id.iv_news:
                Log.i("TAG","InfomationListFragment点击消息");
                // A Constants.ID of 0 sends the user to the login page instead of the message
                // page.
                if (Constants.ID == 0) {
                    intent.setClass(getContext(), SSOLoginPageActivity.class);
                    getContext().startActivity(intent);
                } else {
                    intent.setClass(getContext(), MeMessageActivity.class);
                    getContext().startActivity(intent);
                    //发送去除当前显示未读消息通知
                    EventBus.getDefault().post(new MessageEvent("去除显示消息的个数","HomeTitleNum"));
                    // The unread badge is hidden here directly, in addition to the event posted
                    // above.
                    tvPrompt.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_prompt:
                Utils.setToast(getContext(), "显示消息数字");
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        // Also ends whichever gesture started the request, closing a pull-to-refresh or a
        // load-more spinner.
        Utils.exitProgressDialog(progressDialog);
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }

    /**
     * Binds one article row: the title, creation time and click count as text, plus a cover image
     * that Glide loads from the item's image path appended to a fixed base URL.
     */
    public static class InfomationListAdapter extends BaseQuickAdapter<TestInformationEntity.EntityBean.ArticleListBean, BaseViewHolder> {

        public InfomationListAdapter(int layoutResId, List<TestInformationEntity.EntityBean.ArticleListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestInformationEntity.EntityBean.ArticleListBean item) {
            // Appending "" makes the click count a String, so setText treats it as text and not as
            // a string resource id.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_time, item.getCreateTime())
                    .setText(R.id.tv_audience, item.getClickNum() + "");
            ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
            Glide.with(mContext).load("https://elearning.example/edu/" + item.getImageUrl()).into(imageView);
        }
    }

    //科目列表获取
    @Override
    public void NetTestInfo(String json) {
        // Parses the subject-list JSON returned through TestExtractClass. The dialog opens only
        // while test_qiehuan is false, and the flag is set to true before opening, so repeated
        // callbacks do not stack dialogs.
        List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList =  new Gson().fromJson(json, TestFragmnetEntity.class).getEntity().getExamSubjectList();
        Log.i("TAG","loadingData====的速度。。。。。。");
        //用于切换专业后限制dialog的数量
        if (!SPCacheUtils.getBoolean(getContext(),"test_qiehuan")){
            SPCacheUtils.putBoolean(getContext(),"test_qiehuan",true);//限制这里执行完后，其他地方的执行。
            testExtractClass.TestDialog(getContext(),examSubjectList,this);
        }
    }

    @Override
    public void onDestroyView() {
        // Reset so that a recreated view builds its drop-down menu again from the next successful
        // response.
        isInitPopup = false;
        super.onDestroyView();
    }
    //Dialog的回调
    @Override
    public void TestDialogCallBack(int id) {
        // Stores the chosen subject id on this instance, then shows a fresh InfomationListFragment
        // through MainActivity.jumpToFragment1. getContext must return a MainActivity for the
        // cast.
        subjectId = String.valueOf(id);
        //刷新资讯列表
        InfomationListFragment infomationListFragment = new InfomationListFragment();
        MainActivity mainActivity = (MainActivity) getContext();
        mainActivity.jumpToFragment1(infomationListFragment);
    }
}
