/*
 * Shows a paged list of e-learning courseware with three tabs above it, each opening a drop-down
 * popup to pick a subject, a courseware type or a sort order. Each pick writes one shared query
 * field (subjectId, classification or order), resets currentPage to 1 and asks the presenter for
 * the list again. The presenter answers through onResponse, which replaces the list on page 1 and
 * appends on later pages, and through onMajorList, which fills the subject tree used by the first
 * popup. Pull-to-refresh and load-more send the same presenter call with the same fields. The
 * isShow flag records whether a popup is open so a second tap on the current tab can toggle it,
 * and an EventBus subscription, registered in initData and unregistered in onDestroyView, adds or
 * removes a no-network view.
 */
package dfcx.elearning.fragment.main.elearn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.search.SearchActivity;
import dfcx.elearning.clazz.adapter.ClassFactorAdapter;
import dfcx.elearning.clazz.adapter.ClassMajorAdapter;
import dfcx.elearning.clazz.adapter.ELearningAdapter;
import dfcx.elearning.clazz.adapter.ELearningScreenAdapter;
import dfcx.elearning.clazz.adapter.SortAdapter;
import dfcx.elearning.entity.ELearningListBean;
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
 * Fragment that acts as the view of the ELearningContract and receives list and subject results
 * from ELearningPersenter.
 */
public class ELearningFragment extends MVPBaseFragment<ELearningContract.View, ELearningPersenter> implements ELearningContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Pull-to-refresh container whose refresh and load-more events drive paging.
     */
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * Dimming layer shown under any open popup; tapping it goes through click, which closes the
     * popups.
     */
    @BindView(R.id.layerImage)
    ImageView layerImage;
    /**
     * Parent that the no-network view is added to and removed from by event.
     */
    @BindView(R.id.relative)
    RelativeLayout relative;

    /**
     * Subject filter sent with every list request. It is 0 for no subject, set back to 0 by the
     * "all" option, and otherwise holds the chosen parent or child subject id.
     */
    private int subjectId = 0;
    /**
     * Page index starting at 1. Every filter change and every pull-to-refresh resets it to 1,
     * which makes onResponse clear the list instead of appending to it.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Total page count from the last response, compared with currentPage to decide whether
     * load-more fetches another page.
     */
    private int totalPageSize;
    /**
     * Courseware type filter, kept as the string form of the index picked in the second popup, so
     * the default "0" matches the first label of memberTypeList.
     */
    private String classification = "0";
    private int memberTypeId = 0;
    /**
     * Sort key sent to the presenter; the sort popup sets it to one of five keys.
     */
    private String order = "default";
    private int teacherId = 0;
    private String isBargainIng = "false";
    /**
     * Top-level subjects from onMajorList. The first popup's left adapter is built over this same
     * list object, so it is cleared and refilled in place and never replaced.
     */
    private List<MajorListBean> parentSubjectList = new ArrayList<MajorListBean>();
    /**
     * Labels for the type filter grid, added when the second popup is first built.
     */
    private List<String> memberTypeList = new ArrayList<String>();
    /**
     * True while one of the three popups is open; onTabReselected reads it to decide whether a tap
     * closes or opens the popup.
     */
    private boolean isShow = false;
    private boolean isNewDown = false;
    private boolean isFollowDown = false;
    private boolean isMoneyDown = false;
    private ProgressDialog progressDialog;
    /**
     * Child subjects of the parent picked in the first popup, shared with that popup's right-hand
     * adapter. It is refilled in place so the adapter sees the change after notifyDataSetChanged.
     */
    List<MajorListBean.SubjectListBeanX> subjectListBeans = new ArrayList<>();


    @BindView(R.id.rl_class)
    RecyclerView rlClass;
    @BindView(R.id.tl_class)
    TabLayout tlClass;

    /**
     * Tab labels in display order; positions 0, 1 and 2 select the subject, type and sort popups
     * in showPopupWindow and initPopuView.
     */
    private List<String> tabList;

    private ELearningAdapter adapter;

    /**
     * Backing list handed to the course adapter. Item clicks read it by position, so it must stay
     * the same instance the adapter holds.
     */
    private List<ELearningListBean.CoursewareListBean> classEntitys;

    /**
     * The popups are built on first open and reused after that, so their content and listeners are
     * set up only once.
     */
    private PopupWindow popu1;
    private PopupWindow popu2;
    private PopupWindow popu3;
    /**
     * Inflated once without a parent, so event can attach and detach the same instance.
     */
    private View noNetView;

    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_e_learning;
    }

    @Override
    public void initData() {
        // Registers before the connectivity check below, because the offline branch calls the bus
        // handler directly and later connectivity changes arrive through the bus.
        EventBus.getDefault().register(this);
        noNetView = LayoutInflater.from(getActivity()).inflate(R.layout.no_net, null);
        tabList = new ArrayList<>();
        tabList.add("专业分类 ");
        tabList.add("筛选条件 ");
        tabList.add("排序 ");
        mPresenter.Frist();
        progressDialog = new ProgressDialog(getActivity());
        // Load-more stays off until onResponse learns from the page data that more pages exist.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        // A network state above -1 counts as online and triggers the first list and subject
        // requests. Otherwise no request is sent and the no-network view is shown by calling the
        // handler with a break event.
        if (NetUtil.getNetWorkState(getContext()) > -1) {
            mPresenter.getCurriculumList(subjectId, currentPage, pageSize, order, classification);
            mPresenter.getMajorList();
        } else {
            event(new NetCheckEvent(true));
        }

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPageSize 3 and currentPage 2, the page becomes 3 and page 3
                // is requested with the current filters. With currentPage already 3, nothing is
                // requested and the load-more spinner is just stopped.
                if (currentPage < totalPageSize) {
                    currentPage += 1;
                    mPresenter.getCurriculumList(subjectId, currentPage, pageSize, order, classification);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh goes back to page 1 so onResponse replaces the list, and it also reloads
                // the subject tree. When offline it only shows a toast and stops the spinner, so
                // the old list stays.
                if (NetUtil.getNetWorkState(getContext()) > -1) {
                    currentPage = 1;
                    mPresenter.getCurriculumList(subjectId, currentPage, pageSize, order, classification);
                    mPresenter.getMajorList();
                } else {
                    Utils.setToast("网络开小差了，请重试一下！");
                    easylayout.refreshComplete();
                }
            }
        });
        initTabLayout();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rlClass.setLayoutManager(manager);
        // Inflated against rlClass only to get matching layout params, not attached, then added to
        // the adapter as a footer below the items.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_foot, rlClass, false);
        classEntitys = new ArrayList<>();
        adapter = new ELearningAdapter(R.layout.elearning_list_item, classEntitys);
        adapter.addFooterView(view);
        rlClass.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A Constants.ID of 0 opens SSOLoginPageActivity instead of the course details.
                if (Constants.ID == 0) {
                    Intent intent = new Intent(getActivity(), SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The course id is passed as a string under key_free, together with a fixed
                    // key_zhibo value of 2.
                    bundle.putString("key_free", String.valueOf(classEntitys.get(position).getCourseId()));
                    bundle.putInt("key_zhibo", 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData, so the bus stops delivering to this fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds one custom tab view per label and installs the listener that opens, switches and
     * toggles the popups. At rest, tab 0 shows the class_down icon and the other tabs show the up
     * icon.
     */
    private void initTabLayout() {
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = tlClass.newTab();
            View tab_view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_class, null);
            TextView tab_name = tab_view.findViewById(R.id.tv_tab_name);
            tab_name.setText(tabList.get(i));
            tab.setCustomView(tab_view);
            // Added without selecting it, so no tab starts selected and no popup opens at startup;
            // the first tap on any tab therefore reaches onTabSelected, not onTabReselected.
            tlClass.addTab(tab, false);
            if (i == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tab_name.setCompoundDrawables(null, null, drawable, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tab_name.setCompoundDrawables(null, null, drawable, null);
            }
        }
        tlClass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("TAG", "onTabSelected: ====" + tab.getPosition());
                View tab_view = tab.getCustomView();
                TextView tab_name = tab_view.findViewById(R.id.tv_tab_name);

                tab_name.setTextColor(getResources().getColor(R.color.color_3C3C3C));
                tab_name.getPaint().setFakeBoldText(true);
                if (popu1 != null && popu1.isShowing()) {
                    popu1.dismiss();
                }
                if (popu2 != null && popu2.isShowing()) {
                    popu2.dismiss();
                }
                if (popu3 != null && popu3.isShowing()) {
                    popu3.dismiss();
                }
                isShow = false;

                // 选中时更换图标;
                if (tab.getPosition() == 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.class_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tab_name.setCompoundDrawables(null, null, drawable, null);
                    showPopupWindow(tab.getPosition(), tab_view);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tab_name.setCompoundDrawables(null, null, drawable, null);
                    if (tab.getPosition() == 1) {
                        isFollowDown = true;
                    }
                    showPopupWindow(tab.getPosition(), tab_view);
                }
            }

            // Restores the normal colour, weight and closed icon of the tab being left and
            // dismisses that tab's popup, if showing.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tab_view = tab.getCustomView();
                TextView tab_name = tab_view.findViewById(R.id.tv_tab_name);
                tab_name.setTextColor(getResources().getColor(R.color.color_4e));
                tab_name.getPaint().setFakeBoldText(false);
                if (tab.getPosition() == 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tab_name.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tab_name.setCompoundDrawables(null, null, drawable, null);
                }
                if (tab.getPosition() == 0 && popu1 != null && popu1.isShowing()) {
                    popu1.dismiss();
                }
                if (tab.getPosition() == 1 && popu2 != null && popu2.isShowing()) {
                    popu2.dismiss();
                }
                if (tab.getPosition() == 21 && popu3 != null && popu3.isShowing()) {
                    popu3.dismiss();
                }
                // isShow is recomputed from whether any popup is still visible; onTabSelected then
                // sets it again when it opens the popup for the newly selected tab.
                if ((popu1 != null && popu1.isShowing()) || (popu2 != null && popu2.isShowing()) || (popu3 != null && popu3.isShowing())) {
                    isShow = true;
                } else {
                    isShow = false;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View tab_view = tab.getCustomView();
                TextView tab_name = tab_view.findViewById(R.id.tv_tab_name);
                tab_name.setTextColor(getResources().getColor(R.color.color_3C3C3C));
                if (tab.getPosition() == 0) {
                    // When a popup is open, every popup is dismissed, not just this tab's, and the
                    // tab returns to its closed look.
                    if (isShow) {
                        tab_name.getPaint().setFakeBoldText(false);
                        Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tab_name.setCompoundDrawables(null, null, drawable, null);
                        isShow = false;
                        if (popu1 != null && popu1.isShowing()) {
                            popu1.dismiss();
                        }
                        if (popu2 != null && popu2.isShowing()) {
                            popu2.dismiss();
                        }
                        if (popu3 != null && popu3.isShowing()) {
                            popu3.dismiss();
                        }
                    } else {
                        tab_name.getPaint().setFakeBoldText(true);
                        Drawable drawable = getResources().getDrawable(R.drawable.class_up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tab_name.setCompoundDrawables(null, null, drawable, null);
                        showPopupWindow(tab.getPosition(), tab_view);
                    }
                } else if (tab.getPosition() == 1) {
                    if (isShow) {
                        tab_name.getPaint().setFakeBoldText(false);
                        isShow = false;
                        Drawable drawable = getResources().getDrawable(R.drawable.up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tab_name.setCompoundDrawables(null, null, drawable, null);
                        isShow = false;
                        if (popu1 != null && popu1.isShowing()) {
                            popu1.dismiss();
                        }
                        if (popu2 != null && popu2.isShowing()) {
                            popu2.dismiss();
                        }
                        if (popu3 != null && popu3.isShowing()) {
                            popu3.dismiss();
                        }
                    } else {
                        tab_name.getPaint().setFakeBoldText(true);
                        Drawable drawable = getResources().getDrawable(R.drawable.down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tab_name.setCompoundDrawables(null, null, drawable, null);
                        showPopupWindow(tab.getPosition(), tab_view);
                    }
                } else if (tab.getPosition() == 2) {
                    // Same toggle as the first two tabs, with the up/down icons used by the sort
                    // tab.
                    if (isShow) {
                        tab_name.getPaint().setFakeBoldText(false);
                        isShow = false;
                        Drawable drawable = getResources().getDrawable(R.drawable.up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tab_name.setCompoundDrawables(null, null, drawable, null);
                        if (popu1 != null && popu1.isShowing()) {
                            popu1.dismiss();
                        }
                        if (popu2 != null && popu2.isShowing()) {
                            popu2.dismiss();
                        }
                        if (popu3 != null && popu3.isShowing()) {
                            popu3.dismiss();
                        }
                    } else {
                        tab_name.getPaint().setFakeBoldText(true);
                        Drawable drawable = getResources().getDrawable(R.drawable.down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tab_name.setCompoundDrawables(null, null, drawable, null);
                        showPopupWindow(tab.getPosition(), tab_view);
                    }
                }
            }
        });
    }

    /**
     * On first use for a position, builds that popup, fills it through initPopuView and sets a
     * dismiss listener. Every call then marks isShow, drops the popup below the tab bar, makes the
     * course list disabled and unfocusable, and shows the dimming layer.
     */
    private void showPopupWindow(int pos, final View tab_view) {
        if (pos == 0) {
            if (popu1 == null) {
                View popu_view = LayoutInflater.from(getActivity()).inflate(R.layout.class_popu_factor, null);
                // The subject popup has a fixed height taken from the y173 dimension, while the
                // other two wrap their content.
                popu1 = new PopupWindow(popu_view, ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.y173), false);

                popu1.setContentView(popu_view);
                initPopuView(popu_view, pos, tab_view);
                // Not outside-touchable and not focusable, so touches outside the popup reach the
                // views below, such as layerImage, which closes it through click.
                popu1.setOutsideTouchable(false);
                /* 响应touch事件；
                 * popupWindow不会自动获取焦点*/
                popu1.setTouchable(true);
                popu1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The dismiss listener runs however the popup is closed (option pick, tab switch,
                // closePop), restoring tab 0's normal look and hiding the dimming layer. It keeps
                // the tab view passed on the first open.
                popu1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        TextView tab_name = tab_view.findViewById(R.id.tv_tab_name);
                        tab_name.getPaint().setFakeBoldText(false);
                        tab_name.setTextColor(getResources().getColor(R.color.color_4e));
                        Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tab_name.setCompoundDrawables(null, null, drawable, null);
                        layerImage.setVisibility(View.GONE);
                    }
                });
            }
            isShow = true;
            popu1.showAsDropDown(tlClass);
            rlClass.setEnabled(false);
            rlClass.setFocusable(false);
            layerImage.setVisibility(View.VISIBLE);
        } else if (pos == 1) {
            if (popu2 == null) {
                View popu_view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_elearning_screen, null);
                // Type popup spans the full width and wraps its grid height.
                popu2 = new PopupWindow(popu_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                popu2.setContentView(popu_view);
                initPopuView(popu_view, pos, tab_view);
                popu2.setOutsideTouchable(false);
                popu2.setTouchable(true);
                popu2.setBackgroundDrawable(new ColorDrawable());
                popu2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        TextView tab_name = tab_view.findViewById(R.id.tv_tab_name);
                        tab_name.setTextColor(getResources().getColor(R.color.color_4e));
                        tab_name.getPaint().setFakeBoldText(false);
                        Drawable drawable = getResources().getDrawable(R.drawable.up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tab_name.setCompoundDrawables(null, null, drawable, null);
                        // Hides the dimming layer and returns the type tab to its closed up icon
                        // whenever this popup closes.
                        layerImage.setVisibility(View.GONE);
                    }
                });
            }
            isShow = true;
            popu2.showAsDropDown(tlClass);
            rlClass.setEnabled(false);
            rlClass.setFocusable(false);
            layerImage.setVisibility(View.VISIBLE);
        } else if (pos == 2) {
            if (popu3 == null) {
                View popu_view = LayoutInflater.from(getActivity()).inflate(R.layout.item_sort, null);
                // Sort popup spans the full width and wraps its list height.
                popu3 = new PopupWindow(popu_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                popu3.setContentView(popu_view);
                initPopuView(popu_view, pos, tab_view);
                popu3.setOutsideTouchable(false);
                popu3.setTouchable(true);
                popu3.setBackgroundDrawable(new ColorDrawable());
                popu3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        TextView tab_name = tab_view.findViewById(R.id.tv_tab_name);
                        tab_name.setTextColor(getResources().getColor(R.color.color_4e));
                        tab_name.getPaint().setFakeBoldText(false);
                        Drawable drawable = getResources().getDrawable(R.drawable.up);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tab_name.setCompoundDrawables(null, null, drawable, null);
                        // Hides the dimming layer and returns the sort tab to its closed up icon
                        // whenever this popup closes.
                        layerImage.setVisibility(View.GONE);
                    }
                });
            }
            isShow = true;
            popu3.showAsDropDown(tlClass);
            rlClass.setEnabled(false);
            rlClass.setFocusable(false);
            layerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the contents of a popup once, when it is built: a two-level subject picker for
     * position 0, a type grid for 1 and a sort list for 2. Each final pick closes the popup and
     * reloads page 1 with the updated filter.
     */
    private void initPopuView(View popu_view, int pos, View tab_view) {
        if (pos == 0) {
            LinearLayout ll_child_factor = popu_view.findViewById(R.id.ll_child_factor);
            TextView tv_all_factor = popu_view.findViewById(R.id.tv_all_factor);
            TextView tv_factor = popu_view.findViewById(R.id.tv_factor);
            RecyclerView rl_popu_title = popu_view.findViewById(R.id.rl_popu_title);
            RecyclerView rl_popu_content = popu_view.findViewById(R.id.rl_popu_content);
            rl_popu_title.setLayoutManager(new LinearLayoutManager(getActivity()));
            rl_popu_content.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Left list of parent subjects and right list of their children. Both adapters wrap
            // the shared field lists, so onMajorList and the parent-select handler update them in
            // place.
            final ClassMajorAdapter majorAdapter = new ClassMajorAdapter(R.layout.item_factor, parentSubjectList);
            final ClassFactorAdapter contentAdapter = new ClassFactorAdapter(R.layout.item_factor, subjectListBeans);
            // The "all" option clears both selections, empties and hides the child panel, sets
            // subjectId to 0 and reloads page 1 with no subject filter.
            tv_all_factor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_all_factor.setBackgroundResource(R.drawable.frame_blue_fillet_5);
                    tv_all_factor.setTextColor(Color.parseColor("#1C86D3"));
                    tv_factor.setBackgroundResource(R.drawable.frame_gray_fillet_5);
                    tv_factor.setTextColor(Color.parseColor("#333333"));
                    majorAdapter.setSelectPosition(-1);
                    subjectListBeans.clear();
                    contentAdapter.setSelectPosition(-1);
                    ll_child_factor.setVisibility(View.GONE);
                    subjectId = 0;
                    isShow = false;
                    popu1.dismiss();
                    TextView tab_name = tab_view.findViewById(R.id.tv_tab_name);
                    tab_name.setTextColor(getResources().getColor(R.color.color_33));
                    Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tab_name.setCompoundDrawables(null, null, drawable, null);
                    currentPage = 1;
                    mPresenter.getCurriculumList(subjectId, currentPage, pageSize, order, classification);
                }
            });
            // Picks the selected parent subject as a whole rather than one of its children.
            tv_factor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_all_factor.setBackgroundResource(R.drawable.frame_gray_fillet_5);
                    tv_all_factor.setTextColor(Color.parseColor("#333333"));
                    tv_factor.setBackgroundResource(R.drawable.frame_blue_fillet_5);
                    tv_factor.setTextColor(Color.parseColor("#1C86D3"));
                    contentAdapter.setSelectPosition(-1);
                    // Reads the parent position from the left adapter, so it expects a parent to
                    // have been picked first; the child selection is cleared.
                    subjectId = parentSubjectList.get(majorAdapter.getSelectPosition()).getSubjectId();
                    isShow = false;
                    popu1.dismiss();
                    TextView tab_name = tab_view.findViewById(R.id.tv_tab_name);
                    tab_name.setTextColor(getResources().getColor(R.color.color_33));
                    Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tab_name.setCompoundDrawables(null, null, drawable, null);
                    currentPage = 1;
                    mPresenter.getCurriculumList(subjectId, currentPage, pageSize, order, classification);
                }
            });
            //左边的item
            majorAdapter.setListener(new ClassMajorAdapter.OnSelectListener() {
                @Override
                public void onSelected(int selectPosition) {
                    tv_all_factor.setBackgroundResource(R.drawable.frame_gray_fillet_5);
                    tv_all_factor.setTextColor(Color.parseColor("#333333"));
                    contentAdapter.setSelectPosition(-1);
                    ll_child_factor.setVisibility(View.VISIBLE);
                    subjectListBeans.clear();
                    if (parentSubjectList.get(selectPosition).getSubjectList() != null) {
                        subjectListBeans.addAll(parentSubjectList.get(selectPosition).getSubjectList());
                    }
                    contentAdapter.notifyDataSetChanged();
                }
            });
            //右边的item
            contentAdapter.setListener(new ClassFactorAdapter.OnSelectListener() {
                @Override
                public void onSelected(int selectedSubjectId) {
                    tv_factor.setBackgroundResource(R.drawable.frame_gray_fillet_5);
                    tv_factor.setTextColor(Color.parseColor("#333333"));
                    tv_all_factor.setBackgroundResource(R.drawable.frame_gray_fillet_5);
                    tv_all_factor.setTextColor(Color.parseColor("#333333"));
                    subjectId = selectedSubjectId;
                    isShow = false;
                    popu1.dismiss();
                    TextView tab_name = tab_view.findViewById(R.id.tv_tab_name);
                    tab_name.setTextColor(getResources().getColor(R.color.color_33));
                    Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tab_name.setCompoundDrawables(null, null, drawable, null);
                    currentPage = 1;
                    mPresenter.getCurriculumList(subjectId, currentPage, pageSize, order, classification);
                }
            });
            rl_popu_title.setAdapter(majorAdapter);
            rl_popu_content.setAdapter(contentAdapter);
        } else if (pos == 1) {
            RecyclerView rv_screen = popu_view.findViewById(R.id.rv_screen);
            // Grid with three columns, so the four type labels fill one full row and start a
            // second.
            rv_screen.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // The clicked label's index becomes classification. For example, the third label has
            // index 2 and is sent as "2".
            memberTypeList.add("全部");
            memberTypeList.add("视频");
            memberTypeList.add("文档");
            memberTypeList.add("H5课件");
            final ELearningScreenAdapter adapter = new ELearningScreenAdapter(R.layout.item_elearning_screen, memberTypeList);
            rv_screen.setAdapter(adapter);
            adapter.setOnELearningScreenClickListener(new ELearningScreenAdapter.OnELearningScreenClickListener() {
                @Override
                public void clickELearningScreen(String str, int i) {
                    classification = String.valueOf(i);
                    isShow = false;
                    popu2.dismiss();
                    TextView tab_name = tab_view.findViewById(R.id.tv_tab_name);
                    tab_name.setTextColor(getResources().getColor(R.color.color_33));
                    Drawable drawable = getResources().getDrawable(R.drawable.up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tab_name.setCompoundDrawables(null, null, drawable, null);
                    currentPage = 1;
                    mPresenter.getCurriculumList(subjectId, currentPage, pageSize, order, classification);
                }
            });
        } else if (pos == 2) {
            // Builds the five sort labels, whose positions 0 to 4 map to the sort keys below.
            RecyclerView rv_sort = popu_view.findViewById(R.id.rv_sort);
            List<String> list = new ArrayList<>();
            list.add("默认排序");
            list.add("发布时间从晚到早");
            list.add("发布时间从早到晚");
            list.add("热度从高到低");
            list.add("热度从低到高");
            SortAdapter adapter = new SortAdapter(R.layout.item_sort_content, list);
            rv_sort.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_sort.setAdapter(adapter);
            adapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String content, int selectPosition) {
                    // Dismissing first runs the sort popup's dismiss listener, which restores the
                    // tab's look and hides the dimming layer.
                    popu3.dismiss();
                    // Maps the picked position to a sort key; for example, position 3 gives
                    // "heat_desc". A position outside 0 to 4 leaves order unchanged but still
                    // reloads.
                    switch (selectPosition) {
                        case 0:
                            order = "default";
                            break;
                        case 1:
                            order = "time_desc";
                            break;
                        case 2:
                            order = "time_asc";
                            break;
                        case 3:
                            order = "heat_desc";
                            break;
                        case 4:
                            order = "heat_asc";
                            break;
                    }
                    isShow = false;
                    currentPage = 1;
                    mPresenter.getCurriculumList(subjectId, currentPage, pageSize, order, classification);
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
     * Dismisses each showing popup; each dismiss runs that popup's listener, which restores its
     * tab and hides the dimming layer. isShow is then cleared.
     */
    private void closePop() {
        if (popu1 != null && popu1.isShowing()) {
            popu1.dismiss();
        }
        if (popu2 != null && popu2.isShowing()) {
            popu2.dismiss();
        }
        if (popu3 != null && popu3.isShowing()) {
            popu3.dismiss();
        }
        isShow = false;
    }

    @OnClick({R.id.iv_search, R.id.layerImage})
    public void click(View view) {
        if (Constants.ID == 0) {
            Intent intent = new Intent(getActivity(), SSOLoginPageActivity.class);
            startActivity(intent);
            return;
        }
        switch (view.getId()) {
            case R.id.layerImage:
                closePop();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Tells SearchActivity through the "search" extra that the search starts from this
                // e-learning list.
                intent.putExtra("search", "eLearning");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onResponse(NetBaseBean<ELearningListBean> response) {
        ELearningListBean content = response.getContent();
        ELearningListBean.PageBean page = content.getPage();
        List<ELearningListBean.CoursewareListBean> coursewareList = content.getCoursewareList();
        totalPageSize = page.getTotalPageSize();
        // On the last page load-more is turned off, so onLoadMore is no longer triggered until a
        // later response turns it back on.
        if (page.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }

        // The empty-state panel follows whether this response carries any items.
        if (coursewareList != null && coursewareList.size() > 0) {
            llCourseNone.setVisibility(View.GONE);
        } else {
            llCourseNone.setVisibility(View.VISIBLE);

            ttCourseNone.setText("暂时无相关数据哦~~");
        }
        // Page 1 replaces the list and later pages append. Example: a refresh with 10 items clears
        // and then adds 10; loading page 2 with 10 more leaves 20.
        if (currentPage == 1) {
            classEntitys.clear();
            adapter.notifyDataSetChanged();
        }
        if (coursewareList != null) {
            adapter.addData(coursewareList);
        }
    }

    @Override
    public void onMajorList(NetBaseBean<List<MajorListBean>> response) {
        if (response != null) {
            List<MajorListBean> content = response.getContent();
            if (content != null && content.size() != 0) {
                parentSubjectList.clear();
                parentSubjectList.addAll(content);
                // When the subject popup already exists, its left list is told to redraw, since
                // its adapter wraps this same list. If it doesn't exist yet, the adapter is built
                // over the filled list on first open.
                if (popu1 != null) {
                    RecyclerView rl_popu_title = popu1.getContentView().findViewById(R.id.rl_popu_title);
                    rl_popu_title.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showProgressDialog() {
        // Presenter hook run when a request starts.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(NetCheckEvent event) {
        if (noNetView == null) {
            return;
        }
        if (event.isBreak()) {
            // Skips adding when the view already has a parent, since adding a view that has a
            // parent makes ViewGroup throw.
            if (noNetView.getParent() != null) {
                return;
            }
            relative.addView(noNetView);
            // addView without params gives the view RelativeLayout params, so the cast holds;
            // width and height are then set to match parent so the view covers the whole area.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) noNetView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            noNetView.setLayoutParams(layoutParams);
        } else {
            // Connectivity is back, so the no-network view is removed only if it is attached.
            if (noNetView.getParent() != null) {
                relative.removeView(noNetView);
            }
        }
    }

}
