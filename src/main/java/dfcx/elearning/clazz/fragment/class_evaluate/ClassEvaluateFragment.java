/*
 * Shows a class's comments with an overall score and star rating, and opens the evaluation screen
 * when the server allows commenting. initView calls the presenter's first(), reads the class id
 * and name from the fragment arguments, builds the adapter over commentList and requests page one.
 * onResume resets to page one and requests again. The presenter answers through showComment, which
 * fills the shared commentList and toggles the empty-state image, and through isOkComment, which
 * starts EvaluateActivity on success. Pull-to-refresh and load-more events from EasyRefreshLayout
 * drive the paging state in currentPage and totalPage.
 */
package dfcx.elearning.clazz.fragment.class_evaluate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;

import dfcx.elearning.R;
import dfcx.elearning.clazz.activity.EvaluateActivity;
import dfcx.elearning.clazz.adapter.ClassEvaluateAdapter;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.CourseCommentsBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.test.base.BaseLazyFragment;
import dfcx.elearning.utils.NumberUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

public class ClassEvaluateFragment extends BaseLazyFragment<ClassEvaluateContract.View, ClassEvaluatePresenter> implements ClassEvaluateContract.View {


    @BindView(R.id.ratingbar)
    MyRatingBar ratingbar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    private ClassEvaluateAdapter adapter;
    /**
     * One-based page counter; it is reset to 1 before each fresh load so that showComment replaces
     * the list rather than appending to it.
     */
    private int currentPage = 1;
    /**
     * Load-more moves to the next page only while currentPage is below this value.
     */
    private int totalPage;
    private int pageSize = 10;

    private int classId;
    private boolean isInClass;
    private String className;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is then
     * notified, so it must stay the same instance.
     */
    private List<CourseCommentsBean.CommentListBean> commentList;

    @Override
    protected void initView() {
        // first() must run before any getComment call because it builds the request interface the
        // presenter uses; it runs on every initView, even when the early return below skips the
        // rest.
        mPresenter.first();

        // An existing adapter means the views, listeners and arguments were set up on an earlier
        // call, so only the presenter setup above is repeated.
        if (adapter != null) return;
        Bundle bundle = getArguments();
        // The bundle is used without a null check, so the fragment must have been given arguments;
        // a missing classId reads as 0.
        classId = bundle.getInt("classId", 0);
        isInClass = bundle.getBoolean("isInClass");
        className = bundle.getString("className");

        progressDialog = new ProgressDialog(mContext);
        tvEvaluate.setVisibility(View.VISIBLE);

        commentList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new ClassEvaluateAdapter(R.layout.item_class_evaluate, commentList);
        rvContent.setAdapter(adapter);

        mPresenter.getComment(classId, currentPage, pageSize);


        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Fetches the next page only while pages remain; otherwise it just ends the
                // load-more indicator so it does not keep spinning.
                if (currentPage < totalPage) {
                    currentPage++;
                    mPresenter.getComment(classId, currentPage, pageSize);
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                // Clears the list at once so stale rows disappear, then requests page one for
                // showComment to fill.
                currentPage = 1;
                commentList.clear();
                adapter.notifyDataSetChanged();
                mPresenter.getComment(classId, currentPage, pageSize);
            }
        });

    }

    @Override
    public void showComment(NetBaseBean<CourseCommentsBean> netBaseBean) {
        Log.e("TAG", "showComment: " + netBaseBean.getResultCode());
        // A nonzero result code is an error: its message is shown as a toast, and the list and
        // score are left as they were.
        if (netBaseBean.getResultCode() != 0) {
            ToastUtil.showShort(netBaseBean.getResultMsg());
            return;
        }

        CourseCommentsBean courseComments = netBaseBean.getContent();

        tvScore.setText(courseComments.getCommonScore() + "分");
        // The star count is half the float from NumberUtils.getEnterFloat; for example, 8.0 shows
        // 4.0 stars.
        ratingbar.setStar(NumberUtils.getEnterFloat(courseComments.getCommonScore()) / 2.0f);

        Log.e("TAG", "showComment: size = " + courseComments.getCommentList().size());
        // Page one replaces the list; later pages append to it.
        if (currentPage == 1) {
            commentList.clear();
        }
        commentList.addAll(courseComments.getCommentList());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshComplete();
        // The empty-state image follows the adapter's item count after the update and is shown
        // only when no comment rows remain.
        if (adapter.getItemCount() == 0) {
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            ivNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshComplete() {
        // Ends whichever indicator is active; refresh is checked first, so it wins if both report
        // active.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }

    }


    @OnClick(R.id.tv_evaluate)
    public void onViewClicked() {
        // Asks the server whether this class may be commented on. The presenter sends the two 1s
        // as type and isReply, and the answer arrives in isOkComment.
        mPresenter.isOkComment(classId,1,1);
    }

    @Override
    public void isOkComment(NetBaseBean bean) {
        if(bean.getResultCode()!=0){
            ToastUtil.showShort(bean.getResultMsg());
        }else{
            Intent intent = new Intent(mContext, EvaluateActivity.class);
            // EvaluateActivity receives the class id as a string under otherId, together with the
            // class name and type 1.
            intent.putExtra("otherId",String.valueOf(classId));
            intent.putExtra("className",className);
            intent.putExtra("type",1);
            startActivity(intent);
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_evaluate;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public ClassEvaluateFragment myView() {
        return this;
    }

    /**
     * Created in initView during first setup and reused by both dialog callbacks.
     */
    private ProgressDialog progressDialog;

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page one every time the fragment resumes. commentList and adapter are used
        // without checks, so initView must have run first.
        currentPage = 1;
        commentList.clear();
        adapter.notifyDataSetChanged();
        mPresenter.getComment(classId, currentPage, pageSize);
    }
}
