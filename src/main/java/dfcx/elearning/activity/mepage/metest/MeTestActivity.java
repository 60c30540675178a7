/*
 * Lists the user's exams page by page, with pull-to-refresh, load-more and a status filter.
 * easyData sets up the list and its refresh events, which all funnel into getTestData; the
 * presenter replies through onResponse or onError. The shared fields currentPage, state and
 * textState decide what is requested and how a reply is merged: page 1 replaces the list and later
 * pages append to it. A popup menu sets textState and restarts from page 1. Tapping an exam opens
 * its result or starts it, depending on its flag.
 */
package dfcx.elearning.activity.mepage.metest;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.TestListBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.activity.problem.ProblemDetailActivity;
import dfcx.elearning.test.activity.result.ResultActivity;
import dfcx.elearning.test.adapter.MyTestAdapter;
import dfcx.elearning.utils.PopupWindowUtils;
import dfcx.elearning.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的考试
 */

public class MeTestActivity extends MVPBaseActivity<MeTestContract.View, MeTestPresenter> implements MeTestContract.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_right)
    TextView tv_right_two;
    @BindView(R.id.iv_me_error_editor)
    ImageView iv_me_error_editor;
    @BindView(R.id.test_include)
    TitleBar textInclude;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.layerImage_menu)
    ImageView layerImageMenu;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;

    /**
     * Pages are 1-based. totalPager stays 0 until a response carries page info, so a load-more
     * before then just ends.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int totalPager;
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    /**
     * Records which gesture started the current request, so onResponse and onError close the right
     * indicator.
     */
    private int state = STATE_NORMAL;
    private MyTestAdapter meTestAdapter;
    private List<TestListBean.PaperListBean> paperList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_test;
    }

    @Override
    protected void initData() {
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("我的考试");
        tv_right_two.setTextColor(Color.parseColor("#333333"));
        tv_right_two.setTextSize(14);
        tv_right_two.setVisibility(View.GONE);
        iv_me_error_editor.setVisibility(View.VISIBLE);
        iv_me_error_editor.setImageResource(R.drawable.test_type);
        easyData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Status filter sent with every request: -1 all, 1 in progress, 0 not started, 2 finished. The
     * popup menu sets it.
     */
    private int textState = -1;

    private void easyData() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        meTestAdapter = new MyTestAdapter(R.layout.test_fragment_adpater, paperList);
        rv_content.setAdapter(meTestAdapter);
        // The first page is requested before the refresh listeners are attached, while state is
        // still STATE_NORMAL, so its reply closes no indicator.
        getTestData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPager 3, pages 2 and 3 load in turn; once currentPage is 3,
                // the call only ends the spinner.
                if (currentPage < totalPager) {
                    state = STATE_LOADMORE;
                    currentPage++;
                    getTestData();
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Resetting to page 1 makes onResponse clear the list before it adds the fresh
                // page.
                currentPage = 1;
                state = STATE_REFRESH;
                getTestData();
            }
        });
        meTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // publishStatus 0 marks a cancelled exam, and tapping it opens nothing.
                if (paperList.get(position).getPublishStatus() == 0) {
                    ToastUtil.showShort("该考试已被取消！");
                } else {
                    Intent intent = new Intent();
                    // Flag 1 opens the result screen with its ids passed as Strings. The flag 2
                    // branch passes the getters' values unconverted, so each receiver must read
                    // them with the matching type. Any flag other than 1, 2 or 3 does nothing.
                    if (paperList.get(position).getFlag() == 1) {//答案
                        intent.setClass(MeTestActivity.this, ResultActivity.class);
                        intent.putExtra("paperRecordId", String.valueOf(paperList.get(position).getRecordId()));
                        intent.putExtra("paperId", String.valueOf(paperList.get(position).getPaperId()));
                        intent.putExtra("examId", String.valueOf(paperList.get(position).getExamId()));
                        intent.putExtra("classId", "0");
                        intent.putExtra("fromActivity", 1);
                        startActivity(intent);
                    } else if (paperList.get(position).getFlag() == 2) {//开始考试
                        intent.setClass(MeTestActivity.this, ProblemDetailActivity.class);
                        intent.putExtra("memberPaperId", paperList.get(position).getPaperId());
                        intent.putExtra("examId", paperList.get(position).getExamId());
                        intent.putExtra("classId", 0);
                        intent.putExtra("type", 1);
                        intent.putExtra("fromActivity", 1);
                        startActivity(intent);
                    } else if (paperList.get(position).getFlag() == 3) {//考试结束，未作答
                        Toast.makeText(MeTestActivity.this, "未参加该考试！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void getTestData() {
        // Sends the current filter, the fixed page size of 10 and the current page; the page size
        // and page are sent as Strings.
        mPresenter.getTestData(this, textState, String.valueOf(pageSize), String.valueOf(currentPage));
    }

    @Override
    public void onError(String message) {
        // Only load-more rolls back the page. A failed page 3 returns currentPage to 2, so the
        // next load-more asks for page 3 again.
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
            if (currentPage > 1) {
                currentPage--;
            }
        }
    }

    @Override
    public void onResponse(NetBaseBean<TestListBean> listNetBaseBean) {
        // The indicator is closed before the result code is checked, so it stops even when the
        // server reports an error.
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        if (listNetBaseBean.getResultCode() == 0) {
            TestListBean content = listNetBaseBean.getContent();
            // A null content returns early, leaving the list and the empty view as they were.
            if (content == null) {
                return;
            }
            if (content.getPage() != null) {
                totalPager = content.getPage().getTotalPageSize();
                // On the last page load-more is switched off; any other page turns it back on, for
                // example after a refresh.
                if (content.getPage().isLast()){
                    easylayout.setLoadMoreModel(LoadModel.NONE);
                }else {
                    easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                }
            }
            // The empty-state view follows whether this reply carried any papers.
            if (content.getPaperList() != null && content.getPaperList().size() > 0) {
                llCourseNone.setVisibility(View.GONE);
            } else {
                llCourseNone.setVisibility(View.VISIBLE);
                ttCourseNone.setText("还没有任何考试信息哦~");
            }
            // Page 1 replaces the list, whether it comes from the first load, a refresh or a new
            // filter; later pages append to it.
            if (currentPage == 1) {
                paperList.clear();
            }
            if (content.getPaperList() != null) {
                paperList.addAll(content.getPaperList());
            }
            meTestAdapter.notifyDataSetChanged();
        } else {
            // A server-side error during load-more undoes the page increment, just as onError
            // does.
            if (state == STATE_LOADMORE && currentPage > 1) {
                currentPage--;
            }
            ToastUtil.showShort(listNetBaseBean.getResultMsg());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_me_error_editor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Result code 1001 is sent back to the launching screen before this one closes.
                setResult(1001);
                finish();
                break;
            case R.id.iv_me_error_editor:
            case R.id.tv_right:
                // The filter icon and the filter label both open the same menu, since only one of
                // them is visible at a time.
                popupWindowMenu(view);
                break;
        }
    }

    private TextView idAllMenu;
    private TextView idIngMenu;
    private TextView idNoMenu;
    private TextView idFinishMenu;
    private PopupWindow popupWindow;

    /**
     * 弹出menu
     */
    private void popupWindowMenu(View view) {
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        // The overlay image stays visible while the popup is open, and the dismiss listener hides
        // it again.
        layerImageMenu.setVisibility(View.VISIBLE);
        //计算标题距离顶部距离+标题高+距离右侧距离
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The popup's top offset is the visible frame's top plus the title bar's height, so it
        // opens just under the title; for example, 72 + 144 = 216 pixels.
        int top_title = r.top + textInclude.getHeight();
        int right = popupWindowUtils.Dp2Dx(this, 3);
        View contentView = View.inflate(this, R.layout.my_test_menu, null);
        // A new focusable popup is built each time the menu opens. The field keeps only the latest
        // one, so onClick can dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowUtils.menuPopupWindow(popupWindow, true);
        popupWindowMenuViewId(contentView);
        popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, right, top_title);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layerImageMenu.setVisibility(View.GONE);
            }
        });
    }

    private void popupWindowMenuViewId(View view) {
        // The menu's TextViews are looked up in the freshly inflated popup content, not in the
        // activity layout. All of them use this activity as their listener.
        idAllMenu = view.findViewById(R.id.id_all_menu);//全部
        idIngMenu = view.findViewById(R.id.id_ing_menu);//进行中
        idNoMenu = view.findViewById(R.id.id_no_menu);//未开始
        idFinishMenu = view.findViewById(R.id.id_finish_menu);//已结束
        idAllMenu.setOnClickListener(this);
        idIngMenu.setOnClickListener(this);
        idNoMenu.setOnClickListener(this);
        idFinishMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_all_menu:
                // The "all" filter hides the label and shows the icon again. Each other choice
                // shows its name in the label instead.
                textState = -1;
                tv_right_two.setVisibility(View.GONE);
                iv_me_error_editor.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                break;
            case R.id.id_ing_menu:
                textState = 1;
                tv_right_two.setText("进行中");
                tv_right_two.setVisibility(View.VISIBLE);
                iv_me_error_editor.setVisibility(View.GONE);
                popupWindow.dismiss();
                break;
            case R.id.id_no_menu:
                textState = 0;
                tv_right_two.setText("未开始");
                tv_right_two.setVisibility(View.VISIBLE);
                iv_me_error_editor.setVisibility(View.GONE);
                popupWindow.dismiss();
                break;
            case R.id.id_finish_menu:
                textState = 2;
                tv_right_two.setText("已结束");
                tv_right_two.setVisibility(View.VISIBLE);
                iv_me_error_editor.setVisibility(View.GONE);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
        // Every click that reaches this listener, even the default case, restarts from page 1 with
        // the current filter, so the reply replaces the list.
        currentPage = 1;
        getTestData();
    }
}
