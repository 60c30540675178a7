/*
 * Shows a paged, pull-to-refresh list of the current user's posts in one class, and lets the user
 * like a post, delete it or open its details. initData reads classId from the intent, builds the
 * adapter and asks the presenter for page 1. The refresh and load-more events then move
 * currentPage and request again. The presenter brackets each request with showProgressDialog and
 * exitProgressDialog, and the second also ends any running refresh or load-more animation.
 * showData replaces the list for page 1 and appends later pages. deleteResult and addLikeResult
 * parse the raw JSON reply and change only the row at the position passed back.
 */
package dfcx.elearning.clazz.activity.mypublish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.clazz.activity.publishdetail.PublishDetailActivity;
import dfcx.elearning.clazz.adapter.ClassGroupAdapter;
import dfcx.elearning.clazz.entity.ClassGroupEntity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPublishActivity extends MVPBaseActivity<MyPublishContract.View, MyPublishPresenter>
        implements MyPublishContract.View, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_nothing)
    TextView tvNothing;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    private ClassGroupAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Falls back to 0 when the intent carries no "classId" extra.
     */
    private int classId;

    /**
     * currentPage is 1-based and shared by onLoadMore, onRefreshing and showData.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Stays 0 until the first successful page arrives, so a load-more before that just ends the
     * spinner.
     */
    private int totalPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected void initData() {

        // Creates the presenter's Retrofit proxy, which must exist before getNetData below.
        mPresenter.frist();
        progressDialog = new ProgressDialog(this);
        classId = getIntent().getIntExtra("classId", 0);

        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ClassGroupAdapter(R.layout.item_class_group, true);
        rvContent.setAdapter(adapter);


        mPresenter.getNetData(classId, currentPage, pageSize);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and currentPage 2, page 3 is requested. At currentPage
                // 3 no request is made, and loadMoreComplete stops the spinner.
                if (currentPage < totalPage) {
                    currentPage++;
                    mPresenter.getNetData(classId, currentPage, pageSize);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Going back to page 1 makes showData replace the list instead of appending to it.
                currentPage = 1;
                mPresenter.getNetData(classId, currentPage, pageSize);
            }
        });

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void showData(ClassGroupEntity classGroupEntity) {
        if (!classGroupEntity.isSuccess()) {
            // A failed later page is requested again by the next load-more.
            if (currentPage > 1) {
                currentPage--;
            }
            ToastUtil.showShort(classGroupEntity.getMessage());
            return;
        }

        ClassGroupEntity.EntityBean.PageBean page = classGroupEntity.getEntity().getPage();
        // Refreshed from every successful page, so onLoadMore always compares against the latest
        // total.
        totalPage = page.getTotalPageSize();

        // The server's last-page flag turns load-more off, and any other page turns it back on.
        if (page.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }


        // Page 1, whether the first load or a refresh, replaces the data. Later pages are added to
        // the end.
        if (currentPage == 1) {
            adapter.setNewData(classGroupEntity.getEntity().getCircleList());
        } else {
            adapter.addData(classGroupEntity.getEntity().getCircleList());
        }
        // The empty label depends on the total row count after merging, so a later empty page
        // keeps the earlier rows showing.
        if (adapter.getItemCount() > 0) {
            tvNothing.setVisibility(View.GONE);
        } else {
            tvNothing.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.tv_title)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);


        // Called after both success and error, so the refresh or load-more spinner stops either
        // way.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener's adapter parameter hides the field, so the cases use this.adapter to fetch
        // the clicked row's item.
        switch (view.getId()) {
            case R.id.tv_support_num:
                mPresenter.addLike(this.adapter.getItem(position).getId(), position);
                break;
            case R.id.tv_comment_num:
                Intent intent = new Intent(this, PublishDetailActivity.class);
                intent.putExtra("id", this.adapter.getItem(position).getId());
                startActivity(intent);
                break;
            // The presenter returns the same position with the reply, and deleteResult uses it to
            // remove the row.
            case R.id.iv_delete:
                //删除
                mPresenter.deletePublish(this.adapter.getItem(position).getId(), position);

                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, PublishDetailActivity.class);
        intent.putExtra("id", this.adapter.getItem(position).getId());
        startActivity(intent);
    }

    @Override
    public void deleteResult(String s, int position) {

        // getBoolean and getString throw JSONException when a field is missing. Nothing is then
        // removed or toasted, and only a stack trace is printed.
        try {
            JSONObject object = new JSONObject(s);
            boolean success = object.getBoolean("success");
            String message = object.getString("message");
            if (success) {
                // Removing from the adapter's backing list and notifying one item lets the row
                // animate out without a full refresh.
                adapter.getData().remove(position);
                adapter.notifyItemRangeRemoved(position, 1);
            }
            ToastUtil.showShort(message);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void addLikeResult(String s, int position) {
        try {
            JSONObject object = new JSONObject(s);
            boolean success = object.getBoolean("success");
            String message = object.getString("message");
            if (success) {
                ClassGroupEntity.EntityBean.CircleListBean item = adapter.getItem(position);
                // The count goes up by one locally instead of reloading the page.
                item.setLikeNum(item.getLikeNum() + 1);

                // getViewByPosition returns null when the row's view isn't available, and then
                // only the item data changes.
                TextView tvSupportNum = (TextView) adapter.getViewByPosition(rvContent, position, R.id.tv_support_num);
                if (tvSupportNum != null) {
                    tvSupportNum.setText(String.valueOf(adapter.getItem(position).getLikeNum()));
                }
            }
            ToastUtil.showShort(message);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
