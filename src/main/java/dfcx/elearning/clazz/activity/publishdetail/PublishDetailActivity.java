/*
 * Shows one post with its paged comments and lets the user like it, comment on it, or, if they
 * wrote the post, reply to other people's comments. initData reads the post id from the intent,
 * builds the comment list and asks the presenter for the post and the first page of comments. The
 * presenter answers through showData, which puts the post in a header above the comments, and
 * through showComment, which appends one page. Load-more, refresh and posting a comment all move
 * or reset the same currentPage and commentList. pCommentId and publishId hold the reply state
 * shared by the item click, the keyboard listener and the send button.
 */
package dfcx.elearning.clazz.activity.publishdetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.R;
import dfcx.elearning.clazz.activity.BigImageActivity;
import dfcx.elearning.clazz.adapter.ClassGroupImageAdapter;
import dfcx.elearning.clazz.adapter.PublishCommentAdapter;
import dfcx.elearning.clazz.entity.ClassGroupEntity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.CourseCommentsEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.view.SoftKeyBoardListener;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.KeyboardUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.RecyclerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 帖子详情
 */
public class PublishDetailActivity extends MVPBaseActivity<PublishDetailContract.View, PublishDetailPresenter> implements PublishDetailContract.View, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * Stays null until showData succeeds, and only element 0 is ever read. The like button lives
     * in the header that showData creates, so addLikeResult can only be reached after this list is
     * set.
     */
    private List<ClassGroupEntity.EntityBean.CircleListBean> circleList;//帖子数据
    private int likeNum = 0;//点赞数量
    private TextView tvSupportNum;
    /**
     * Page numbers start at 1. totalPage stays 0 until a page arrives, so a load-more before that
     * only closes the spinner.
     */
    private int currentPage = 1;//当前页码
    private int pageSize = 10;//每页显示
    private int totalPage = 0;//总页码
    private List<CourseCommentsEntity.EntityBean.CommentListBean> commentList;//评论数据
    private PublishCommentAdapter commentAdapter;
    private int id;//帖子ID
    private int position;
    private ProgressDialog progressDialog;
    /**
     * 0 sends a top-level comment on the post; any other value is the id of the comment being
     * replied to. onItemChildClick sets it, and hiding the keyboard resets it.
     */
    private int pCommentId = 0;//评论/回复用的
    /**
     * Stays 0 until showData has read the post, which keeps onItemChildClick from allowing replies
     * before then.
     */
    private int publishId = 0;//发帖人的ID 用于判断回复
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;//发送

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_detail;
    }

    @Override
    protected void initData() {
        // Must come first: it creates the request interface that getNetData and getComment use.
        mPresenter.frist();
        progressDialog = new ProgressDialog(this);
        id = getIntent().getIntExtra("id", 0);
        position = getIntent().getIntExtra("position", 0);
        Log.e("TAG", "帖子详情initData: id=" + id);
        easylayout.setEnablePullToRefresh(false);//禁用下拉刷新
        commentList = new ArrayList<>();
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares commentList itself, so clearing the list and notifying empties the
        // screen, and addData appends to this same list.
        commentAdapter = new PublishCommentAdapter(R.layout.publish_comment, commentList);
        rvComment.setAdapter(commentAdapter);
        mPresenter.getNetData(id);//获取帖子详情
        mPresenter.getComment(id, currentPage, pageSize);//获取评论
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                //加载更多
                if (currentPage < totalPage) {
                    currentPage++;
                    mPresenter.getComment(id, currentPage, pageSize);//获取评论
                } else {
                    easylayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                //刷新
                currentPage = 1;
                // The list is cleared before page 1 is fetched again; otherwise page 1 would be
                // appended after the old rows.
                commentList.clear();
                commentAdapter.notifyDataSetChanged();
                mPresenter.getComment(id, currentPage, pageSize);//获取评论
            }
        });
        commentAdapter.setOnItemChildClickListener(this);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard drops the draft and the reply target, so the next send is a
                // plain comment on the post.
                etComment.setText("");
                pCommentId = 0;
                etComment.setHint("我来说几句");
            }
        });
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        // The presenter also calls this when a comment page fails, so it stops the load-more
        // spinner as well as closing the dialog.
        easylayout.loadMoreComplete();
    }

    /**
     * 帖子详情
     */
    @Override
    public void showData(ClassGroupEntity groupEntity) {
        if (!groupEntity.isSuccess()) {
            //没有获取到数据
            ToastUtil.showShort(groupEntity.getMessage());
            return;
        }
        // An empty or missing list leaves the screen without a header and publishId at 0.
        circleList = groupEntity.getEntity().getCircleList();
        if (null == circleList || circleList.size() <= 0) {
            return;
        }
        //加头布局
        View headerView = View.inflate(this, R.layout.publish_detail_header, null);
        //找到控件
        final ClassGroupEntity.EntityBean.CircleListBean bean = circleList.get(0);
        TextView tvName = (TextView) headerView.findViewById(R.id.tv_name);
        TextView tvPublishTime = (TextView) headerView.findViewById(R.id.tv_publish_time);
        TextView tvContent = (TextView) headerView.findViewById(R.id.tv_content);
        tvSupportNum = (TextView) headerView.findViewById(R.id.tv_support_num);
        ImageView ivIcon = (ImageView) headerView.findViewById(R.id.iv_icon);
        RecyclerView rvImages = (RecyclerView) headerView.findViewById(R.id.rv_images);
        publishId = bean.getUserId();//发帖人的ID 用于判断回复
        //填充数据
        tvName.setText(bean.getDisplayName());
        tvPublishTime.setText(Utils.timeToShort(bean.getAddTime()));
        tvContent.setText(Html.fromHtml(bean.getWords()));
        likeNum = bean.getLikeNum();
        // The count is shown in brackets, e.g. 5 likes appear as "(5)".
        tvSupportNum.setText("(" + bean.getLikeNum() + ")");
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.placeholder);
        Glide.with(this)
                .load("https://school.example/edu/" + bean.getPicImg())
                .apply(options)
                .into(ivIcon);
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        ClassGroupImageAdapter imageAdapter = new ClassGroupImageAdapter(MyAppliction.mContext, bean.getImageList());
        rvImages.setAdapter(imageAdapter);
        imageAdapter.setOnImageClick(new ClassGroupImageAdapter.onImageClick() {
            @Override
            public void onImageClick(int position, View view) {
                Intent intent2 = new Intent(getApplicationContext(), BigImageActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                List<String> imgs=bean.getImageList();
                // Here position is the index of the tapped image in the grid, not the position
                // field from the intent.
                intent2.putExtra("image", imgs.get(position));

                Log.e("msj",imgs.get(position));
                startActivity(intent2);
            }
        });
        rvImages.addItemDecoration(new RecyclerItemDecoration(20, 3));
        // The header is attached to the comment adapter, so the post scrolls together with its
        // comments.
        commentAdapter.addHeaderView(headerView);
        tvSupportNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点赞
                mPresenter.addLike(id);
            }
        });
    }

    /**
     * 点赞结果
     */
    @Override
    public void addLikeResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            String msg = jsonObject.getString("message");
            if (success) {
                // The event type is chosen before the toggle. Example: isAddLike 1 and likeNum 5
                // become 0 and 4, "(4)" is shown, and "LIKE_NONE" is posted under
                // "refresh_addLike" so other screens can update.
                String type = circleList.get(0).getIsAddLike() > 0 ? "LIKE_NONE" : "LIKE_LIKE";
                if (circleList.get(0).getIsAddLike() > 0) {
                    //说明要取消点赞
                    circleList.get(0).setIsAddLike(0);
                    circleList.get(0).setLikeNum(circleList.get(0).getLikeNum() - 1);
                    //刷新数量
                    tvSupportNum.setText("(" + circleList.get(0).getLikeNum() + ")");
                } else if (circleList.get(0).getIsAddLike() < 1) {
                    //添加点赞
                    circleList.get(0).setIsAddLike(1);
                    circleList.get(0).setLikeNum(circleList.get(0).getLikeNum() + 1);
                    //刷新数量
                    tvSupportNum.setText("(" + circleList.get(0).getLikeNum() + ")");
                }
                EventBus.getDefault().post(new MessageEvent(type, "refresh_addLike"));
            }
            // The server message is shown whether the request succeeded or failed.
            ToastUtil.showShort(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示评论
     */
    @Override
    public void showComment(CourseCommentsEntity courseCommentsEntity) {
        // The spinner is stopped before the success check, so a failed page does not leave it
        // running.
        easylayout.loadMoreComplete();
        if (!courseCommentsEntity.isSuccess()) {
            // A failed page rolls the counter back so the next load-more asks for the same page
            // again, e.g. a failed page 2 sets currentPage back to 1.
            if (currentPage > 1) {
                currentPage--;
            }
            return;
        }
        CourseCommentsEntity.EntityBean.PageBean pageBean = courseCommentsEntity.getEntity().getPage();
        totalPage = pageBean.getTotalPageSize();
        // The server's last-page flag turns load-more off; otherwise it is switched back on for
        // the next page.
        if (pageBean.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);//最后一页
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);//加载更多
        }
        commentAdapter.addData(courseCommentsEntity.getEntity().getCommentList());
    }

    /**
     * 添加评论结果
     */
    @Override
    public void addCommentResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            String msg = jsonObject.getString("message");
            if (success) {
                //隐藏键盘
                KeyboardUtils.hideKeyboard(etComment);
                // After a successful post the list reloads from page 1, so the new comment shows
                // in its server order.
                currentPage = 1;//从第一页开始重新加载
                commentList.clear();
                commentAdapter.notifyDataSetChanged();
                mPresenter.getComment(id, currentPage, pageSize);//获取评论
            }
            ToastUtil.showShort(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_title, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_title://标题 左侧返回键
                finish();
                break;
            case R.id.tv_send:
                String content = etComment.getText().toString();
                // Empty text is rejected. pCommentId decides whether the text goes out as a reply
                // or as a top-level comment.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort("请输入内容");
                    return;
                }
                mPresenter.addComment(id, pCommentId, content);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Replies are allowed only when all three hold. Example: the logged-in id 7 equals
        // publishId 7 and the tapped comment belongs to user 9, so the hint becomes a reply prompt
        // and that comment's id is kept for the send.
        if (Constants.ID == commentList.get(position).getUserId()) {
            //点击的是自己 什么都不干
            return;
        }
        if (0 == publishId) {
            //没有获取到帖子详情之前什么都做不了
            return;
        }
        if (Constants.ID != publishId) {
            //当前登录人 不是发帖人 无权回复
            return;
        }
        //点击回复
        etComment.setHint("回复" + commentList.get(position).getDisplayName());
        // The kept id is sent as pCommentId by the next tap on send, unless the keyboard hides
        // first and resets it.
        pCommentId = commentList.get(position).getCommentId();
        //弹出软键盘
        KeyboardUtils.showKeyboard(etComment);
    }
}
