/*
 * Shows a course's comments in a list that can be refreshed. initData prepares the presenter,
 * registers for EventBus messages, builds the adapter over a shared list and requests the first
 * page. Results come back through onResponse or onError, which stop whichever refresh or load-more
 * indicator the state field names. A successful response appends its comments to the shared list
 * and shows the empty image when no rows exist. A pull-to-refresh or a "comments" event clears the
 * list and reloads from page one, and the nested replies in each row use a second adapter.
 */
package dfcx.elearning.fragment.course.coursecomments;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.CourseCommentsBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.NumberUtils;
import dfcx.elearning.view.CircleImageView;
import dfcx.elearning.view.MyRatingBar;
import dfcx.elearning.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseCommentsFragment extends MVPBaseFragment<CourseCommentsContract.View, CourseCommentsPresenter>
        implements CourseCommentsContract.View {

    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * The adapter holds this same list, so rows change by adding to or clearing this list and then
     * calling notifyDataSetChanged.
     */
    private List<CourseCommentsBean.CommentListBean> commentList;
    private CommentsAdapter commentsAdapter;

    private String courseId;
    private int type;
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    /**
     * Records which gesture started the current request, so the callbacks know which indicator to
     * stop. It starts as STATE_NORMAL, for which neither indicator is stopped.
     */
    private int state = 1;
    private int currentPage = 1;
    /**
     * Fixed page cap: load-more asks for another page only while currentPage is below 10, so pages
     * 1 through 10 at most are requested.
     */
    private int totalPager = 10;

    /**
     * Stores the id and the list type. The type goes with every request, but initData replaces
     * courseId with the "courseId" argument.
     */
    public void setCourseCommentsFragment(String courseId, int type) {
        this.courseId = courseId;
        this.type = type;
    }



    @Override
    public void initData() {
        // Frist must run before getNetData below, because it creates the Retrofit service that the
        // presenter's request uses.
        mPresenter.Frist();
        EventBus.getDefault().register(this);
        // Arguments must be set on this fragment; getArguments returns null otherwise, and this
        // line would then throw.
        courseId = getArguments().getString("courseId");
        commentList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        commentsAdapter = new CommentsAdapter(R.layout.item_course_comment, commentList);
        rv_content.setAdapter(commentsAdapter);
        getNetData();
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: on page 9 a load-more moves to page 10 and requests it; on page 10 the
                // call does nothing.
                if (currentPage < totalPager) {
                    state = STATE_LOADMORE;
                    currentPage += 1;
                    getNetData();
                }

            }

            @Override
            public void onRefreshing() {
                state = STATE_REFRESH;
                currentPage = 1;
                // The list is emptied before the request, so the new first page does not land
                // after the old rows.
                commentList.clear();
                commentsAdapter.notifyDataSetChanged();
                getNetData();
            }
        });

    }

    /**
     * Sends the current field values, so callers set currentPage and state before they call it.
     */
    private void getNetData() {
        mPresenter.getNetData(courseId + "", currentPage + "", type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_comment;
    }


    @Override
    public void onError(String result) {
        // Stops only the indicator that the state names, then shows the message as a toast.
        if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        ToastUtil.showShort(result);
    }

    @Override
    public void onResponse(NetBaseBean<CourseCommentsBean> mCommentsBean) {
        if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        // A result code of 0 means success. Any other code hides the score control through
        // setBtScore(false) and shows the server's message.
        if (mCommentsBean.getResultCode() == 0) {
            CourseCommentsBean commentsBean = mCommentsBean.getContent();
            // The overall score is pushed to the host only when the host is a
            // CourseDetailsActivity.
            if (getActivity() != null && getActivity() instanceof CourseDetailsActivity) {
                ((CourseDetailsActivity) getActivity()).setScore(String.valueOf(commentsBean.getCommonScore()));
            }
            if (commentsBean.getCommentList() != null && commentsBean.getCommentList().size() != 0) {
                // Comments are appended, so a load-more page joins the rows already shown.
                commentList.addAll(commentsBean.getCommentList());
                commentsAdapter.notifyDataSetChanged();
            }
            // The score is halved for the rating event, so a common score of 9 posts "4.5". The
            // per-row ratings below are halved in the same way.
            EventBus.getDefault().post(new MessageEvent("" + commentsBean.getCommonScore() / 2.0f, "ratingScore"));
        } else {

            setBtScore(false);
            ToastUtil.showShort(mCommentsBean.getResultMsg());
        }

        // This check runs after both branches, so a failed first load with no rows still shows the
        // empty image.
        if (commentsAdapter.getItemCount() == 0) {
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            ivNoData.setVisibility(View.GONE);
        }

    }


    /**
     * 接受消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only events of type "comments" reset the list. The "ratingScore" and "scoreVisible"
        // events that this class posts are ignored here.
        if (TextUtils.equals("comments", event.type)) {
            currentPage = 1;
            state = STATE_REFRESH;
            commentList.clear();
            commentsAdapter.notifyDataSetChanged();
            getNetData();
        }

    }

    /**
     * Binds one top-level comment per row, with avatar, name, content, time, halved star rating, a
     * divider and any replies.
     */
    public static class CommentsAdapter extends BaseQuickAdapter<CourseCommentsBean.CommentListBean, BaseViewHolder> {


        public CommentsAdapter(int layoutResId, List<CourseCommentsBean.CommentListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseCommentsBean.CommentListBean item) {
            RequestOptions options01 = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_circle)
                    .placeholder(R.drawable.head_circle);
            CircleImageView iv_head = helper.getView(R.id.iv_head_comment);
            Glide.with(mContext)
                    .load("https://elearning.example/dfedu/" + item.getUserPicImg())
                    .apply(options01)
                    .into(iv_head);

            helper.setText(R.id.tv_name_comment, item.getUserName())
                    .setText(R.id.tv_content_comment, item.getContent())
                    .setText(R.id.tv_time_comment, item.getAddtime());
            MyRatingBar m_ratingBar = helper.getView(R.id.rt_comments);
            // The score text is turned into a number by NumberUtils and then halved, so a score of
            // 8 shows 4 stars.
            m_ratingBar.setStar(NumberUtils.getEnterFloat(item.getCommentScore()) / 2.0f);
            // The divider is hidden only under the row whose position equals the last index of the
            // data list.
            if (helper.getAdapterPosition() == mData.size() - 1) {
                helper.setVisible(R.id.comment_line, false);
            } else {
                helper.setVisible(R.id.comment_line, true);
            }
            // A replies list is set up only when the comment has at least one reply. A new
            // CommentReplayAdapter is made on each bind, and the list is left hidden.
            if (item.getChildList() != null && item.getChildList().size() >= 1) {
                MyRecyclerView replay_rv = helper.getView(R.id.rv_replay_comment);
                replay_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                CommentReplayAdapter replayAdapter = new CommentReplayAdapter(R.layout.item_course_reply);
                replay_rv.setAdapter(replayAdapter);
                replay_rv.setVisibility(View.GONE);
                replayAdapter.setNewData(item.getChildList());

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the register call in initData, so the fragment gets no more events once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the flag as the text "true" or "false" under the type "scoreVisible".
     */
    public void setBtScore(boolean visible) {
        EventBus.getDefault().post(new MessageEvent(visible + "", "scoreVisible"));
    }
}
