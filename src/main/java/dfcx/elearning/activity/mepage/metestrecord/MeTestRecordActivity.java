/*
 * Shows the user's practice history as a paged pull-to-refresh list and opens ResultActivity for a
 * tapped record. initData creates the presenter's service, binds views, ties the adapter to
 * paperList and requests page 1. Refresh and load-more gestures set state and currentPage before
 * asking for another page. Each reply arrives as a raw JSON string in getNetData, which closes the
 * indicator that state names and then appends the page or undoes the page step, so state and
 * currentPage together record which request is in flight.
 */
package dfcx.elearning.activity.mepage.metestrecord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.adapter.HistoryAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.ExamHistoryEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.activity.result.ResultActivity;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeTestRecordActivity extends MVPBaseActivity<MeTestRecordContract.View, MeTestRecordPersenter> implements MeTestRecordContract.View{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;

    /**
     * One-based number of the last page requested; a failed load-more steps it back.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    /**
     * Picks which gesture indicator a reply must close. It starts at STATE_NORMAL, so the first
     * load closes none and no reply ever resets it.
     */
    private int state = STATE_NORMAL;
    /**
     * The same list instance goes to the adapter, so rows the adapter appends land here and the
     * click handler can index it by position.
     */
    private List<ExamHistoryEntity.EntityBean.QueryPaperRecordListBean> paperList;
    /**
     * Stays 0 until the first successful reply, so a load-more gesture before then only closes the
     * load view.
     */
    private int totalPager;
    private HistoryAdapter mHistoryAdapter;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_test;
    }

    @Override
    protected void initData() {
        // Must run before the getNetData call below, which uses the service it creates.
        mPresenter.First();
        // The annotated view fields are null until this bind, so it must precede the first view
        // access below.
        unbinder = ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("做题历史");

        progressDialog = new ProgressDialog(this);

        paperList = new ArrayList<>();

        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mHistoryAdapter = new HistoryAdapter(R.layout.history_list, paperList);
        rv_content.setAdapter(mHistoryAdapter);

        mPresenter.getNetData(pageSize, currentPage);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Nothing is requested at the last page. With totalPager 3, pages 2 and 3 load,
                // and later load-more gestures only close the load view.
                if (currentPage < totalPager) {
                    state = STATE_LOADMORE;
                    currentPage++;
                    mPresenter.getNetData(pageSize, currentPage);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                state = STATE_REFRESH;
                currentPage = 1;
                // Old rows are cleared and the adapter notified before page 1 is requested again,
                // otherwise the reloaded page would be appended after the stale rows.
                paperList.clear();
                mHistoryAdapter.notifyDataSetChanged();
                currentPage = 1;
                mPresenter.getNetData(pageSize, currentPage);
            }
        });

        mHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MeTestRecordActivity.this, ResultActivity.class);
                // The adapter position indexes paperList directly, which holds only while the
                // adapter shares that list.
                intent.putExtra("paperId", paperList.get(position).getQstrcdId() + "");
                startActivity(intent);
            }
        });

    }

    @Override
    public void getNetData(String s) {
        Log.e("TAG", "onResponse: ======" + s);

        Utils.exitProgressDialog(progressDialog);

        // A plain first load closes neither indicator; the progress dialog above covers it.
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        }

        try {
            JSONObject jsonObject = new JSONObject(s);
            String message = jsonObject.getString("message");
            if (jsonObject.getBoolean("success")) {
                parseData(s);
            } else {
                // Example: a load-more for page 2 that fails sets currentPage back to 1, so the
                // next gesture asks for page 2 again instead of skipping to 3.
                if (state == STATE_LOADMORE && currentPage > 1) {
                    currentPage--;
                }
                ToastUtil.showShort(message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String message) {
        // On failure only a load-more undoes its page step; the presenter has already closed the
        // progress dialog.
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
            if (currentPage > 1) {
                currentPage--;
            }
        }
    }

    private void parseData(String s) {
        // The same JSON is parsed a second time, now into the typed entity.
        ExamHistoryEntity historyEntity = new Gson().fromJson(s, ExamHistoryEntity.class);
        if (historyEntity.isSuccess()) {
            List<ExamHistoryEntity.EntityBean.QueryPaperRecordListBean> queryPaperRecordList = historyEntity.getEntity().getQueryPaperRecordList();
            // Rows are appended, never replaced; refresh relies on the clear it does before its
            // request.
            mHistoryAdapter.addData(queryPaperRecordList);
            totalPager = historyEntity.getEntity().getPage().getTotalPageSize();
            // On the last page, load-more is switched off; a later refresh that gets a non-final
            // page 1 switches it back on.
            if (historyEntity.getEntity().getPage().isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // The empty placeholder is decided from the page just received alone, not from the
            // whole list.
            if (queryPaperRecordList!=null&&queryPaperRecordList.size()>0){
                llCourseNone.setVisibility(View.GONE);
            }else {
                llCourseNone.setVisibility(View.VISIBLE);
                ttCourseNone.setText("暂时没有做题历史哦~~");
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields bound in initData.
        unbinder.unbind();
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }
}
