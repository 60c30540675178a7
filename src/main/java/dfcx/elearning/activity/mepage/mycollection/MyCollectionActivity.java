/*
 * Lists the user's collected items, courseware or classes, in a paged list with pull-to-refresh
 * and load-more. Each fetch goes through getNetData to the presenter with the current type and
 * page; onResponse or onError then closes the progress dialog and the spinner chosen by state, and
 * onResponse replaces the list on page 1 or appends to it otherwise. A popup menu switches type
 * and restarts from page 1, and an EventBus message refetches after an item is uncollected
 * elsewhere. Item taps open course or class details.
 */
package dfcx.elearning.activity.mepage.mycollection;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.adapter.CollectionAdapter;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.MeCollectionBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.PopupWindowUtils;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionActivity extends MVPBaseActivity<MyCollectionContract.View, MyCollectionPresenter> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, MyCollectionContract.View {
    /**
     * 显示收藏数据的列表
     */
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * 存放数据的列表
     */
    private List<MeCollectionBean> favoriteList;
    /**
     * rv_content的适配器
     */
    private CollectionAdapter collectionAdapter;
    /**
     * 显示和隐藏  正在加载数据 的提示
     */
    private ProgressDialog progressDialog;
    /**
     * 下拉框弹出的menu浮窗
     */
    private PopupWindow popupWindow;

    // ----------easyrefresh相关参数----------
    private final int STATE_NORMAL = 1;//普通加载状态
    private final int STATE_REFRESH = 2;//下拉刷新状态
    private final int STATE_LOADMORE = 3;//上拉加载更多状态
    /**
     * 默认的加载状态为第一次加载
     */
    private int state = STATE_NORMAL;

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    // ----------easyrefresh相关参数----------
    /**
     * type    收藏类型，1:班级；2:课件
     */
    private String type = "2";
    /**
     * 页面用到的控件、
     * 返回
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 我的收藏标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 下拉三角
     */
    @BindView(R.id.tv_right)
    ImageView tvTitleRight;

    @BindView(R.id.layerImage_menu)
    ImageView layerImageMenu;
    @BindView(R.id.muen_toolbar)
    RelativeLayout toolBar;
    /**
     * 显示没有收藏课程的布局
     */
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    /**
     * 在没有任何收藏课件时  在ll_course_none布局中显示的不同提示内容
     */
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    private int currentPage = 1; //第几页
    /**
     * Not sent by the server; onResponse derives it, and onLoadMore compares currentPage against
     * it to decide whether another page is requested.
     */
    private int totalPager;//总共几页
    /**
     * 弹出的 我的课程 menu布局 中所有的控件
     */
    private TextView idCourseMenu;
    private TextView idLiveMenu;
    private TextView idExaminationMenu;
    private TextView idPracticeMenu;
    private TextView idToConfirmMenu;
    private TextView idQuestionsMenu;
    private TextView idLinePackageMenu;
    private TextView idLineCourseMenu;
    private TextView idLineExamPackageMenu;
    private TextView idTestMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }


    /**
     * 初始化
     */
    @Override
    protected void initData() {
        // Frist must run before getNetData, since easyData below issues the first request.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("我的收藏");
        tvTitleRight.setVisibility(View.VISIBLE);
        progressDialog = new ProgressDialog(this);
        // Registered here and unregistered in onDestroy, so refresh_collection events reach
        // onEvent while the screen lives.
        EventBus.getDefault().register(this);
        easyData();
    }

    /**
     * easyrefresh下拉刷新以及上拉加载处理
     */
    private void easyData() {
        // Later code changes this same list in place and then notifies the adapter, rather than
        // replacing it.
        favoriteList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        collectionAdapter = new CollectionAdapter(favoriteList);
        rv_content.setAdapter(collectionAdapter);
        //easyrefresh下拉刷新和上拉加载的设置
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: after page 2 returned 10 items totalPager is 3, so page 3 is requested;
                // after a shorter page totalPager equals currentPage and the spinner just stops.
                if (currentPage < totalPager) {
                    currentPage++;
                    state = STATE_LOADMORE;
                    getNetData();
                } else {
                    easylayout.loadMoreComplete();
                }

            }

            @Override
            public void onRefreshing() {
                //下拉一般都是刷新第一页
                currentPage = 1;
                //设置状态为刷新
                state = STATE_REFRESH;
                // Page 1 makes onResponse clear the old items before adding the new ones.
                getNetData();

            }
        });

        // Child taps inside rows go to onItemChildClick.
        collectionAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 获取网络数据
     */
    private void getNetData() {
        // Shown on every fetch, including pull and load-more, and closed by onResponse or onError.
        Utils.showProgressDialog(progressDialog);
        // The page number is sent as text; type is the current menu choice.
        mPresenter.getNetData(this, type, String.valueOf(currentPage));

    }

    /**
     * In this class it is set only on the popup menu items, so popupWindow exists when dismiss is
     * called. Only the first two items change the header icon; the others just set type 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_course_menu:
                type = "2";
                tvTitleRight.setImageResource(R.drawable.collection_type);
                break;
            case R.id.id_live_menu:
                type = "1";
                tvTitleRight.setImageResource(R.drawable.study_type);
                break;
            case R.id.id_line_package_menu:
                type = "1";
                break;
            case R.id.id_line_exam_package_menu:
                type = "1";
                break;
            case R.id.id_examination_menu:
                type = "1";
                break;
            case R.id.id_practice_menu:
                type = "1";
                break;
            case R.id.id_to_confirm_menu:
                type = "1";
                break;
            case R.id.id_questions_menu:
                type = "1";
                break;
            default:
                break;
        }
        // Every menu tap, even one matching no case, restarts at page 1 and refetches; the old
        // list is cleared when that reply arrives.
        state = STATE_NORMAL;
        currentPage = 1;
        popupWindow.dismiss();
        getNetData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are looked up by position in favoriteList, the same list the adapter shows.
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.ll_course://查看收藏的课件
                i.setClass(this, CourseDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Opens course details with key_zhibo 2 and the course id as text under key_free.
                bundle.putInt("key_zhibo", 2);
                bundle.putString("key_free", String.valueOf(favoriteList.get(position).getCourseId()));
                i.putExtras(bundle);
                startActivity(i);
                break;
            case R.id.rl_test_favorites://查看收藏的班级
                i.setClass(this, ClassDetailActivity.class);
                // For classes the same getCourseId value is passed as classId.
                i.putExtra("classId", favoriteList.get(position).getCourseId());
                startActivity(i);
                break;
        }
    }

    /**
     * Only the spinner matching state is closed; in STATE_NORMAL just the dialog goes, and the
     * list is left as it was.
     */
    @Override
    public void onError(String errorMsg) {
        Utils.exitProgressDialog(progressDialog);
        if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(NetBaseBean<List<MeCollectionBean>> netBaseBean, String type) {
        Utils.exitProgressDialog(progressDialog);
        if (state == STATE_LOADMORE) {//上拉加载刷新
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        // Result code 0 means success; any other code shows the server's message and leaves the
        // list unchanged.
        if (netBaseBean.getResultCode() == 0) {
            List<MeCollectionBean> meCollectionList = netBaseBean.getContent();
            // The reply holds no page count: a full page of 10 means another may follow.
            totalPager = meCollectionList.size() < 10 ? currentPage : currentPage + 1;

            // An empty reply shows the placeholder, with text for type 1 classes or type 2
            // courseware taken from the type parameter; any other type keeps the old text.
            if (meCollectionList.size() > 0) {
                llCourseNone.setVisibility(View.GONE);
            } else {
                llCourseNone.setVisibility(View.VISIBLE);
                switch (type) {
                    case "1":
                        ttCourseNone.setText("还没有收藏任何班级哦~");
                        break;
                    case "2":
                        ttCourseNone.setText("还没有收藏任何课件哦~");
                        break;
                }
            }

            // Page 1 replaces the list, whether from first load, refresh, menu change or event;
            // later pages append.
            if (currentPage == 1) {
                favoriteList.clear();
            }
            favoriteList.addAll(meCollectionList);
            collectionAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showShort(netBaseBean.getResultMsg());
        }


    }


    /**
     * 处理点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://退出
                finish();
                break;
            case R.id.tv_right://我的收藏中，我的课程旁边的下拉框
                popupWindowMenu(view);
                break;
            default:
                break;
        }
    }

    /**
     * 点击下拉框弹出的menu浮窗的点击事件
     *
     * @param view
     */
    private void popupWindowMenu(View view) {
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        // The overlay image is shown while the menu is open and hidden again in onDismiss.
        layerImageMenu.setVisibility(View.VISIBLE);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int rectTop = rect.top;
        // y places the popup just under the toolbar: the visible frame's top, below the status
        // bar, plus the toolbar height.
        int y = rectTop + toolBar.getHeight();
        // x is a 3 dp inset from the right edge, converted to pixels.
        int x = popupWindowUtils.Dp2Dx(this, 3f);
        View contentView = View.inflate(this, R.layout.my_collection_menu, null);
        // A new focusable popup is built on each open and stored so onClick can dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowUtils.menuPopupWindow(popupWindow, true);
        popupWindowMenuViewId(contentView);
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, x, y);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layerImageMenu.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取menu中所有的控件
     *
     * @param contextView
     */
    private void popupWindowMenuViewId(View contextView) {
        idCourseMenu = contextView.findViewById(R.id.id_course_menu);//我的课程
        idLiveMenu = contextView.findViewById(R.id.id_live_menu); //我的直播
        idLinePackageMenu = contextView.findViewById(R.id.id_line_package_menu);//线下课程包
        idLineExamPackageMenu = contextView.findViewById(R.id.id_line_exam_package_menu);//考试优惠包
        idExaminationMenu = contextView.findViewById(R.id.id_examination_menu);//考试
        idPracticeMenu = contextView.findViewById(R.id.id_practice_menu);//实操
        idToConfirmMenu = contextView.findViewById(R.id.id_to_confirm_menu);//待批改
        idQuestionsMenu = contextView.findViewById(R.id.id_questions_menu);//讨论
        // All eight menu items share this activity's onClick, which tells them apart by id.
        idCourseMenu.setOnClickListener(this);
        idLiveMenu.setOnClickListener(this);
        idLineExamPackageMenu.setOnClickListener(this);
        idLinePackageMenu.setOnClickListener(this);
        idExaminationMenu.setOnClickListener(this);
        idPracticeMenu.setOnClickListener(this);
        idToConfirmMenu.setOnClickListener(this);
        idQuestionsMenu.setOnClickListener(this);

    }

    /**
     * 取消收藏后，在取消收藏的接口返回提示刷新数据之后，发起request请求
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100, sticky = false)
    public void onEvent(MessageEvent messageEvent) {
        // Other messages are ignored.
        if (TextUtils.equals(messageEvent.message, "refresh_collection")) {
            // Skipped until easyData has built the adapter and the list.
            if (collectionAdapter != null) {
                currentPage = 1;
                state = STATE_NORMAL;
                // Clearing at once empties the screen before the reply; state NORMAL means no
                // spinner is closed when it comes.
                favoriteList.clear();
                collectionAdapter.notifyDataSetChanged();
                getNetData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
