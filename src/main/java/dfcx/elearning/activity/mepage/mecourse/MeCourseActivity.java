/*
 * Shows the user's enrolled courses or live sessions as a paged list, picked by the "mecourse"
 * intent extra. initData prepares the presenter's service, the title and the sell type, then
 * easyData builds the list and asks for page 1. Pull-to-refresh and load-more both go through
 * getNetData. The presenter answers through onResponse or onError, which close the progress dialog
 * and stop whichever refresh or load-more animation the shared state field names. Tapping a row
 * opens the detail screen.
 */
package dfcx.elearning.activity.mepage.mecourse;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.adapter.MyCourseAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.MeCourseEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

//点击我的课程跳转
public class MeCourseActivity extends MVPBaseActivity<MeCourseContract.View,MeCoursePresenter> implements BaseQuickAdapter.OnItemClickListener, MeCourseContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Tells onResponse and onError which animation to stop. The first load leaves it at
     * STATE_NORMAL, so neither animation is touched then, and later requests never set it back.
     */
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    private int state = STATE_NORMAL;
    /**
     * Page to request next, starting at 1. It moves forward only on load-more and steps back when
     * that load-more fails.
     */
    private int currentPage = 1;

    private List<MeCourseEntity.EntityBean.CourseListBeanX> courseList;
    private MyCourseAdapter myCourseAdapter;
    private String sellType;
    private int mecourse;
    /**
     * Total page count from the latest successful response. It stays 0 until then, so a load-more
     * before the first answer just completes without sending a request.
     */
    private int totalPager;
    private ProgressDialog progressDialog;

    Unbinder unbinder;

    @Override
    protected void initData() {

        // Must run before any getNetData call, because it creates the service object that the
        // presenter's request uses.
        mPresenter.Frist();
        progressDialog = new ProgressDialog(MeCourseActivity.this);

        // A missing extra counts as 2, the live list, and 1 means courses. 0 closes the screen,
        // and any other value leaves the title and sellType unset.
        mecourse = this.getIntent().getIntExtra("mecourse", 2);
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        if (mecourse == 1) {
            tvTitle.setText("我的课程");
            sellType = "COURSE";
        } else if (mecourse == 2) {
            tvTitle.setText("我的直播");
            sellType = "LIVE";
        } else if(mecourse == 0) {
            finish();
            Utils.setToast(this,"请重新进入");
        }

        easyData();
    }

    private void easyData() {
        courseList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        myCourseAdapter = new MyCourseAdapter(courseList);
        rv_content.setAdapter(myCourseAdapter);

        getNetData();

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPager 3 and currentPage 2, the next pull asks for page 3.
                // Once currentPage is 3, a pull only stops the animation.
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
                // The rows are cleared before the request is sent, so a failed refresh leaves the
                // list empty instead of keeping the old rows.
                currentPage = 1;
                state = STATE_REFRESH;
                courseList.clear();
                myCourseAdapter.notifyDataSetChanged();
                getNetData();
            }
        });
        myCourseAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_course;
    }

    private void getNetData() {
        Utils.showProgressDialog(progressDialog);
        mPresenter.getNetData(this,String.valueOf(currentPage),sellType);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (TextUtils.equals(courseList.get(position).getSellType(),"PACKAGE")) {
            //套餐类课程不跳转详情
            return;
        }
        Intent intent = new Intent(MeCourseActivity.this, CourseDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The course id goes as a string under "key_free". Live items get "key_zhibo" = 1, the
        // others 2 (courseware), which the detail screen needs to load anything.
        bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
        if (TextUtils.equals(courseList.get(position).getSellType(),"LIVE")) {
            bundle.putInt("key_zhibo", 1);
        } else {
            bundle.putInt("key_zhibo", 2);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Sets result code 1001 for the calling screen before closing when the back arrow is
        // tapped.
        setResult(1001);
        finish();
    }

    @Override
    public void onError(String errorMsg) {
        Utils.exitProgressDialog(progressDialog);
        // A failed load-more drops back to the previous page, so the next pull asks for the same
        // page again. For example, a failure on page 3 resets currentPage to 2. No message is
        // shown on this path.
        if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
            if (currentPage > 1) {
                currentPage--;
            }
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(MeCourseEntity meCourseEntity) {
        Utils.exitProgressDialog(progressDialog);
        // The animation is stopped before the success check, so it ends whether or not the server
        // reports success.
        if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        if (meCourseEntity.isSuccess()) {
            MeCourseEntity.EntityBean.PageBean pageBean = meCourseEntity.getEntity().getPage();
            // Whether load-more stays enabled after this page is decided by isLast, not by
            // totalPager.
            totalPager = pageBean.getTotalPageSize();
            if (pageBean.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            List<MeCourseEntity.EntityBean.CourseListBeanX> courseLists = meCourseEntity.getEntity().getCourseList();
            // Rows are appended to the existing list. Only onRefreshing empties it, so pages
            // accumulate in request order.
            if (courseLists != null) {
                myCourseAdapter.addData(courseLists);
            }

            // The empty message is decided from this response's rows alone. Its wording follows
            // mecourse, and any other value keeps the layout's text.
            if (courseLists != null && courseLists.size() > 0) {
                llCourseNone.setVisibility(View.GONE);
            } else {
                llCourseNone.setVisibility(View.VISIBLE);
                if (mecourse == 1) {
                    ttCourseNone.setText("暂时没有课程哦~~");
                } else if (mecourse == 2) {
                    ttCourseNone.setText("暂时没有直播哦~~");
                }
            }
        } else {
            // On failure the list is left unchanged and a failed load-more steps the page back.
            if (state == STATE_LOADMORE && currentPage > 1) {
                currentPage--;
            }
            ToastUtil.showShort(meCourseEntity.getMessage());
        }
    }


}
