/*
 * Shows a paged, filterable list of exam papers under a drop-down menu with three panels: subject,
 * filter conditions and sort order. initData reads the cached subject id and the sellType
 * argument, builds the list, and asks the presenter for page 1. showData appends each page, and on
 * the first successful response it builds the panels from the lists that response carries. Panel
 * choices write shared fields (subjectId, sellType, type, memberTypeId, isFree, isBargain, order)
 * that every request sends, and refreshData restarts paging from page 1 with them. refreshType
 * records which gesture started a request so refreshComplete ends the matching indicator.
 */
package dfcx.elearning.test.fragment.testlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import dfcx.elearning.Interface.TestFragmentDialog;
import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.adapter.ConditionAdapter;
import dfcx.elearning.adapter.SortAdapter;
import dfcx.elearning.adapter.SubjectListAdapter;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.activity.testdetails.TestDetailsActivity;
import dfcx.elearning.test.adapter.TestListAdapter;
import dfcx.elearning.test.entity.TestFragmnetEntity;
import dfcx.elearning.test.entity.TestListEntity;
import dfcx.elearning.test.extract.TestExtractClass;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.DropDownMenu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the list view for TestListPresenter, handles taps on list rows, and receives the
 * subject-picker callbacks from TestExtractClass.
 */
public class TestListFragment extends MVPBaseFragment<TestListContract.View, TestListPresenter>
        implements TestListContract.View, BaseQuickAdapter.OnItemClickListener, TestFragmentDialog.TestDailogCallBack {

    @BindView(R.id.iv_srarch)
    ImageView ivSrarch;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    /**
     * Tab titles and popupViews are matched by index when handed to dropDownMenu: 0 is the subject
     * list, 1 the filter screen, 2 the sort list.
     */
    private List<String> tabList;
    private List<View> popupViews;
    private View contentView;
    private TestListAdapter testListAdapter;
    /**
     * This list is handed to TestListAdapter at construction; refreshData clears it and
     * onItemClick reads papers from it by adapter position.
     */
    private List<TestListEntity.EntityBean.PaperListBean> testList;
    private List<TestListEntity.EntityBean.MemberTypeListBean> memberTypeList;
    private List<TestListEntity.EntityBean.SonSubjectListBean> subjectList;
    /**
     * Each inner list is a pair: index 0 is the sellType value sent with requests, index 1 the
     * label shown on the tag.
     */
    private List<List<String>> sellTypeList;
    private List<TestListEntity.EntityBean.PaperTypeListBean> paperTypeList;
    private ProgressDialog progressDialog;
    private EasyRefreshLayout easylayout;
    /**
     * Page to request, counted from 1; load-more increments it, refreshData resets it to 1, and a
     * failed load-more rolls it back.
     */
    private int currentPage = 1;
    /**
     * An empty isFree sends no price filter; the price tags set it to "true" or "false".
     */
    private String isFree = "";
    private String order = "";
    private Boolean isBargain = false;
    private int subjectId;
    private int memberTypeId;
    private String sellType;
    private int type;
    /**
     * refreshType records which gesture started the pending request, so refreshComplete ends the
     * right indicator and showData knows whether to roll back the page.
     */
    private int TYPE_NORMAL = 0;
    private int TYPE_REFRESH = 1;
    private int TYPE_LOADMORE = 2;
    private int refreshType = TYPE_NORMAL;
    /**
     * Total page count from the latest successful response; onLoadMore stops asking once
     * currentPage reaches it.
     */
    private int totalPager = 0;

    private TestExtractClass testExtractClass;
    private ConditionAdapter typeAdapter;
    private ConditionAdapter paperTypeAdapter;
    /**
     * Label and tag row for paper types, shown only while sellType is "examPaper".
     */
    private TextView tv_price;
    private TagFlowLayout tfl_price;
    private boolean isInitPopup;//标识pupwindow是否已经初始化

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }


    @Override
    public void initData() {
        mPresenter.frist();
        ivSrarch.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("考试列表");
        progressDialog = new ProgressDialog(getActivity());
        // The cached "subjectid" string must parse as an int, or parseInt throws before any
        // request is made.
        subjectId = Integer.parseInt(SPCacheUtils.getString(getContext(), "subjectid"));
        // The starting sellType comes from the fragment arguments, so they must be set before
        // initData runs.
        sellType = getArguments().getString("sellType");
        // The content view has to exist before the first request, because showData appends to its
        // adapter and sets its load-more model.
        initContentView();
        mPresenter.getNetData(subjectId, currentPage, isFree, order, isBargain, sellType, type, memberTypeId);
    }


    private void initContentView() {
        testList = new ArrayList<>();
        // The list layout is inflated on its own and only later handed to dropDownMenu as the
        // content under the tabs.
        contentView = View.inflate(getContext(), R.layout.content_course_list, null);
        RecyclerView rv_content = contentView.findViewById(R.id.rv_content);
        easylayout = contentView.findViewById(R.id.easylayout);
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        testListAdapter = new TestListAdapter(R.layout.test_fragment_adpater, testList);
        rv_content.setAdapter(testListAdapter);
        testListAdapter.setOnItemClickListener(this);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // A new page is requested only while pages remain; with totalPager 3 and
                // currentPage 2 it requests page 3, and at 3 of 3 it only closes the load-more
                // indicator.
                if (currentPage < totalPager) {
                    currentPage++;
                    refreshType = TYPE_LOADMORE;
                    mPresenter.getNetData(subjectId, currentPage, isFree, order, isBargain, sellType, type, memberTypeId);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Pull-to-refresh reloads from page 1 with the current filters; TYPE_REFRESH makes
                // refreshComplete end the refresh animation.
                refreshType = TYPE_REFRESH;
                refreshData();
            }
        });
    }

    @Override
    public void showData(TestListEntity data) {
        if (data.isSuccess()) {
            // The adapter is told whether any paper can be bargained, which holds when the query
            // reports a bargainCount above 0.
            testListAdapter.setBargain(data.getEntity().getQueryPaper().getBargainCount()>0);
            // addData appends, so a fresh load relies on refreshData having cleared the list
            // first.
            testListAdapter.addData(data.getEntity().getPaperList());
            memberTypeList = data.getEntity().getMemberTypeList();
            totalPager = data.getEntity().getPage().getTotalPageSize();
            // On the last page load-more is switched off; otherwise it is switched back on, since
            // a new filter can bring back more pages.
            if (data.getEntity().getPage().isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // The filter panels are built once, from the first successful response; later
            // responses only change the list.
            if (!isInitPopup) {
                subjectList = data.getEntity().getSonSubjectList();
                sellTypeList = data.getEntity().getSellTypeList();
                paperTypeList = data.getEntity().getPaperTypeList();
                initPopupViews();
            }
        } else {
            // A failed load-more undoes the increment made in onLoadMore, so the next scroll asks
            // for the same page again; a failed page 3 leaves currentPage at 2.
            if (refreshType == TYPE_LOADMORE && currentPage > 1) {
                currentPage--;
            }
        }
    }

    /**
     * Builds the three panels and hands them, with the content view, to dropDownMenu. Tag and list
     * choices only update fields until a panel action calls refreshData. sellTypeList must be
     * non-null here, while the subject, member and paper-type lists may be null.
     */
    private void initPopupViews() {
        initTabs();
        popupViews = new ArrayList<>();
        View professionview = View.inflate(getContext(), R.layout.test_profession, null);
        ListView lv_profession = professionview.findViewById(R.id.lv_profession);
        List<String> subjects = new ArrayList<>();
        // Position 0 is this leading entry and the last position is the extra entry added after
        // the subjects, so subject i sits at position i + 1.
        subjects.add("全部");
        if (subjectList != null) {
            for (int i = 0; i < subjectList.size(); i++) {
                subjects.add(subjectList.get(i).getSubjectName());
            }
        }

        subjects.add("重选专业");
        SubjectListAdapter professionAdapter = new SubjectListAdapter(getContext(), subjects);
        lv_profession.setAdapter(professionAdapter);
        lv_profession.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                professionAdapter.setCheck(position);
                // Position 0 returns to the cached subject, the last position starts the subject
                // picker through TestExtractClass and stores false for "test_qiehuan" so
                // NetTestInfo shows its dialog, and any other position maps back to
                // subjectList[position - 1].
                if (position == 0) {
                    subjectId = Integer.parseInt(SPCacheUtils.getString(getContext(), "subjectid"));
                } else if (position == subjects.size() - 1) {
                    testExtractClass = new TestExtractClass();
                    testExtractClass.getNetTestInfo("0", getContext(), TestListFragment.this);
                    SPCacheUtils.putBoolean(getContext(), "test_qiehuan", false);
                } else {
                    subjectId = subjectList.get(position - 1).getSubjectId();
                }
                // The list reloads from page 1 in every branch, including the picker branch where
                // subjectId is unchanged.
                refreshType = TYPE_NORMAL;
                refreshData();
            }
        });
        popupViews.add(0, professionview);

        View screenView = View.inflate(getContext(), R.layout.dropdown_menu_screen, null);
        TextView btn_clear = screenView.findViewById(R.id.btn_clear);
        TextView btn_determine = screenView.findViewById(R.id.btn_determine);
        // This local holds the tfl_type row, which lists sell types; the field this.tfl_price, set
        // just below, holds the paper-type row.
        TagFlowLayout tfl_price = screenView.findViewById(R.id.tfl_type);
        this.tv_price = screenView.findViewById(R.id.tv_price);
        this.tfl_price = screenView.findViewById(R.id.tfl_price);
        TextView tv_Status = screenView.findViewById(R.id.tv_status);
        TagFlowLayout tfl_status = screenView.findViewById(R.id.tfl_status);
        tv_Status.setVisibility(View.GONE);
        tfl_status.setVisibility(View.GONE);
        TextView tv_teacher = screenView.findViewById(R.id.tv_teacher);
        TagFlowLayout tfl_teacher = screenView.findViewById(R.id.tfl_teacher);
        List<String> types = new ArrayList<>();

        for (int i = 0; i < sellTypeList.size(); i++) {
            types.add(sellTypeList.get(i).get(1));
        }
        // Tags are built in sellTypeList order, so a selected tag index maps straight back to that
        // list.
        typeAdapter = new ConditionAdapter(getContext(), types);
        tfl_price.setAdapter(typeAdapter);
        // Preselects the tag that matches the starting sellType and shows or hides the paper-type
        // row to match.
        setTypeCheck();
        tfl_price.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iter = selectPosSet.iterator();
                if (iter.hasNext()) {
                    sellType = sellTypeList.get(iter.next()).get(0);
                    if (TextUtils.equals(sellType, "examPaper")) {
                        // paperTypeAdapter is created further down this method, so it can still be
                        // null when this listener first runs.
                        if (paperTypeAdapter != null) {
                            paperTypeAdapter.notifyDataChanged();
                        }
                        tv_price.setVisibility(View.VISIBLE);
                        TestListFragment.this.tfl_price.setVisibility(View.VISIBLE);
                    } else {
                        type = 0;
                        tv_price.setVisibility(View.GONE);
                        TestListFragment.this.tfl_price.setVisibility(View.GONE);
                    }
                } else {
                    sellType = "";
                    type = 0;
                    tv_price.setVisibility(View.GONE);
                    TestListFragment.this.tfl_price.setVisibility(View.GONE);
                }
            }
        });

        //会员等级
        TagFlowLayout tfl_member = screenView.findViewById(R.id.tfl_member);
        TextView tv_member = screenView.findViewById(R.id.tv_member);
        // The member row appears only when the response lists member types; otherwise its label
        // and tags are hidden and memberTypeId stays 0.
        if (memberTypeList != null && memberTypeList.size() > 0) {
            List<String> memberList = new ArrayList<>();
            memberList.add("全部");
            for (int i = 0; i < memberTypeList.size(); i++) {
                memberList.add(memberTypeList.get(i).getTitle());
            }
            ConditionAdapter memberAdapter = new ConditionAdapter(getContext(), memberList);
            tfl_member.setAdapter(memberAdapter);
            // Preselects the leading entry, which stands for no member filter.
            memberAdapter.setSelectedList(0);
            tfl_member.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    Iterator<Integer> iter = selectPosSet.iterator();
                    int type = 0;
                    if (iter.hasNext()) {
                        type = iter.next();
                    }
                    // The local type is only the tag index and leaves the paper-type field alone.
                    // Tag 0 sends member id 0, and tag k > 0 maps to memberTypeList[k - 1]; tag 2
                    // sends memberTypeList.get(1).getId().
                    if (type > 0) {
                        memberTypeId = memberTypeList.get(type - 1).getId();
                    } else {
                        memberTypeId = 0;
                    }
                }
            });
        } else {
            tfl_member.setVisibility(View.GONE);
            tv_member.setVisibility(View.GONE);
        }


        tv_price.setText("试卷");
        List<String> paperTypes = new ArrayList<>();
        if (paperTypeList != null) {
            for (int i = 0; i < paperTypeList.size(); i++) {
                paperTypes.add(paperTypeList.get(i).getTitle());
            }
        }
        // An empty paperTypeList gives an empty row, which is hidden anyway unless sellType is
        // "examPaper".
        paperTypeAdapter = new ConditionAdapter(getContext(), paperTypes);
        this.tfl_price.setAdapter(paperTypeAdapter);
        this.tfl_price.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iter = selectPosSet.iterator();
                if (iter.hasNext()) {
                    // The tags were built from paperTypeList in order, so the index selects the
                    // paper type whose id is sent as type.
                    type = paperTypeList.get(iter.next()).getId();
                } else {
                    type = 0;
                }
            }
        });

        tv_teacher.setText("价格");
        List<String> prices = new ArrayList<>();
        prices.add("免费");
        prices.add("收费");
        prices.add("可砍价");
        ConditionAdapter priceAdapte = new ConditionAdapter(getContext(), prices);
        tfl_teacher.setAdapter(priceAdapte);
        tfl_teacher.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iter = selectPosSet.iterator();
                // -1 means nothing is selected and falls to the default case, which sends the
                // initial isFree "", so free and paid papers are both listed.
                int type = -1;
                if (iter.hasNext()) {
                    type = iter.next();
                }
                // Tag 0 asks for free papers, tag 1 for paid ones, and tag 2 for paid papers that
                // can be bargained.
                switch (type) {
                    case 0:
                        isFree = "true";
                        isBargain = false;
                        break;
                    case 1:
                        isFree = "false";
                        isBargain = false;
                        break;
                    case 2:
                        isFree = "false";
                        isBargain = true;
                        break;
                    default:
                        isFree = "";
                        isBargain = false;
                }
            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear resets the tag rows and every filter field in this panel, then
                // setTypeCheck sees an empty sellType, clears the sell-type tags and hides paper
                // types. The list reloads at once, keeping the subject and sort order.
                typeAdapter.notifyDataChanged();
                paperTypeAdapter.notifyDataChanged();
                priceAdapte.notifyDataChanged();
                sellType = "";
                type = 0;
                memberTypeId = 0;
                isFree = "";
                isBargain = false;
                setTypeCheck();
                refreshType = TYPE_NORMAL;
                refreshData();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm sends whatever the tag listeners have stored since the panel opened.
                refreshType = TYPE_NORMAL;
                refreshData();
            }
        });
        popupViews.add(1, screenView);

        View sortview = View.inflate(getContext(), R.layout.item_course_sort, null);
        final ListView lv_sort = sortview.findViewById(R.id.mLvSort);
        List<String> sort = new ArrayList<>();
        sort.add("时间降序");
        sort.add("时间升序");
        sort.add("价格降序");
        sort.add("价格升序");
        sort.add("热度降序");
        sort.add("热度升序");
        SortAdapter sortAdapter = new SortAdapter(getContext(), sort);
        lv_sort.setAdapter(sortAdapter);
        // -1 leaves no sort entry checked until the user picks one, so the first request goes out
        // with the initial empty order.
        sortAdapter.setCheck(-1);
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setCheck(position);
                // Each position maps to the order key sent with the request, so position 3 sends
                // "ASCENDING"; any other position sends an empty order.
                switch (position) {
                    case 0:
                        order = "NEW";
                        break;
                    case 1:
                        order = "ascNew";
                        break;
                    case 2:
                        order = "DESCENDING";
                        break;
                    case 3:
                        order = "ASCENDING";
                        break;
                    case 4:
                        order = "FOLLOW";
                        break;
                    case 5:
                        order = "ascFollow";
                        break;
                    default:
                        order = "";
                        break;
                }
                refreshType = TYPE_NORMAL;
                refreshData();
            }
        });
        popupViews.add(2, sortview);
        dropDownMenu.setDropDownMenu(tabList, popupViews, contentView);
        // Set last so that later responses skip this method and keep the user's panel selections.
        isInitPopup = true;
    }


    private void initTabs() {
        tabList = new ArrayList<>();
        tabList.add("考试专业");
        tabList.add("筛选条件");
        tabList.add("排序");
    }

    /**
     * Maps sellType to a fixed tag index, so "passThrough" selects tag 2, and shows the paper-type
     * row only for "examPaper"; an unknown or empty value clears the selection and hides that row.
     * Before initPopupViews has built typeAdapter it does nothing.
     */
    private void setTypeCheck() {
        if (typeAdapter != null) {
            if (TextUtils.equals(sellType, "examPaper")) {
                tv_price.setVisibility(View.VISIBLE);
                this.tfl_price.setVisibility(View.VISIBLE);
                typeAdapter.setSelectedList(0);
            } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                tv_price.setVisibility(View.GONE);
                this.tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList(1);
            } else if (TextUtils.equals(sellType, "passThrough")) {
                tv_price.setVisibility(View.GONE);
                this.tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList(2);
            } else if (TextUtils.equals(sellType, "examPackage")) {
                tv_price.setVisibility(View.GONE);
                this.tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList(3);
            } else if (TextUtils.equals(sellType, "examTimed")) {
                tv_price.setVisibility(View.GONE);
                this.tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList(4);
            } else {
                tv_price.setVisibility(View.GONE);
                this.tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList();
            }
        }
    }

    /**
     * Restarts paging: it goes back to page 1, empties the list so the next showData starts fresh,
     * closes the open panel and requests with the current filter fields. Callers set refreshType
     * before calling it.
     */
    private void refreshData() {
        currentPage = 1;
        testList.clear();
        testListAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        mPresenter.getNetData(subjectId, currentPage, isFree, order, isBargain, sellType, type, memberTypeId);
    }


    @Override
    public void refreshComplete() {
        // easylayout is created in initContentView, so a call before that returns here.
        if (easylayout == null) {
            return;
        }
        // A TYPE_NORMAL request started neither gesture, so no indicator is ended.
        if (refreshType == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (refreshType == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void showProgressDialog() {
        // progressDialog is created in initData, so calls that arrive earlier do nothing.
        if (progressDialog != null) {
            Utils.showProgressDialog(progressDialog);
        }
    }

    @Override
    public void exitProgressDialog() {
        if (progressDialog != null) {
            Utils.exitProgressDialog(progressDialog);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // With Constants.ID above 0 the tapped paper opens with its id as "memberPaperId";
        // otherwise the login page opens.
        if (Constants.ID > 0) {
            intent.setClass(getContext(), TestDetailsActivity.class);
            intent.putExtra("memberPaperId", testList.get(position).getId());
        } else {
            intent.setClass(getContext(), SSOLoginPageActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void NetTestInfo(String data) {
        // data is JSON that Gson parses into TestFragmnetEntity to get the subject list for the
        // dialog.
        List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList = new Gson().fromJson(data, TestFragmnetEntity.class).getEntity().getExamSubjectList();
        // The dialog is shown only while "test_qiehuan" is false; the subject panel's last entry
        // stores false before asking for this data.
        if (!SPCacheUtils.getBoolean(getContext(), "test_qiehuan")) {
            testExtractClass.TestDialog(getContext(), examSubjectList, this);
        }
    }

    @Override
    public void TestDialogCallBack(int data) {
        // The chosen value is not used; the fragment backs out and posts a MessageEvent on the
        // default EventBus.
        getActivity().onBackPressed();
        EventBus.getDefault().post(new MessageEvent("刷新", "r"));
    }

    @OnClick(R.id.iv_srarch)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("search", "test");
        getContext().startActivity(intent);
    }
}
