/*
 * Shows a paged list of courses with a drop-down filter menu and opens a detail screen when a
 * course is tapped. The fragment itself holds the filter state and the page number; each change
 * path either just stores a filter value or resets to page 1, empties the list and calls
 * getDataNet, which sends the whole state to the presenter. The presenter answers through
 * onResponse or onError, and the type field records whether a refresh, a load-more or a plain
 * reload started the request, so the matching indicator is closed. The filter menu is built once,
 * from the first successful response.
 */
package dfcx.elearning.fragment.main.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.kpointdetails.KpointDetailsActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.adapter.ConditionAdapter;
import dfcx.elearning.adapter.CourseListAdapter;
import dfcx.elearning.entity.CourseEntity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.view.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends MVPBaseFragment<CourseContract.View, CoursePresenter> implements CourseContract.View, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.iv_srarch)
    ImageView ivSrarch;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    private CourseListAdapter courseAdapter;
    private ConditionAdapter statusAdapter;
    private ConditionAdapter typeAdapter;

    private List<CourseEntity.EntityBean.CourseListBean> courseList;
    private boolean isInitPopup;//popuindow是否已经初始化

    private List<CourseEntity.EntityBean.ParentSubjectListBean> parentSubjectList;
    private List<CourseEntity.EntityBean.MemberTypeListBean> memberTypeList;
    private List<CourseEntity.EntityBean.TeacherListBean> teacherList;
    private EasyRefreshLayout easylayout;
    /**
     * Total page count from the last successful response; it stays 0 until then, so a load-more
     * before any response only closes the load view.
     */
    private int totalPage;

    private View contentView;

    private String courseName;
    private String isBargainIng = "false";
    private int currentPage = 1;//当前页
    private int subjectId = 0;//科目id
    private String sellType = "";//售卖类型
    private String isFree = "";//是否免费
    private String order = "";
    private boolean queryAudition;//是否试听
    private boolean isLiveing;//正在直播
    private boolean queryNotStarted;//即将开始
    private int memberTypeId;//会员类型
    private int teacherId = 0;//老师id


    /**
     * The three request origins; type holds the one behind the latest request and decides what
     * onResponse and onError close.
     */
    private int TYPE_NORMAL = 0;
    private int TYPE_REFRESH = 1;
    private int TYPE_LOADMORE = 2;
    private int type = TYPE_NORMAL;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }


    @Override
    public void initData() {
        // Presenter setup happens before the first getDataNet call at the end of this method.
        mPresenter.Frist();
        ivSrarch.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("课程列表");

        // getArguments must not return null here. A missing subjectId key gives 0, and a missing
        // sellType key makes sellType null instead of the empty default.
        Bundle bundle = getArguments();
        subjectId = bundle.getInt("subjectId", 0);
        sellType = bundle.getString("sellType");


        initContentView();
        getDataNet();//网络数据
    }

    private void initContentView() {
        // courseList is handed to the adapter; the reset paths below clear courseList and call
        // notifyDataSetChanged to empty the shown list.
        courseList = new ArrayList<>();
        contentView = View.inflate(getContext(), R.layout.content_course_list, null);
        RecyclerView rvContent = contentView.findViewById(R.id.rv_content);
        easylayout = contentView.findViewById(R.id.easylayout);

        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        courseAdapter = new CourseListAdapter(R.layout.item_course, courseList);
        rvContent.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(this);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // At the last page the gesture only closes the load view, and type keeps its
                // previous value.
                if (currentPage < totalPage) {
                    // For currentPage 2 of totalPage 3, page 3 is requested; onError steps the
                    // page back if that request fails.
                    type = TYPE_LOADMORE;
                    currentPage++;
                    getDataNet();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // The list is emptied before the request so the first page added in onResponse
                // starts from nothing instead of following old rows.
                type = TYPE_REFRESH;
                currentPage = 1;
                courseList.clear();
                courseAdapter.notifyDataSetChanged();
                getDataNet();

            }
        });

    }

    @Override
    public void onError(String error) {
        // A plain reload has no indicator to close. A failed load-more rolls the page back: after
        // page 3 fails, currentPage returns to 2 and the next pull asks for page 3 again.
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
            currentPage--;
        }
    }

    @Override
    public void onResponse(CourseEntity baseBean) {
        // The indicator is closed before the body is checked, so a null or unsuccessful response
        // still ends the refresh or load-more.
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        }

        if (baseBean != null) {
            if (baseBean.isSuccess()) {
                // The subject, member type and teacher lists are replaced by each successful
                // response, yet the menu is built only from the first one.
                parentSubjectList = baseBean.getEntity().getParentSubjectList();
                memberTypeList = baseBean.getEntity().getMemberTypeList();
                teacherList = baseBean.getEntity().getTeacherList();

                // Appends this page's courses after those already shown; the reset paths empty
                // courseList beforehand whenever a new first page is wanted.
                courseAdapter.addData(baseBean.getEntity().getCourseList());
                totalPage = baseBean.getEntity().getPage().getTotalPageSize();

                // The page's isLast flag picks the load-more model again on every response: NONE
                // on the last page, COMMON_MODEL otherwise.
                if (baseBean.getEntity().getPage().isLast()) {
                    easylayout.setLoadMoreModel(LoadModel.NONE);
                } else {
                    easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                }

                if (!isInitPopup) {
                    initPopupView(parentSubjectList);
                }
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen depends on sellType: COURSE and LIVE open CourseDetailsActivity with
        // key_zhibo 0 and 1, PACKAGE opens KpointDetailsActivity, and any other value opens
        // nothing. key_free carries the course id as a string in each case.
        if (courseList.get(position).getSellType().equals("COURSE")) {
            Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_zhibo", 0);
            bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        } else if (courseList.get(position).getSellType().equals("PACKAGE")) {
            Intent intent2 = new Intent(getContext(), KpointDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_zhibo", 0);
            bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
            intent2.putExtras(bundle);
            getContext().startActivity(intent2);
        } else if (courseList.get(position).getSellType().equals("LIVE")) {
            Intent intent3 = new Intent(getContext(), CourseDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
            bundle.putInt("key_zhibo", 1);
            intent3.putExtras(bundle);
            getContext().startActivity(intent3);
        }
    }

    @Override
    public void allMenu() {
        // Choosing all subjects drops the subject filter to 0 and reloads from page 1; the other
        // stored filters stay as they were.
        subjectList = new ArrayList<>();
        subjectId = 0;
        currentPage = 1;
        type = TYPE_NORMAL;
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        getDataNet();
    }


    /**
     * Holds the list the last chosen subject came from; allMenu replaces it with an empty list.
     */
    private List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> subjectList;

    @Override
    public void lossLayout(int postion, List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> subjectList) {
        this.subjectList = subjectList;
        // postion must be a valid index into the given list, otherwise get throws before any
        // reload starts.
        subjectId = subjectList.get(postion).getSubjectId();
        currentPage = 1;
        type = TYPE_NORMAL;
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        getDataNet();


    }

    /**
     * This setter and the ones below only store a value; nothing is requested until a reload such
     * as onBtnDetermine sends them all.
     */
    @Override
    public void onMemberTypeId(int memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    @Override
    public void onIsFree(String isFree) {
        this.isFree = isFree;
    }

    @Override
    public void onIsBargainIng(String isBargainIng) {
        this.isBargainIng = isBargainIng;
    }

    @Override
    public void onQueryAudition(boolean queryAudition) {
        this.queryAudition = queryAudition;
    }

    @Override
    public void onIsLiveing(boolean isLiveing) {
        this.isLiveing = isLiveing;
    }

    @Override
    public void onQueryNotStarted(boolean queryNotStarted) {
        this.queryNotStarted = queryNotStarted;
    }

    @Override
    public void onTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public void onSellType(String sellType) {
        this.sellType = sellType;
    }

    @Override
    public void onBtnDetermine() {
        // Applies whatever the setters above stored, starting again from page 1.
        type = TYPE_NORMAL;
        currentPage = 1;
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        getDataNet();
    }

    @Override
    public void onOrder(String order) {
        this.order = order;
    }

    /**
     * Pairs with onOrder: the order stored there is used by this reload from page 1.
     */
    @Override
    public void onNetOrderData() {
        type = TYPE_NORMAL;
        currentPage = 1;
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        getDataNet();

    }

    private List<View> popupViews;

    private void initPopupView(List<CourseEntity.EntityBean.ParentSubjectListBean> parentSubjectList) {
        // The member type and teacher lists come from the fields filled in onResponse just before
        // this call.
        mPresenter.choiceMenu(getContext(), dropDownMenu, contentView, parentSubjectList, memberTypeList, teacherList);

        isInitPopup = true;
    }

    /**
     * 网络数据请求
     */
    private void getDataNet() {
        // Sends the full current state on every call; currentPage goes as a string, so page 2 is
        // sent as "2".
        mPresenter.getDataNet(String.valueOf(currentPage), isBargainIng, isFree, order, queryAudition, isLiveing, queryNotStarted, subjectId, sellType, memberTypeId, courseName, teacherId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that, once the view is recreated, the next successful response calls choiceMenu
        // again.
        isInitPopup = false;
    }

    @OnClick(R.id.iv_srarch)
    public void onViewClicked() {
        // The "search" extra tells the search screen to search courses.
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("search","course");
        getContext().startActivity(intent);
    }
}
