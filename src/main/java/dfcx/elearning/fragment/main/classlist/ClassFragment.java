/*
 * Shows a paged list of classes that the user can sort and filter, inside an MVP fragment
 * registered on EventBus. initData builds five custom tabs, the refresh layout and the list
 * adapter, then selects tab 1; that tab's listener sends the first getNetClassList request. Every
 * later request passes the same shared fields: subjectId, currentPage, pageSize, classType, order
 * and isPositive. Tabs 0 and 4 open drop-down popups, built on first use, that change subjectId or
 * classType; tabs 1 to 3 change order and isPositive, and each change resets currentPage to 1. The
 * presenter answers through onResponse, which replaces or appends rows, and onMajorList, which
 * fills the list shown in the first popup.
 */
package dfcx.elearning.fragment.main.classlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.clazz.adapter.ClassFactorAdapter;
import dfcx.elearning.clazz.adapter.ClassListAdapter;
import dfcx.elearning.clazz.adapter.ClassMajorAdapter;
import dfcx.elearning.clazz.adapter.ClassSortAdapter;
import dfcx.elearning.entity.ClassListBean;
import dfcx.elearning.entity.MajorListBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.NetCheckEvent;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：班级
 */
public class ClassFragment extends MVPBaseFragment<ClassListContract.View, ClassListPersenter> implements ClassListContract.View {

    @BindView(R.id.layerImage)
    ImageView layerImage;
    @BindView(R.id.tl_class)
    TabLayout tlClass;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rl_class)
    RecyclerView rlClass;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    @BindView(R.id.relative)
    RelativeLayout relative;
    /**
     * Tab labels in a fixed order; the listeners hard-code positions 0 (major), 1 (default order),
     * 2 (heat), 3 (time), and use tabList.size() - 1, which is 4, for the category tab.
     */
    private List<String> tabList;

    //班级列表
    private List<ClassListBean.CourseListBean> classEntitys;
    private ClassListAdapter adapter;
    /**
     * Created in initData and passed to the Utils helpers in showProgressDialog and
     * exitProgressDialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Subject filter sent with every list request; 0 is the value set by the "all" button in the
     * major popup.
     */
    private int subjectId = 0;
    /**
     * Page number for the next request, starting at 1; every sort or filter change resets it to 1,
     * and onResponse clears the old rows only when it is 1.
     */
    private int currentPage = 1;
    /**
     * Each request asks for 10 rows.
     */
    private int pageSize = 10;
    private int memberTypeId = 0;
    /**
     * One of "DESCsequence", "FOLLOW" or "NEW", set by tabs 1, 2 and 3.
     */
    private String order = "DESCsequence";
    private int teacherId = 0;
    /**
     * Category filter, -1 until a choice is made in the category popup, which stores the tapped
     * tag minus one.
     */
    private int classType = -1;
    /**
     * Either "1" or "0"; it becomes "0" only when tab 2 or 3 is reselected while its direction
     * flag is true.
     */
    private String isPositive = "1";
    private String isBargainIng = "false";
    /**
     * Page count from the latest response; onLoadMore stops requesting once currentPage reaches
     * it.
     */
    private int totalPageSize;
    /**
     * Major popup, built the first time tab 0 opens it and reused afterwards.
     */
    private PopupWindow popu1;
    /**
     * Filled by onMajorList and shared by reference with ClassMajorAdapter, so a
     * notifyDataSetChanged call is enough to show new majors.
     */
    private List<MajorListBean> parentSubjectList = new ArrayList<>();
    private List<String> memberTypeList = new ArrayList<>();
    /**
     * Whether a popup counts as open; onTabReselected reads it to decide whether a tap on tab 0 or
     * 4 closes or reopens the popup.
     */
    private boolean isShow = false;
    private PopupWindow popu2;
    /**
     * Null until popu2 is first built in initPopuView; showPopupWindow relies on that having
     * happened before it uses this adapter.
     */
    private ClassSortAdapter classSortAdapter;
    /**
     * Null until popu1 is built; onMajorList checks for null before refreshing it.
     */
    private ClassMajorAdapter classMajorAdapter;
    /**
     * Overlay inflated in initData that event() adds to or removes from the relative layout.
     */
    private View noNetView;

    /**
     * Per-tab direction flags (isFollowDown for tab 1, isNewDown for tab 2, isMoneyDown for tab
     * 3); selecting a tab sets its flag to true and each reselect flips it.
     */
    private boolean isNewDown = false;
    private boolean isFollowDown = false;
    private boolean isMoneyDown = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_list;
    }

    @Override
    public void initData() {

        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once.
        EventBus.getDefault().register(this);

        // Must be inflated before the offline branch below calls event(), which returns early
        // while noNetView is null.
        noNetView = LayoutInflater.from(getActivity()).inflate(R.layout.no_net, null);

        tabList = new ArrayList<>();
        tabList.add("专业 ");
        tabList.add("默认排序 ");
        tabList.add("热度 ");
        tabList.add("时间 ");
        tabList.add("分类 ");

        // Called on the presenter before any request is made here.
        mPresenter.Frist();

        progressDialog = new ProgressDialog(getActivity());
        // Load-more stays off until onResponse sees a page that is not the last.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        // Only the major list is requested here; the first class list request comes from selecting
        // tab 1 at the end of this method. When offline, event() is called directly with a
        // NetCheckEvent(true), as if that event had been posted.
        if (NetUtil.getNetWorkState(getContext()) > -1) {
            mPresenter.getMajorList();
        } else {
            event(new NetCheckEvent(true));
        }

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPageSize 3 and currentPage 3, no request is sent and only the
                // load-more animation is ended.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, classType, order, isPositive);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // A refresh reloads page 1 with the current filters and also reloads the majors;
                // when offline it stops the spinner and shows a toast instead.
                if (NetUtil.getNetWorkState(getContext()) > -1) {
                    currentPage = 1;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, classType, order, isPositive);
                    mPresenter.getMajorList();
                } else {
                    easylayout.refreshComplete();
                    Utils.setToast("网络开小差了，请重试一下！");
                }
            }
        });

        initTabLayout();

        //设置垂直RecyclerView
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rlClass.setLayoutManager(mLayoutManager1);
        // BaseQuickAdapter shows the footer view below all rows.
        View foot = LayoutInflater.from(getActivity()).inflate(R.layout.list_foot, rlClass, false);
        classEntitys = new ArrayList<>();
        adapter = new ClassListAdapter(R.layout.class_list_item, classEntitys);
        adapter.addFooterView(foot);
        rlClass.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When Constants.ID is 0, a tap opens SSOLoginPageActivity; otherwise the row's
                // course id is passed to ClassDetailActivity as "classId".
                if (Constants.ID == 0) {
                    Intent intent = new Intent(getActivity(), SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                    intent.putExtra("classId", classEntitys.get(position).getCourseId());
                    startActivity(intent);
                }
            }
        });

        //点击默认排序TabLayout，这样进入界面有对应的样式提示
        tlClass.getTabAt(1).select();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    //初始化TabLayout
    private void initTabLayout() {
        int tabLayoutSize = tabList.size();
        for (int i = 0; i < tabLayoutSize; i++) {
            TabLayout.Tab tab = tlClass.newTab();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_class, null);
            TextView tv_tab_name = view.findViewById(R.id.tv_tab_name);
            tv_tab_name.setText(tabList.get(i));
            tab.setCustomView(view);
            // Adding with setSelected false keeps every tab unselected until initData picks tab 1.
            tlClass.addTab(tab, false);
            if (i == 0 || i == (tabList.size() - 1)) {
                //专业或分类样式
                Drawable down = getResources().getDrawable(R.drawable.class_down);
                down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                tv_tab_name.setCompoundDrawables(null, null, down, null);
            } else if (i == 2 || i == 3) {
                //热度或时间样式
                Drawable up = getResources().getDrawable(R.drawable.up);
                up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                tv_tab_name.setCompoundDrawables(null, null, up, null);
            }
        }

        tlClass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("TAG", "onTabSelected: ====" + tab.getPosition());
                View view = tab.getCustomView();
                TextView tv_tab_name = view.findViewById(R.id.tv_tab_name);
                tv_tab_name.setTextColor(getResources().getColor(R.color.color_3C3C3C));
                tv_tab_name.getPaint().setFakeBoldText(true);
                // Tabs 0 and 4 only open their popup here; no request is sent until a choice is
                // made inside the popup.
                if (tab.getPosition() == 0 || tab.getPosition() == tabList.size() - 1) {
                    //专业，分类
                    Drawable up = getResources().getDrawable(R.drawable.class_up);
                    up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                    tv_tab_name.setCompoundDrawables(null, null, up, null);
                    showPopupWindow(tab.getPosition(), view);
                } else {
                    // Moving to a sort tab closes any open popup; each dismissal runs that popup's
                    // OnDismissListener.
                    if (popu1 != null && popu1.isShowing()) {
                        popu1.dismiss();
                    }
                    if (popu2 != null && popu2.isShowing()) {
                        popu2.dismiss();
                    }
                    isShow = false;

                    Drawable down = getResources().getDrawable(R.drawable.down);
                    down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                    //默认排序，热度，时间
                    if (tab.getPosition() == 1) {
                        //默认排序
                        order = "DESCsequence";
                        // Setting the flag to true makes the next reselect of this tab switch
                        // isPositive to "0".
                        isFollowDown = true;
                        isPositive = "1";
                    } else if (tab.getPosition() == 2) {
                        //热度
                        order = "FOLLOW";
                        isNewDown = true;
                        isPositive = "1";

                        tv_tab_name.setCompoundDrawables(null, null, down, null);
                    } else if (tab.getPosition() == 3) {
                        //时间，创建时间
                        order = "NEW";
                        isMoneyDown = true;
                        isPositive = "1";

                        tv_tab_name.setCompoundDrawables(null, null, down, null);
                    }
                    // A new sort order always starts again from page 1.
                    currentPage = 1;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, classType, order, isPositive);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tv_tab_name = view.findViewById(R.id.tv_tab_name);
                tv_tab_name.setTextColor(getResources().getColor(R.color.color_4e));
                tv_tab_name.getPaint().setFakeBoldText(false);
                // Restores the resting icons: class_down for the popup tabs, up for the heat and
                // time tabs.
                if (tab.getPosition() == 0 || tab.getPosition() == tabList.size() - 1) {
                    //专业，分类
                    Drawable down = getResources().getDrawable(R.drawable.class_down);
                    down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                    tv_tab_name.setCompoundDrawables(null, null, down, null);
                } else if (tab.getPosition() == 2 || tab.getPosition() == 3) {
                    //热度，时间
                    Drawable down = getResources().getDrawable(R.drawable.up);
                    down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                    tv_tab_name.setCompoundDrawables(null, null, down, null);
                }

                if (tab.getPosition() == 0 && popu1 != null && popu1.isShowing()) {
                    popu1.dismiss();
                }
                if (tab.getPosition() == tabList.size() - 1 && popu2 != null && popu2.isShowing()) {
                    popu2.dismiss();
                }
                // isShow now matches whether either popup is still showing after the dismissals
                // above.
                if ((popu1 != null && popu1.isShowing()) || (popu2 != null && popu2.isShowing())) {
                    isShow = true;
                } else {
                    isShow = false;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tv_tab_name = view.findViewById(R.id.tv_tab_name);
                tv_tab_name.setTextColor(getResources().getColor(R.color.color_3C3C3C));

                if (tab.getPosition() == 0 || tab.getPosition() == tabList.size() - 1) {
                    //专业，分类
                    if (isShow) {
                        Drawable down = getResources().getDrawable(R.drawable.class_down);
                        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                        tv_tab_name.setCompoundDrawables(null, null, down, null);
                        isShow = false;

                        if (popu1 != null && popu1.isShowing()) {
                            popu1.dismiss();
                        }
                        if (popu2 != null && popu2.isShowing()) {
                            popu2.dismiss();
                        }

                    } else {
                        Drawable up = getResources().getDrawable(R.drawable.class_up);
                        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                        tv_tab_name.setCompoundDrawables(null, null, up, null);

                        showPopupWindow(tab.getPosition(), view);
                    }
                } else {
                    //默认排序，热度，时间
                    if (tab.getPosition() == 1) {
                        //默认排序
                        if (isFollowDown) {
                            order = "DESCsequence";
                            isPositive = "1";
                            isFollowDown = false;
                        } else {
                            order = "DESCsequence";
                            isPositive = "1";
                            isFollowDown = true;
                        }
                    } else if (tab.getPosition() == 2) {
                        //热度
                        if (isNewDown) {
                            order = "FOLLOW";
                            isNewDown = false;
                            isPositive = "0";
                            Drawable up = getResources().getDrawable(R.drawable.up);
                            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                            tv_tab_name.setCompoundDrawables(null, null, up, null);
                        } else {
                            order = "FOLLOW";
                            isNewDown = true;
                            isPositive = "1";
                            Drawable down = getResources().getDrawable(R.drawable.down);
                            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                            tv_tab_name.setCompoundDrawables(null, null, down, null);
                        }
                    } else if (tab.getPosition() == 3) {
                        //时间，创建时间
                        if (isMoneyDown) {
                            order = "NEW";
                            isMoneyDown = false;
                            isPositive = "0";
                            Drawable up = getResources().getDrawable(R.drawable.up);
                            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                            tv_tab_name.setCompoundDrawables(null, null, up, null);
                        } else {
                            order = "NEW";
                            isMoneyDown = true;
                            isPositive = "1";
                            Drawable down = getResources().getDrawable(R.drawable.down);
                            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                            tv_tab_name.setCompoundDrawables(null, null, down, null);
                        }
                    }
                    currentPage = 1;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, classType, order, isPositive);
                }
            }
        });
    }

    /**
     * Position 0 shows the major popup and every other position shows the category popup. Each
     * popup is built and wired by initPopuView only once, so its listeners keep the tab view
     * passed on that first call.
     */
    private void showPopupWindow(int positon, View view) {
        if (positon == 0) {
            if (popu1 == null) {
                final View popView = LayoutInflater.from(getActivity()).inflate(R.layout.class_popu_factor, null);
                // Full width; the height comes from the y173 dimension resource.
                popu1 = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y173), false);
                popu1.setContentView(popView);
                initPopuView(popView, positon, view);
                // Touches outside do not dismiss the popup; the layerImage overlay shown below
                // closes it through click().
                popu1.setOutsideTouchable(false);
                popu1.setTouchable(true);
                popu1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Runs on every dismissal, whether from closePop, a choice in the popup or a
                // reselect. It resets the tab text colour and icon and hides the overlay.
                popu1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        TextView tv_tab_name = view.findViewById(R.id.tv_tab_name);
                        tv_tab_name.setTextColor(getResources().getColor(R.color.color_4e));
                        Drawable down = getResources().getDrawable(R.drawable.class_down);
                        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                        tv_tab_name.setCompoundDrawables(null, null, down, null);
                        layerImage.setVisibility(View.GONE);
                    }
                });
            }
            isShow = true;
            popu1.showAsDropDown(tlClass);
            rlClass.setEnabled(false);
            rlClass.setFocusable(false);
            layerImage.setVisibility(View.VISIBLE);
        } else {
            if (popu2 == null) {
                final View popView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_class_sort, null);
                popu2 = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                popu2.setContentView(popView);
                initPopuView(popView, positon, view);
                popu2.setOutsideTouchable(false);
                popu2.setTouchable(true);
                ColorDrawable dw = new ColorDrawable();
                popu2.setBackgroundDrawable(dw);
                popu2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        TextView tv_tab_name = view.findViewById(R.id.tv_tab_name);
                        tv_tab_name.setTextColor(getResources().getColor(R.color.color_4e));
                        Drawable down = getResources().getDrawable(R.drawable.class_down);
                        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                        tv_tab_name.setCompoundDrawables(null, null, down, null);
                        layerImage.setVisibility(View.GONE);
                    }
                });
            }

            // Highlights the current category; example: classType -1 gives position 0.
            classSortAdapter.setPosition(classType + 1);
            classSortAdapter.notifyDataSetChanged();
            isShow = true;
            popu2.showAsDropDown(tlClass);
            rlClass.setEnabled(false);
            rlClass.setFocusable(false);
            layerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the popup content: position 0 gets the major and sub-category lists, any other
     * position gets the category grid. tview is the tab's custom view, updated after a choice is
     * made.
     */
    private void initPopuView(View view, int positon, View tview) {
        if (positon == 0) {
            //专业
            LinearLayout ll_child_factor = view.findViewById(R.id.ll_child_factor);
            TextView tv_all_factor = view.findViewById(R.id.tv_all_factor);
            TextView tv_factor = view.findViewById(R.id.tv_factor);
            RecyclerView rl_popu_title = view.findViewById(R.id.rl_popu_title);
            RecyclerView rl_popu_content = view.findViewById(R.id.rl_popu_content);

            //配置数据
            rl_popu_title.setLayoutManager(new LinearLayoutManager(getActivity()));
            rl_popu_content.setLayoutManager(new LinearLayoutManager(getActivity()));

            // classMajorAdapter keeps this adapter so onMajorList can refresh it when majors
            // arrive later.
            ClassMajorAdapter majorAdapter = new ClassMajorAdapter(R.layout.item_factor, parentSubjectList);
            classMajorAdapter = majorAdapter;
            // Shows subjectListBeans, which is refilled each time a major is selected.
            ClassFactorAdapter factorAdapter = new ClassFactorAdapter(R.layout.item_factor, subjectListBeans);
            // The "all" button clears both selections and the child list, sets subjectId to 0,
            // closes the popup and reloads page 1.
            tv_all_factor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_all_factor.setBackgroundResource(R.drawable.frame_blue_fillet_5);
                    tv_all_factor.setTextColor(Color.parseColor("#1C86D3"));
                    tv_factor.setBackgroundResource(R.drawable.frame_gray_fillet_5);
                    tv_factor.setTextColor(Color.parseColor("#333333"));
                    majorAdapter.setSelectPosition(-1);
                    subjectListBeans.clear();
                    factorAdapter.setSelectPosition(-1);
                    ll_child_factor.setVisibility(View.GONE);
                    subjectId = 0;
                    isShow = false;
                    popu1.dismiss();
                    TextView tv_tab_name = tview.findViewById(R.id.tv_tab_name);
                    tv_tab_name.setTextColor(getResources().getColor(R.color.color_33));
                    Drawable down = getResources().getDrawable(R.drawable.class_down);
                    down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());

                    tv_tab_name.setCompoundDrawables(null, null, down, null);
                    currentPage = 1;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, classType, order, isPositive);
                }
            });
            // Filters by the selected major's own subjectId rather than by one of its children,
            // and clears the child selection.
            tv_factor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_all_factor.setBackgroundResource(R.drawable.frame_gray_fillet_5);
                    tv_all_factor.setTextColor(Color.parseColor("#333333"));
                    tv_factor.setBackgroundResource(R.drawable.frame_blue_fillet_5);
                    tv_factor.setTextColor(Color.parseColor("#1C86D3"));
                    factorAdapter.setSelectPosition(-1);
                    subjectId = parentSubjectList.get(majorAdapter.getSelectPosition()).getSubjectId();
                    isShow = false;
                    popu1.dismiss();
                    TextView tv_tab_name = tview.findViewById(R.id.tv_tab_name);
                    tv_tab_name.setTextColor(getResources().getColor(R.color.color_33));
                    Drawable down = getResources().getDrawable(R.drawable.class_down);
                    down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());

                    tv_tab_name.setCompoundDrawables(null, null, down, null);
                    currentPage = 1;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, classType, order, isPositive);
                }
            });
            //监听专业列表
            majorAdapter.setListener(new ClassMajorAdapter.OnSelectListener() {
                @Override
                public void onSelected(int position) {
                    tv_all_factor.setBackgroundResource(R.drawable.frame_gray_fillet_5);
                    tv_all_factor.setTextColor(Color.parseColor("#333333"));
                    factorAdapter.setSelectPosition(-1);
                    ll_child_factor.setVisibility(View.VISIBLE);
                    subjectListBeans.clear();

                    // A major whose child list is null leaves the child list empty.
                    if (parentSubjectList.get(position).getSubjectList() != null) {
                        subjectListBeans.addAll(parentSubjectList.get(position).getSubjectList());
                    }
                    factorAdapter.notifyDataSetChanged();
                }
            });
            //监听子分类列表
            factorAdapter.setListener(new ClassFactorAdapter.OnSelectListener() {
                @Override
                public void onSelected(int selectedSubjectId) {
                    tv_factor.setBackgroundResource(R.drawable.frame_gray_fillet_5);
                    tv_factor.setTextColor(Color.parseColor("#333333"));
                    tv_all_factor.setBackgroundResource(R.drawable.frame_gray_fillet_5);
                    tv_all_factor.setTextColor(Color.parseColor("#333333"));
                    subjectId = selectedSubjectId;
                    isShow = false;
                    popu1.dismiss();
                    TextView tv_tab_name = tview.findViewById(R.id.tv_tab_name);
                    tv_tab_name.setTextColor(getResources().getColor(R.color.color_33));
                    Drawable down = getResources().getDrawable(R.drawable.class_down);
                    down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());

                    tv_tab_name.setCompoundDrawables(null, null, down, null);
                    currentPage = 1;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, classType, order, isPositive);
                }
            });
            //RV设置adapter
            rl_popu_title.setAdapter(majorAdapter);
            rl_popu_content.setAdapter(factorAdapter);

        } else {
            //分类
            RecyclerView recyclerView = view.findViewById(R.id.rv_sort);
            // The four labels are added only once, because popu2 is built only once; the grid has
            // three columns, so the fourth label goes on a second row.
            memberTypeList.add("全部");
            memberTypeList.add("可参训");
            memberTypeList.add("已参训");
            memberTypeList.add("已结训");

            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            classSortAdapter = new ClassSortAdapter(R.layout.item_class_sort, memberTypeList);
            recyclerView.setAdapter(classSortAdapter);
            classSortAdapter.setClassSortClickListener(new ClassSortAdapter.ClassSortClickListener() {
                @Override
                public void classSortClick(String sort, int tag) {
                    // Example: tag 0 gives classType -1, the starting value, and tag 2 gives 1;
                    // showPopupWindow adds the 1 back to restore the highlight.
                    classType = tag - 1;
                    isShow = false;
                    popu2.dismiss();
                    TextView tv_tab_name = tview.findViewById(R.id.tv_tab_name);
                    tv_tab_name.setTextColor(getResources().getColor(R.color.color_33));
                    Drawable down = getResources().getDrawable(R.drawable.class_down);
                    down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                    tv_tab_name.setCompoundDrawables(null, null, down, null);
                    currentPage = 1;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, classType, order, isPositive);
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            closePop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        closePop();
    }

    /**
     * Each dismiss() runs the popup's OnDismissListener, which resets the tab view and hides
     * layerImage.
     */
    private void closePop() {
        if (popu1 != null && popu1.isShowing()) {
            popu1.dismiss();
        }
        if (popu2 != null && popu2.isShowing()) {
            popu2.dismiss();
        }
        isShow = false;
    }

    @OnClick({R.id.iv_search, R.id.layerImage})
    public void click(View view) {
        if (Constants.ID == 0) {
            Intent intent = new Intent(getActivity(), SSOLoginPageActivity.class);
            startActivity(intent);
        } else {
            switch (view.getId()) {
                case R.id.iv_search:
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    // The "search" extra tells SearchActivity to use the "clazz" mode.
                    intent.putExtra("search", "clazz");
                    startActivity(intent);
                    break;
                case R.id.layerImage:
                    closePop();
                    break;
            }
        }
    }

    @Override
    public void onResponse(NetBaseBean<ClassListBean> classListBean) {
        ClassListBean classListEntity = classListBean.getContent();
        ClassListBean.PageBean pageEntity = classListEntity.getPage();
        List<ClassListBean.CourseListBean> courseListEntity = classListEntity.getCourseList();

        totalPageSize = pageEntity.getTotalPageSize();

        if (pageEntity.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }

        // The empty placeholder reflects only this response, so an empty later page also shows it.
        if (courseListEntity != null && courseListEntity.size() > 0) {
            llCourseNone.setVisibility(View.GONE);
        } else {
            llCourseNone.setVisibility(View.VISIBLE);
            ttCourseNone.setText("暂时没有班级哦~~");
        }
        // Page 1 replaces the list; later pages are appended by addData below.
        if (currentPage == 1) {
            classEntitys.clear();
            adapter.notifyDataSetChanged();
        }

        if (courseListEntity != null) {
            adapter.addData(courseListEntity);
        }
    }

    @Override
    public void onMajorList(NetBaseBean<List<MajorListBean>> netBaseBean) {
        if (netBaseBean != null) {
            List<MajorListBean> netBaseBeanContent = netBaseBean.getContent();
            if (netBaseBeanContent != null && netBaseBeanContent.size() != 0) {
                parentSubjectList.clear();
                parentSubjectList.addAll(netBaseBeanContent);
                if (classMajorAdapter != null) {
                    classMajorAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }

    //所选专业下的子分类
    List<MajorListBean.SubjectListBeanX> subjectListBeans = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(NetCheckEvent event) {
        // Ignored before initData has inflated the overlay.
        if (noNetView == null) {
            return;
        }
        if (event.isBreak()) {
            if (noNetView.getParent() == null) {
                relative.addView(noNetView);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) noNetView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            noNetView.setLayoutParams(layoutParams);
        } else if (noNetView.getParent() != null) {
            relative.removeView(noNetView);
        }
    }
}
