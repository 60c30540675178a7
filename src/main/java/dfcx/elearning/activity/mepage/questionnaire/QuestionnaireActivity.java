/*
 * Lists the user's questionnaires in a paged, pull-to-refresh RecyclerView and opens
 * QuestionnaireResultActivity or ProblemDetailActivity for a tapped item, chosen by its flag.
 * Paging relies on currentPage, totalPager and state together: a refresh resets to page 1, a
 * load-more advances one page, and each response clears the list on page 1 or appends to it
 * otherwise. A failed load-more steps currentPage back so the same page is requested again. A
 * popup menu in the title bar writes a status filter into textState and reloads from page 1. Every
 * fetch goes through getTestData, so the filter, page size and page number always travel together.
 */
package dfcx.elearning.activity.mepage.questionnaire;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionnaireListBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.activity.problem.ProblemDetailActivity;
import dfcx.elearning.test.activity.result.QuestionnaireResultActivity;
import dfcx.elearning.test.adapter.MyQuestionnaireAdapter;
import dfcx.elearning.utils.PopupWindowUtils;
import dfcx.elearning.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问卷
 */
public class QuestionnaireActivity extends MVPBaseActivity<QuestionnaireContract.View, QuestionnairePresenter> implements QuestionnaireContract.View, View.OnClickListener {
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_right)
    TextView tv_right_two;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_me_error_editor)
    ImageView iv_me_error_editor;
    @BindView(R.id.test_include)
    TitleBar textInclude;
    @BindView(R.id.layerImage_menu)
    ImageView layerImageMenu;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    private PopupWindow popupWindow;
    private TextView idAllMenu;
    private TextView idIngMenu;
    private TextView idNoMenu;
    private TextView idFinishMenu;
    private MyQuestionnaireAdapter meTestAdapter;
    /**
     * This is a 1-based page index. totalPager, taken from each response, is the limit that
     * load-more checks it against.
     */
    private int currentPage=1;
    private int pageSize=10;
    private final int STATE_NORMAL=1;//正常
    private final int STATE_REFRESH=2;//下拉刷新
    private final int STATE_LOADMORE=3;//上拉加载更多
    /**
     * Records which gesture started the pending request, so the callbacks know which spinner to
     * close. After the first refresh or load-more it keeps that gesture's value, and filter
     * reloads do not reset it.
     */
    private int state=STATE_NORMAL;
    private int totalPager;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and the adapter
     * notified, never replaced.
     */
    private List<QuestionnaireListBean.PaperListBean> paperList=new ArrayList<>();
    /**
     * Holds the status filter, where -1 means all. The menu handler in onClick sets it to 1, 0 or
     * 2.
     */
    private int textState=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_test;
    }

    @Override
    protected void initData() {
        // The presenter is prepared before easyData, because easyData triggers the first fetch.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("我的问卷");
        tv_right_two.setVisibility(View.GONE);
        iv_me_error_editor.setVisibility(View.VISIBLE);
        tv_right_two.setTextColor(Color.parseColor("#333333"));
        tv_right_two.setTextSize(14);
        iv_me_error_editor.setImageResource(R.drawable.test_type);
        easyData();

    }

    private void easyData() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        meTestAdapter = new MyQuestionnaireAdapter(R.layout.questionnaire_fragment_adpater, paperList);
        rv_content.setAdapter(meTestAdapter);
        // The initial load runs with state STATE_NORMAL, page 1 and the all filter (-1).
        getTestData();

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // For example, with totalPager 3, pulls made on pages 1 and 2 fetch pages 2 and 3.
                // On page 3 the spinner is simply closed without a request.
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
                currentPage = 1;
                state = STATE_REFRESH;
                getTestData();
            }

        });

        meTestAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // For flag 1, publishStatus 0 only shows a toast. Otherwise the result screen opens
            // with its ids passed as strings. For flag 2, ProblemDetailActivity opens with raw ids
            // and type 2. Any other flag does nothing.
            if (paperList.get(position).getFlag() == 1) {
                if (paperList.get(position).getPublishStatus() == 0) {
                    ToastUtil.showShort("该问卷已被取消！");
                    return;
                }
                intent.setClass(QuestionnaireActivity.this, QuestionnaireResultActivity.class);
                intent.putExtra("paperId", String.valueOf(paperList.get(position).getPaperId()));
                intent.putExtra("examId", String.valueOf(paperList.get(position).getExamId()));
                intent.putExtra("classId", String.valueOf(0));
                intent.putExtra("fromActivity", 1);
                startActivity(intent);
            } else if (paperList.get(position).getFlag() == 2) {
                intent.setClass(this, ProblemDetailActivity.class);
                intent.putExtra("memberPaperId", paperList.get(position).getPaperId());
                intent.putExtra("examId", paperList.get(position).getExamId());
                intent.putExtra("classId", 0);
                intent.putExtra("type", 2);
                intent.putExtra("fromActivity", 1);
                startActivity(intent);
            }
        });
    }
    /**
     * 请求网络
     */
    private void getTestData() {
        // textState is passed as an int, while the page size and page number are converted to
        // strings.
        mPresenter.getTestData(this,textState,String.valueOf(pageSize),String.valueOf(currentPage));
    }

    @Override
    public void onError(String msg) {
        // A failed load-more undoes the page increment. For example, a failure while fetching page
        // 3 leaves currentPage at 2, so the next pull asks for page 3 again.
        if (state==STATE_REFRESH){
            easylayout.refreshComplete();
        }else if (state==STATE_LOADMORE){
            easylayout.loadMoreComplete();
            if (currentPage > 1) {
                currentPage--;
            }
        }
    }

    @Override
    public void onResponse(NetBaseBean<QuestionnaireListBean> data) {
        if (state==STATE_REFRESH){
            easylayout.refreshComplete();
        }else if (state==STATE_LOADMORE){
            easylayout.loadMoreComplete();
        }
        // A resultCode of 0 means success. Any other code only rolls back a load-more page, the
        // same way onError does.
        if (data.getResultCode() == 0) {
            QuestionnaireListBean content = data.getContent();
            // A null content returns here and leaves the list, the empty view and the paging
            // limits as they were.
            if (content == null) {
                return;
            }
            if (content.getPage()!=null){
                totalPager=content.getPage().getTotalPageSize();
                // The server's isLast flag decides whether pull-up loading stays enabled,
                // separately from the totalPager check in onLoadMore.
                if (content.getPage().isLast()){
                    easylayout.setLoadMoreModel(LoadModel.NONE);
                }else {
                    easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                }
            }
            // The empty-state view is shown whenever the page just returned has no items.
            if (content.getPaperList() != null && content.getPaperList().size()>0) {
                llCourseNone.setVisibility(View.GONE);
            }else {
                llCourseNone.setVisibility(View.VISIBLE);
                ttCourseNone.setText("还没有任何问卷信息哦~");
            }
            // Page 1 replaces the list, which covers the initial load, a refresh and a filter
            // change. Later pages are appended.
            if (currentPage==1) {
                paperList.clear();
            }
            if (content.getPaperList() != null) {
                paperList.addAll(content.getPaperList());
            }

            //刷新列表展示
            meTestAdapter.notifyDataSetChanged();

        } else if (state==STATE_LOADMORE && currentPage > 1) {
            currentPage--;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_me_error_editor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaving through the back icon hands result code 1001 back to the calling screen.
                setResult(1001);
                finish();
                break;
            case R.id.iv_me_error_editor:
            case R.id.tv_right:
                popupWindowMenu(view);
                break;

        }
    }

    private void popupWindowMenu(View view) {
        PopupWindowUtils popupWindowUtils=new PopupWindowUtils();
        // layerImageMenu stays visible while the menu is open, and the dismiss listener below
        // hides it again.
        layerImageMenu.setVisibility(View.VISIBLE);
        //---------------可见高度去除了标题栏部分-------------------
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int top = rectangle.top;
        int titleHeight = textInclude.getHeight();
        // The y offset is the top of the visible frame plus the title bar's height, so the menu
        // sits right below the title bar. The x offset from Dp2Dx(this, 3) is measured from the
        // right edge because of Gravity.RIGHT.
        int Y_height=top+titleHeight;
        int X_width = popupWindowUtils.Dp2Dx(this, (float) (3));

        View popView = View.inflate(this, R.layout.my_test_menu, null);
        // The popup is focusable (last argument true) and is rebuilt on every open, so its menu
        // views are looked up again each time.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowUtils.menuPopupWindow(popupWindow, true);
        popupWindowMenuViewId(popView);
        int finalLeftTopY = Y_height;
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, X_width, finalLeftTopY);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layerImageMenu.setVisibility(View.GONE);
            }
        });
    }

    private void popupWindowMenuViewId(View popView) {
        idAllMenu = popView.findViewById(R.id.id_all_menu);
        idIngMenu = popView.findViewById(R.id.id_ing_menu);
        idNoMenu = popView.findViewById(R.id.id_no_menu);
        idFinishMenu = popView.findViewById(R.id.id_finish_menu);
        idAllMenu.setOnClickListener(this);
        idIngMenu.setOnClickListener(this);
        idNoMenu.setOnClickListener(this);
        idFinishMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each entry sets textState and swaps the filter icon for a text label showing the chosen
        // status, or restores the icon for all. It then closes the menu before the reload below.
        switch (v.getId()) {
            case R.id.id_all_menu:
                textState=-1;
                tv_right_two.setVisibility(View.GONE);
                iv_me_error_editor.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                break;
            case R.id.id_ing_menu:
                textState=1;
                tv_right_two.setText("进行中");
                tv_right_two.setVisibility(View.VISIBLE);
                iv_me_error_editor.setVisibility(View.GONE);
                popupWindow.dismiss();
                break;
            case R.id.id_no_menu:
                textState=0;
                tv_right_two.setText("未开始");
                tv_right_two.setVisibility(View.VISIBLE);
                iv_me_error_editor.setVisibility(View.GONE);
                popupWindow.dismiss();
                break;
            case R.id.id_finish_menu:
                textState=2;
                tv_right_two.setText("已结束");
                tv_right_two.setVisibility(View.VISIBLE);
                iv_me_error_editor.setVisibility(View.GONE);
                popupWindow.dismiss();
                break;

        }
        // The page is reset before fetching so that onResponse clears the previous filter's items
        // instead of appending to them.
        currentPage=1;
        getTestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and attaches the @OnClick handler for this
        // activity.
        ButterKnife.bind(this);
    }
}
