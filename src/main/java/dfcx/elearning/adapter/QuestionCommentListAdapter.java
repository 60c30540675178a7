/*
 * Shows the comments under one answer as a nested list inside a QuestionAnswerListAdapter row. The
 * outer adapter creates it with its own row position, fills it with setData and reads it back with
 * getData to tell whether the list is still collapsed to two items. Each bind fills one comment's
 * author, text, reply target, timestamp and like state. Like and reply clicks go to the
 * CommentLikeListener, tagged with the comment's row and the answer row.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.entity.QuestionDetailEntity;

import java.util.List;

public class QuestionCommentListAdapter extends RecyclerView.Adapter<QuestionCommentListAdapter.ViewHolder> {
    private Context mContext;
    private List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail.CommentBean> questionCommenttList;
    private int layoutId;
    /**
     * Row of the parent answer in the outer list, sent back in like callbacks so the outer adapter
     * can find this nested list again.
     */
    private int fatherPosition;
    private QuestionDetailEntity.QuestionDetailBean.PageBean commentPage;
    private CommentLikeListener commentLikeListener;

    public QuestionCommentListAdapter(Context mContext, List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail.CommentBean> questionCommenttList, int layoutId, int fatherPosition) {
        this.mContext = mContext;
        this.questionCommenttList = questionCommenttList;
        this.layoutId = layoutId;
        this.fatherPosition = fatherPosition;
        this.commentPage = commentPage;
    }

    /**
     * Keeps the given list itself, so getData returns that same reference; the outer adapter may
     * pass a two-item subList view.
     */
    public void setData(List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail.CommentBean> questionCommenttList) {
        this.questionCommenttList = questionCommenttList;
        notifyDataSetChanged();
    }

    public List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail.CommentBean> getData() {
        return questionCommenttList;
    }

    @Override
    public QuestionCommentListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, layoutId, null);
        QuestionCommentListAdapter.ViewHolder holder = new QuestionCommentListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(QuestionCommentListAdapter.ViewHolder holder, final int position) {
        // The bound position indexes the current list directly; there is no header row here.
        final QuestionDetailEntity.QuestionDetailBean.AnswerDetail.CommentBean questionCommentDetail = questionCommenttList.get(position);
        // The reply label and target name appear only when replyCommentId is non-empty, and are
        // hidden otherwise so a reused row drops them.
        if (TextUtils.isEmpty(questionCommentDetail.getReplyCommentId())) {
            holder.tv_reply.setVisibility(View.GONE);
            holder.tv_reply_utterer_name.setVisibility(View.GONE);
        } else {
            holder.tv_reply.setVisibility(View.VISIBLE);
            holder.tv_reply_utterer_name.setVisibility(View.VISIBLE);
            holder.tv_reply_utterer_name.setText(questionCommentDetail.getReplyUttererName());
        }
        holder.tv_utterer_name.setText(questionCommentDetail.getUttererName());
        holder.tv_question_content.setText(questionCommentDetail.getCommentContent());
        // Same trimming as the outer adapter, so a 19-character text gives its characters 5 to 15;
        // shorter or empty text clears the field so a reused row does not keep an earlier time.
        if (!TextUtils.isEmpty(questionCommentDetail.getLastModifyDateTime()) && questionCommentDetail.getLastModifyDateTime().length() > 10) {
            holder.tv_last_modify_Time.setText(questionCommentDetail.getLastModifyDateTime().substring(5, Math.min(16, questionCommentDetail.getLastModifyDateTime().length())));
        } else {
            holder.tv_last_modify_Time.setText("");
        }
        // Counts of 1000 or more show in whole thousands, for example 2300 as "2k+";
        // updataSonItemView leaves that form unchanged.
        if (questionCommentDetail.getLikeCount() < 1000) {
            holder.tv_add_like_num.setText(questionCommentDetail.getLikeCount() + "");
        } else {
            holder.tv_add_like_num.setText((questionCommentDetail.getLikeCount() / 1000) + "k+");
        }
        if (questionCommentDetail.getLikeFlag() == 1) {
            holder.rb_add_like.setChecked(true);
        } else {
            holder.rb_add_like.setChecked(false);
        }
        // The checkbox toggles before onClick, so isChecked is the new state; either call carries
        // the comment id, this row and fatherPosition.
        holder.rb_add_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.rb_add_like.isChecked()) {
                    commentLikeListener.addCommentLike(questionCommentDetail.getCommentId(), position, fatherPosition);
                } else {
                    commentLikeListener.cancelCommentLike(questionCommentDetail.getCommentId(), position, fatherPosition);
                }
            }
        });
        // Reply to this comment, passing its question, answer and comment ids.
        holder.tv_comment_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentLikeListener.replyComment(questionCommentDetail.getQuestionId(), questionCommentDetail.getAnswerId(), questionCommentDetail.getCommentId());
            }
        });
    }


    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return questionCommenttList.size();
    }

    /**
     * Looks up the comment row's views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            tv_utterer_name = view.findViewById(R.id.tv_utterer_name);
            tv_question_content = view.findViewById(R.id.tv_question_content);
            tv_add_like_num = view.findViewById(R.id.tv_add_like_num);
            tv_last_modify_Time = view.findViewById(R.id.tv_last_modify_Time);
            rb_add_like = view.findViewById(R.id.rb_add_like);
            tv_answer_reply = view.findViewById(R.id.tv_answer_reply);
            tv_reply = view.findViewById(R.id.tv_reply);
            tv_reply_utterer_name = view.findViewById(R.id.tv_reply_utterer_name);
            tv_comment_reply = view.findViewById(R.id.tv_comment_reply);
        }

        TextView tv_utterer_name;
        TextView tv_question_content;
        TextView tv_add_like_num;
        TextView tv_last_modify_Time;
        CheckBox rb_add_like;
        TextView tv_answer_reply;
        TextView tv_reply;
        TextView tv_reply_utterer_name;
        TextView tv_comment_reply;
    }

    /**
     * Must be set before any like or reply click, since both call it without a null check.
     */
    public void setCommentLikeListener(CommentLikeListener commentLikeListener) {
        this.commentLikeListener = commentLikeListener;
    }

    /**
     * Implemented by QuestionAnswerListAdapter, which forwards each event to its host listener.
     */
    public interface CommentLikeListener {
        public void addCommentLike(String commentId, int position, int fatherPosition);

        public void cancelCommentLike(String commentId, int position, int fatherPosition);

        public void replyComment(String questionId, String answerId, String commentId);
    }
}
