/*
 * Shows a paged list of pending items from the presenter in a RecyclerView, with pull-to-refresh,
 * load-more, and a five-tab bar for filtering and sorting. initData builds the tabs and the list
 * adapter, then asks the presenter for page 1. The presenter answers through onResponse, which
 * replaces the list on page 1 and appends on later pages. showProgressDialog and
 * exitProgressDialog wrap each request, and exitProgressDialog also ends any refresh or load-more
 * animation. The first and last tabs open drop-down popups (subject list, member-type tags), and
 * the three middle tabs set the sort order and reload from page 1. All of these share currentPage,
 * order, the popup flag isShow and classEntitys.
 */
package dfcx.elearning.clazz.activity.classlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import dfcx.elearning.R;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.clazz.adapter.ClassMajorAdapter;
import dfcx.elearning.clazz.adapter.ClassMemberAdapter;
import dfcx.elearning.clazz.adapter.NeedDealtAdapter;
import dfcx.elearning.clazz.entity.ClassListEntity;
import dfcx.elearning.entity.MajorListBean;
import dfcx.elearning.entity.NeedDealtBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * View side of the NeedDealtContract; mPresenter comes from MVPBaseActivity and reports back
 * through onResponse and the two progress-dialog callbacks.
 */
public class NeedDealtActivity extends MVPBaseActivity<NeedDealtContract.View, NeedDealtPersenter>
        implements NeedDealtContract.View {


    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * Built in initData over classEntitys, so every change to that list must be followed by
     * notifyDataSetChanged on this adapter.
     */
    private NeedDealtAdapter adapter;
    private ProgressDialog progressDialog;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rl_class)
    RecyclerView rlClass;
    @BindView(R.id.tl_class)
    TabLayout tlClass;

    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;

    @BindView(R.id.layerImage)
    ImageView layerImage;

    /**
     * Upper bound for load-more: onLoadMore requests another page only while currentPage is below
     * this value.
     */
    private int totalPageSize;
    /**
     * Labels for the five tabs; positions 0 and 4 (first and last) are the popup tabs, positions 1
     * to 3 are the sort tabs.
     */
    private List<String> tabList;

    //数据源-课程实体
    private List<NeedDealtBean> classEntitys;

    private int subjectId = 0;                   //专业
    private int currentPage = 1;            //页数
    private int pageSize = 10;              //每页加载的大小
    private int memberTypeId = 0;           //会员
    /**
     * Besides the listed values, reselecting the popularity and time tabs also sets ascFollow and
     * ascNew; the popup tabs put it back to BYGONE.
     */
    private String order = "BYGONE";        //排序条件,NEW(最新),FOLLOW(人气),ASCENDING(升序	价格),DESCENDING(降序	价格)
    private int teacherId = 0;              //老师ID
    private String isBargainIng = "false";  //疯狂砍价

    //-----------------------------------------------------------------------

    private PopupWindow popu1;
    private PopupWindow popu2;

    /**
     * Backing list handed to ClassMajorAdapter when the subject popup is first built.
     */
    private List<MajorListBean> parentSubjectList = new ArrayList<>();

    /**
     * Indexed by the selected tag position in the member popup to get memberTypeId.
     */
    private List<ClassListEntity.EntityBean.MemberTypeListBean> memberTypeList = new ArrayList<>();

    //---------------------------------------------------------------------

    private boolean isShow = false;//弹窗显示状态
    /**
     * Each sort flag is true while its tab is in descending mode; selecting the tab sets it true
     * and each reselect flips it, which picks the next order value.
     */
    private boolean isNewDown = false;//最新排序
    private boolean isFollowDown = false;//人气排序
    private boolean isMoneyDown = false;//价格排序


    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_list;
    }

    /**
     * Runs the screen setup in order: tab labels, presenter first call, progress dialog, first
     * page request, refresh/load-more handlers, tab bar, then the list adapter and its click
     * handler.
     */
    @Override
    protected void initData() {
        tabList = new ArrayList<>();
        tabList.add("专业 ");
        tabList.add("人气优先 ");
        tabList.add("时间 ");
        tabList.add("价格 ");
        tabList.add("会员 ");

        mPresenter.Frist();

        progressDialog = new ProgressDialog(this);

        easylayout.setLoadMoreModel(LoadModel.NONE);

        // A network state above -1 counts as connected; otherwise no request is made and only a
        // toast is shown.
        if (NetUtil.getNetWorkState(getContext()) > -1) {

            mPresenter.getNetClassList(currentPage, pageSize);

        } else {
            Utils.setToast("网络开小差了，请重试一下！");
        }

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with currentPage 2 and totalPageSize 3, page 3 is requested; once
                // currentPage reaches totalPageSize only the load-more animation is closed.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    mPresenter.getNetClassList(currentPage, pageSize);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                if (NetUtil.getNetWorkState(getContext()) > -1) {

                    // Resetting to page 1 makes onResponse clear the old items before adding the
                    // fresh ones.
                    currentPage = 1;
                    mPresenter.getNetClassList(currentPage, pageSize);
                } else {
                    Utils.setToast("网络开小差了，请重试一下！");
                    // No request is sent on this path, so exitProgressDialog never runs, and the
                    // refresh spinner has to be stopped here.
                    easylayout.refreshComplete();
                }
            }
        });

        initTabLayout();

        // onResponse fills this same list object, so it must exist before any reply is handled.
        classEntitys = new ArrayList<>();
        adapter = new NeedDealtAdapter(R.layout.class_list_item, classEntitys);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlClass.setLayoutManager(layoutManager);
        rlClass.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NeedDealtActivity.this, ClassDetailActivity.class);
                // The row position indexes classEntitys directly, so the list and the adapter must
                // stay in step.
                intent.putExtra("classId", classEntitys.get(position).getId());
                startActivity(intent);
            }
        });
    }


    /**
     * 初始化tabLayout
     */
    private void initTabLayout() {
        // Builds every tab from a custom layout; addTab with false keeps any tab from being
        // selected, and the listener is attached only after the loop, so no callbacks fire during
        // setup.
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = tlClass.newTab();
            View inflate = LayoutInflater.from(this).inflate(R.layout.tab_class, null);
            TextView tv_title = inflate.findViewById(R.id.tv_tab_name);
            tv_title.setText(tabList.get(i));
            tab.setCustomView(inflate);
            tlClass.addTab(tab, false);
            // The popup tabs (first and last) start with the class_down arrow; the sort tabs start
            // with the up arrow.
            if (i == 0 || i == tabList.size() - 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_title.setCompoundDrawables(null, null, drawable, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_title.setCompoundDrawables(null, null, drawable, null);
            }
        }

        // Selection, unselection and reselection each restyle the tab's custom view (text color,
        // indicator, arrow) and either open a popup or change the sort and reload.
        tlClass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("TAG", "onTabSelected: ====" + tab.getPosition());
                View customView = tab.getCustomView();
                TextView tv_title = customView.findViewById(R.id.tv_tab_name);
                tv_title.setTextColor(getResources().getColor(R.color.color_53));

                View indiView = customView.findViewById(R.id.indicator);
                indiView.setVisibility(View.VISIBLE);

                // For a popup tab the sort is reset to BYGONE and the popup opens; the list is
                // reloaded only when the user picks something in it.
                if (tab.getPosition() == 0 || tab.getPosition() == tabList.size() - 1) {   //专业、会员
                    Drawable drawable = getResources().getDrawable(R.drawable.class_down1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title.setCompoundDrawables(null, null, drawable, null);

                    order = "BYGONE";
                    showPopupWindow(tab.getPosition(), customView);
                } else {
                    // A sort tab closes any open popup first, so its overlay does not stay on
                    // screen over the reloaded list.
                    if (popu1 != null && popu1.isShowing()) {
                        popu1.dismiss();
                    }
                    if (popu2 != null && popu2.isShowing()) {
                        popu2.dismiss();
                    }
                    Drawable drawable = getResources().getDrawable(R.drawable.down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title.setCompoundDrawables(null, null, drawable, null);

                    // Selecting a sort tab always starts descending and sets its flag, so the next
                    // reselect switches it to ascending.
                    if (tab.getPosition() == 1) {       //人气排序
                        order = "FOLLOW";
                        isFollowDown = true;
                    } else if (tab.getPosition() == 2) {    //最新排序
                        order = "NEW";
                        isNewDown = true;
                    } else if (tab.getPosition() == 3) {    //价格排序
                        order = "DESCENDING";
                        isMoneyDown = true;
                    }
                    // Clearing before the request empties the screen at once; resetting to page 1
                    // makes onResponse replace rather than append.
                    classEntitys.clear();
                    adapter.notifyDataSetChanged();

                    currentPage = 1;
                    mPresenter.getNetClassList(currentPage, pageSize);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Puts the tab back to its idle look: grey text, hidden indicator, and the default
                // arrow for its kind of tab.
                View customView = tab.getCustomView();
                TextView tv_title = customView.findViewById(R.id.tv_tab_name);
                tv_title.setTextColor(getResources().getColor(R.color.color_33));

                View indiView = customView.findViewById(R.id.indicator);
                indiView.setVisibility(View.INVISIBLE);
                if (tab.getPosition() == 0 || tab.getPosition() == tabList.size() - 1) {   //专业、会员
                    Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title.setCompoundDrawables(null, null, drawable, null);

                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title.setCompoundDrawables(null, null, drawable, null);

                }


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a popup tab toggles its popup through isShow; reselecting a sort tab
                // flips its sort direction and reloads.
                View customView = tab.getCustomView();
                TextView tv_title = customView.findViewById(R.id.tv_tab_name);
                if (tab.getPosition() == 0 || tab.getPosition() == tabList.size() - 1) {   //专业、会员
                    // isShow true means a popup is open: restyle the tab as idle and dismiss
                    // whichever popup is showing; otherwise highlight and open it.
                    if (isShow) {
                        tv_title.setTextColor(getResources().getColor(R.color.color_33));
                        View indiView = customView.findViewById(R.id.indicator);
                        indiView.setVisibility(View.INVISIBLE);
                        Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_title.setCompoundDrawables(null, null, drawable, null);
                        isShow = false;
                        // Only one popup is open at a time, so at most one dismiss call is needed.
                        if (popu1 != null && popu1.isShowing()) {
                            popu1.dismiss();
                        } else if (popu2 != null && popu2.isShowing()) {
                            popu2.dismiss();
                        }
                    } else {
                        tv_title.setTextColor(getResources().getColor(R.color.color_53));
                        View indiView = customView.findViewById(R.id.indicator);
                        indiView.setVisibility(View.VISIBLE);
                        Drawable drawable = getResources().getDrawable(R.drawable.class_down1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_title.setCompoundDrawables(null, null, drawable, null);

                        showPopupWindow(tab.getPosition(), customView);
                    }

                } else {
                    tv_title.setTextColor(getResources().getColor(R.color.color_53));
                    View indiView = customView.findViewById(R.id.indicator);
                    indiView.setVisibility(View.VISIBLE);

                    // Example: first select sets FOLLOW and isFollowDown true; a reselect gives
                    // ascFollow with the up arrow and false; another reselect gives FOLLOW again.
                    if (tab.getPosition() == 1) {       //人气排序
                        if (isFollowDown) {      //升序
                            order = "ascFollow";
                            isFollowDown = false;
                            Drawable drawable = getResources().getDrawable(R.drawable.up);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_title.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            order = "FOLLOW";
                            isFollowDown = true;
                            Drawable drawable = getResources().getDrawable(R.drawable.down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_title.setCompoundDrawables(null, null, drawable, null);
                        }
                    } else if (tab.getPosition() == 2) {    //最新排序
                        if (isNewDown) {      //升序
                            order = "ascNew";
                            isNewDown = false;
                            Drawable drawable = getResources().getDrawable(R.drawable.up);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_title.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            order = "NEW";
                            isNewDown = true;
                            Drawable drawable = getResources().getDrawable(R.drawable.down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_title.setCompoundDrawables(null, null, drawable, null);
                        }
                    } else if (tab.getPosition() == 3) {    //价格排序
                        if (isMoneyDown) {      //升序
                            order = "ASCENDING";
                            isMoneyDown = false;
                            Drawable drawable = getResources().getDrawable(R.drawable.up);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_title.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            order = "DESCENDING";
                            isMoneyDown = true;
                            Drawable drawable = getResources().getDrawable(R.drawable.down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_title.setCompoundDrawables(null, null, drawable, null);
                        }
                    }
                    // Each direction change reloads from page 1 with an emptied list, as the
                    // selection path does.
                    classEntitys.clear();
                    adapter.notifyDataSetChanged();

                    currentPage = 1;
                    mPresenter.getNetClassList(currentPage, pageSize);
                }
            }
        });
    }


    /**
     * Builds popu1 for position 0 and popu2 for any other position the first time each is needed,
     * then reuses them. The tab_view captured at that first build is the one restyled by their
     * dismiss listeners and selection handlers later on. Each show sets isShow, drops the popup
     * below the tab bar, disables the list and shows layerImage as an overlay.
     */
    private void showPopupWindow(int position, View tab_view) {

        if (position == 0) {
            if (popu1 == null) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.class_popu_major, null);
                popu1 = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.y173), true);
                popu1.setContentView(inflate);

                // Fills the popup content before it is first shown; the selection handlers it
                // installs call dismiss on the popup field, which is already assigned at this
                // point.
                initPopuView(inflate, position, tab_view);

                popu1.setOutsideTouchable(true);

                popu1.setTouchable(true);
                // A background drawable is set together with outside-touchable, so a tap outside
                // the popup dismisses it. The popup is focusable, so that tap goes no further: a
                // tap on its own tab only closes it.
                popu1.setBackgroundDrawable(new ColorDrawable(0));
                // Runs on every dismiss, whether from an outside tap, a reselect or an item
                // choice, and restores the idle tab look, the isShow flag, the list and the
                // overlay.
                popu1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        TextView tv_title = tab_view.findViewById(R.id.tv_tab_name);
                        tv_title.setTextColor(getResources().getColor(R.color.color_33));
                        View indiView = tab_view.findViewById(R.id.indicator);
                        indiView.setVisibility(View.INVISIBLE);
                        Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_title.setCompoundDrawables(null, null, drawable, null);

                        isShow = false;
                        rlClass.setEnabled(true);
                        layerImage.setVisibility(View.GONE);
                    }
                });
            }
            // These steps run on every show, not just the first build, so reopening a popup
            // disables the list and shows the overlay again.
            isShow = true;
            popu1.showAsDropDown(tlClass);
            rlClass.setEnabled(false);
            rlClass.setFocusable(false);
            layerImage.setVisibility(View.VISIBLE);
        } else {
            if (popu2 == null) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_major, null);
                popu2 = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popu2.setContentView(inflate);

                initPopuView(inflate, position, tab_view);

                popu2.setOutsideTouchable(true);
                popu2.setTouchable(true);
                // Same role as popu1's background: with outside touch enabled it lets a tap
                // outside close the popup.
                popu2.setBackgroundDrawable(new ColorDrawable());
                popu2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        TextView tv_title = tab_view.findViewById(R.id.tv_tab_name);
                        tv_title.setTextColor(getResources().getColor(R.color.color_33));
                        View indiView = tab_view.findViewById(R.id.indicator);
                        indiView.setVisibility(View.INVISIBLE);
                        Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_title.setCompoundDrawables(null, null, drawable, null);

                        isShow = false;
                        rlClass.setEnabled(true);
                        layerImage.setVisibility(View.GONE);
                    }
                });
            }
            isShow = true;
            popu2.showAsDropDown(tlClass);
            rlClass.setEnabled(false);
            rlClass.setFocusable(false);
            layerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Installs the content for one popup: position 0 gets the subject list, any other position
     * gets the member-type tag layout.
     */
    private void initPopuView(View popView, int position, View tab_view) {
        if (position == 0) {
            RecyclerView recyclerView = popView.findViewById(R.id.rl_popu_title);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ClassMajorAdapter classMajorAdapter = new ClassMajorAdapter(R.layout.item_major, parentSubjectList);
            classMajorAdapter.setListener(new ClassMajorAdapter.OnSelectListener() {
                @Override
                public void onSelected(int pos) {
                    // The adapter's callback value is stored as subjectId as given; isShow is
                    // cleared before dismiss, and the dismiss listener clears it again.
                    subjectId = pos;
                    isShow = false;
                    popu1.dismiss();
                    TextView tv_title = tab_view.findViewById(R.id.tv_tab_name);
                    tv_title.setTextColor(getResources().getColor(R.color.color_33));
                    View indiView = tab_view.findViewById(R.id.indicator);
                    indiView.setVisibility(View.INVISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title.setCompoundDrawables(null, null, drawable, null);

                    // currentPage is not reset here; the list is emptied first so the reply fills
                    // an empty screen.
                    classEntitys.clear();
                    adapter.notifyDataSetChanged();

                    mPresenter.getNetClassList(currentPage, pageSize);

                }
            });
            recyclerView.setAdapter(classMajorAdapter);
        } else {
            TagFlowLayout tagFlowLayout = popView.findViewById(R.id.item_tf);
            TextView item_title = popView.findViewById(R.id.item_title);
            item_title.setText("会员");

            ClassMemberAdapter member_Adapter = new ClassMemberAdapter(NeedDealtActivity.this, memberTypeList);
            tagFlowLayout.setAdapter(member_Adapter);
            tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Only the first selected position is used. Example: selecting tag 2 sets
                    // memberTypeId to memberTypeList.get(2).getId(); clearing the selection gives
                    // an empty set and memberTypeId 0.
                    Iterator<Integer> it = selectPosSet.iterator();
                    if (it.hasNext()) {
                        Integer next = it.next();
                        memberTypeId = memberTypeList.get(next).getId();
                    } else {
                        memberTypeId = 0;
                    }
                    isShow = false;
                    popu2.dismiss();
                    TextView tv_title = tab_view.findViewById(R.id.tv_tab_name);
                    tv_title.setTextColor(getResources().getColor(R.color.color_33));
                    View indiView = tab_view.findViewById(R.id.indicator);
                    indiView.setVisibility(View.INVISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_title.setCompoundDrawables(null, null, drawable, null);

                    classEntitys.clear();
                    adapter.notifyDataSetChanged();

                    mPresenter.getNetClassList(currentPage, pageSize);


                }
            });
        }

    }


    @OnClick({R.id.iv_back, R.id.iv_search})
    public void click(View view) {
        // The search screen is opened with the extra "search" set to "clazz"; the back button just
        // finishes this activity.
        switch (view.getId()) {
            case R.id.iv_search://搜索
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("search", "clazz");
                startActivity(intent);
                break;
            case R.id.iv_back://返回
                finish();
                break;
        }
    }


    @Override
    public void onResponse(NetBaseBean<List<NeedDealtBean>> listNetBaseBean) {
        // getContent may be null; both the empty-state check and the append handle that case.
        List<NeedDealtBean> entity = listNetBaseBean.getContent();


        // The empty-state view follows only this reply's content: it is shown when the content is
        // null or has no items.
        if (entity != null && entity.size() > 0) {
            llCourseNone.setVisibility(View.GONE);
        } else {
            llCourseNone.setVisibility(View.VISIBLE);
            ttCourseNone.setText("还没有待办事项哦~");
        }
        // Example: page 1 with 10 items leaves 10 in the list; a following page 2 with 3 items
        // gives 13.
        if (currentPage == 1) {
            classEntitys.clear();
        }

        if (entity != null) {
            classEntitys.addAll(entity);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    /**
     * Besides closing the dialog, this stops whichever refresh or load-more animation is running,
     * so the pull-to-refresh layout is released once a request completes.
     */
    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }
}
