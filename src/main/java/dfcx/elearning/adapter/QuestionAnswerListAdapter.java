/*
 * Displays a question-detail screen as one RecyclerView list: row 0 shows the question and each
 * later row shows one answer, with its comments in a nested list run by
 * QuestionCommentListAdapter. onBindViewHolder shows or hides the question and answer sections of
 * one shared row layout, formats counts and timestamps, and sends like, reply and unfold clicks to
 * an AnswerLikeListener that the host sets through setLikeOrReplyListener. Comment events arrive
 * through the CommentLikeListener methods implemented here and go on to that same listener. The
 * host can call updataItemView or updataSonItemView to patch an on-screen row without rebinding
 * it.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.entity.QuestionDetailEntity;
import dfcx.elearning.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row is inflated from the single layoutId, so that layout must contain the views of both
 * the question section and the answer section that ViewHolder looks up.
 */
public class QuestionAnswerListAdapter extends RecyclerView.Adapter<QuestionAnswerListAdapter.ViewHolder> implements QuestionCommentListAdapter.CommentLikeListener {
    private Context mContext;
    /**
     * Answers only; list index i is shown at adapter position i + 1, because position 0 is
     * reserved for the question.
     */
    private List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail> questionAnswertList;
    private int layoutId;
    private AnswerLikeListener likeOrReplyListener;
    /**
     * Data for row 0; while it is null, row 0 binds nothing and keeps whatever its view showed
     * before.
     */
    private QuestionDetailEntity.QuestionDetailBean.QuestionDetail questionDetail;
    public QuestionAnswerListAdapter(Context mContext, List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail> questionAnswertList, int layoutId) {
        this.mContext = mContext;
        this.questionAnswertList = questionAnswertList;
        this.layoutId = layoutId;
    }

    /**
     * Stores the caller's list reference rather than a copy and redraws every row, so later
     * changes to that list appear on the next bind.
     */
    public void setData(List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail> questionAnswertList) {
        this.questionAnswertList = questionAnswertList;
        notifyDataSetChanged();
    }

    /**
     * Comment like from a nested adapter: position is the comment's row in the nested list and
     * fatherPosition is the answer row here, the pair that updataSonItemView needs.
     */
    @Override
    public void addCommentLike(String commentId, int position, int fatherPosition) {
        likeOrReplyListener.addLikeComment(commentId, position, fatherPosition);
    }

    @Override
    public void cancelCommentLike(String commentId, int position, int fatherPosition) {
        likeOrReplyListener.cancelLikeComment(commentId, position, fatherPosition);
    }

    /**
     * Passes a comment reply click straight on to the host listener.
     */
    @Override
    public void replyComment(String questionId, String answerId, String commentId) {
        likeOrReplyListener.replyComment(questionId, answerId, commentId);
    }

    /**
     * Redraws all rows because row 0 skips binding until the question data is set.
     */
    public void setQuestionData(QuestionDetailEntity.QuestionDetailBean.QuestionDetail questionDetail) {
        this.questionDetail = questionDetail;
        notifyDataSetChanged();
    }

    @Override
    public QuestionAnswerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params are not taken from the
        // RecyclerView.
        View view = View.inflate(mContext, layoutId, null);
        QuestionAnswerListAdapter.ViewHolder holder = new QuestionAnswerListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(QuestionAnswerListAdapter.ViewHolder holder, final int position) {
        // Row 0 is the question header; any other position maps to answer index position - 1.
        if (position == 0) {
            if (questionDetail == null) {
                return;
            }
            // The shared layout is switched to its question section here.
            holder.ll_answer.setVisibility(View.GONE);
            holder.ll_question.setVisibility(View.VISIBLE);
            // The photo grid appears only when there is at least one image path; a null list
            // counts as empty.
            if (questionDetail.getImgPathList() != null && questionDetail.getImgPathList().size() > 0) {
                holder.gv_photo.setVisibility(View.VISIBLE);
                holder.gv_photo.setAdapter(new CommunityGridPhotoAdapter(mContext, questionDetail.getImgPathList()));
            } else {
                holder.gv_photo.setVisibility(View.GONE);
            }
            holder.tv_question_title.setVisibility(View.VISIBLE);
            holder.iv_user_image.setVisibility(View.VISIBLE);
            holder.tv_question_title.setText(questionDetail.getQuestionTitle());
            holder.tv_utterer_name.setText(questionDetail.getUttererName());
            holder.tv_question_content.setText(questionDetail.getQuestionContent());
            // Keeps characters 5 up to 16 of the timestamp, cut short at its end: a 19-character
            // text gives its characters 5 to 15. Text of 10 characters or fewer leaves the field
            // unchanged.
            if (!TextUtils.isEmpty(questionDetail.getLastModifyDateTime()) && questionDetail.getLastModifyDateTime().length() > 10) {
                holder.tv_last_modify_Time_question.setText(questionDetail.getLastModifyDateTime().substring(5, Math.min(16, questionDetail.getLastModifyDateTime().length())));
            }

            if (questionDetail.getAcceptFlag() == 1) {
                holder.iv_accept.setVisibility(View.VISIBLE);
            } else {
                holder.iv_accept.setVisibility(View.INVISIBLE);
            }
            // Questions carry no nested comments, so the comment block and its unfold label are
            // hidden.
            holder.ll_comment.setVisibility(View.GONE);

            // Counts under 1000 are shown as they are; larger ones in whole thousands by integer
            // division, so 999 shows "999" and 1500 shows "1k+". updataItemView depends on this
            // format.
            if (questionDetail.getLikeCount() < 1000) {
                holder.tv_add_like_num_question.setText(questionDetail.getLikeCount() + "");
            } else {
                holder.tv_add_like_num_question.setText((questionDetail.getLikeCount() / 1000) + "k+");
            }

            if (questionDetail.getAnswerCount() < 1000) {
                holder.tv_comment_num.setText(questionDetail.getAnswerCount() + "");
            } else {
                holder.tv_comment_num.setText((questionDetail.getAnswerCount() / 1000) + "k+");
            }

            if (questionDetail.getBrowsedCount() < 1000) {
                holder.tv_read_num.setText(questionDetail.getBrowsedCount() + "");
            } else {
                holder.tv_read_num.setText((questionDetail.getBrowsedCount() / 1000) + "k+");
            }


            // likeFlag 1 checks the box; any other value clears it.
            if (questionDetail.getLikeFlag() == 1) {
                holder.rb_add_like_question.setChecked(true);
            } else {
                holder.rb_add_like_question.setChecked(false);
            }
            holder.tv_click_unfold.setVisibility(View.GONE);

            // A CheckBox toggles itself before onClick runs, so isChecked is the new state:
            // checked sends addLike, unchecked sends cancelLike, both with the question id and
            // this position.
            holder.rb_add_like_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.rb_add_like_question.isChecked()) {
                        likeOrReplyListener.addLike(questionDetail.getQuestionId(), position);
                    } else {
                        likeOrReplyListener.cancelLike(questionDetail.getQuestionId(), position);
                    }
                }
            });
        } else {
            // Starts empty; the nested adapter gets real data below only when the answer has
            // comments.
            List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail.CommentBean> questionCommenttList = new ArrayList<>();
            holder.ll_answer.setVisibility(View.VISIBLE);
            holder.ll_question.setVisibility(View.GONE);
            holder.tv_question_title.setVisibility(View.GONE);
            holder.gv_photo.setVisibility(View.GONE);
            holder.iv_user_image.setVisibility(View.GONE);
            final QuestionDetailEntity.QuestionDetailBean.AnswerDetail questionAnswerDetail = questionAnswertList.get(position - 1);
            holder.rv_comment.setLayoutManager(new LinearLayoutManager(mContext));
            // A new nested adapter for each bind, given this row's position so its callbacks can
            // name their answer row; this adapter receives them and forwards them.
            final QuestionCommentListAdapter questionCommentListAdapter = new QuestionCommentListAdapter(mContext, questionCommenttList, R.layout.question_comment_list_item, position);
            questionCommentListAdapter.setCommentLikeListener(this);
            holder.tv_utterer_name.setText(questionAnswerDetail.getUttererName());
            holder.tv_question_content.setText(questionAnswerDetail.getAnswerContent());
            // The raw timestamp goes in first and is replaced by the trimmed form when it is
            // longer than 10 characters.
            holder.tv_last_modify_Time.setText(questionAnswerDetail.getLastModifyDateTime());
            if (!TextUtils.isEmpty(questionAnswerDetail.getLastModifyDateTime()) && questionAnswerDetail.getLastModifyDateTime().length() > 10) {
                holder.tv_last_modify_Time.setText(questionAnswerDetail.getLastModifyDateTime().substring(5, Math.min(16, questionAnswerDetail.getLastModifyDateTime().length())));
            }
            if (questionAnswerDetail.getAcceptFlag() == 1) {
                holder.iv_accept.setVisibility(View.VISIBLE);
            } else {
                holder.iv_accept.setVisibility(View.INVISIBLE);
            }
            if (questionAnswerDetail.getCommentList() != null && questionAnswerDetail.getCommentList().size() > 0) {
                holder.ll_comment.setVisibility(View.VISIBLE);
                // Only the first two comments are shown at first. With a page total of 9, the
                // label announces 9 - 2 = 7 remaining. subList is a view of the answer's own list.
                if (questionAnswerDetail.getCommentList().size() > 2) {
                    questionCommentListAdapter.setData(questionAnswerDetail.getCommentList().subList(0, 2));
                    holder.tv_click_unfold.setVisibility(View.VISIBLE);
                    holder.tv_click_unfold.setText("展开剩余" + (questionAnswerDetail.getCommentPage().getTotalResultSize() - questionCommentListAdapter.getData().size()) + "条回复");
                } else {
                    // Two comments or fewer are all shown, with no unfold label.
                    questionCommentListAdapter.setData(questionAnswerDetail.getCommentList());
                    holder.tv_click_unfold.setVisibility(View.GONE);
                }
                holder.rv_comment.setAdapter(questionCommentListAdapter);

            } else {
                holder.ll_comment.setVisibility(View.GONE);
            }
            // Same thousands formatting as the question row.
            if (questionAnswerDetail.getLikeCount() < 1000) {
                holder.tv_add_like_num.setText(questionAnswerDetail.getLikeCount() + "");
            } else {
                holder.tv_add_like_num.setText((questionAnswerDetail.getLikeCount() / 1000) + "k+");
            }
            if (questionAnswerDetail.getLikeFlag() == 1) {
                holder.rb_add_like.setChecked(true);
            } else {
                holder.rb_add_like.setChecked(false);
            }

            // Same toggle logic as row 0, but it sends the answer id and this row's position.
            holder.rb_add_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.rb_add_like.isChecked()) {
                        likeOrReplyListener.addLike(questionAnswerDetail.getAnswerId(), position);
                    } else {
                        likeOrReplyListener.cancelLike(questionAnswerDetail.getAnswerId(), position);
                    }
                }
            });
            // Reply to the answer, identified by its question id and answer id.
            holder.tv_answer_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeOrReplyListener.reply(questionAnswerDetail.getQuestionId(), questionAnswerDetail.getAnswerId());
                }
            });
            // While the nested list still shows exactly two items, a click expands it to every
            // loaded comment. The label is then hidden if the page data marks the last page, or
            // its count is updated. Any later click hands the answer id, the nested adapter and
            // the label to the host so it can load more.
            holder.tv_click_unfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questionCommentListAdapter.getData().size() == 2) {
                        questionCommentListAdapter.setData(questionAnswerDetail.getCommentList());
                        holder.tv_click_unfold.setVisibility(questionAnswerDetail.getCommentPage().isLast() ? View.GONE : View.VISIBLE);
                        holder.tv_click_unfold.setText("展开剩余" + (questionAnswerDetail.getCommentPage().getTotalResultSize() - questionCommentListAdapter.getData().size()) + "条回复");

                    } else {
                        likeOrReplyListener.readMoreComment(questionAnswerDetail.getAnswerId(), questionCommentListAdapter, holder.tv_click_unfold);
                    }
                }
            });
        }
    }

    /**
     * Patches the like views of the row at position in place; the row must be laid out, since its
     * holder is used without a null check. Row 0 uses the question's views and other rows the
     * answer's. With isAdd the count text changes: alongside isCancel "7" becomes "8", without it
     * "6". Without isAdd only the checkbox changes: isCancel unchecks it, otherwise it is checked.
     */
    public void updataItemView(int position, RecyclerView recyclerView, boolean isCancel, boolean isAdd) {
        QuestionAnswerListAdapter.ViewHolder holder = (QuestionAnswerListAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        // The like-count text holds a plain integer only for counts under 1000. A count shown in
        // thousands is left as it is, and only the checkbox is updated.
        String likeText = position == 0 ? holder.tv_add_like_num_question.getText().toString() : holder.tv_add_like_num.getText().toString();
        if (likeText.endsWith("k+")) {
            if (!isAdd) {
                (position == 0 ? holder.rb_add_like_question : holder.rb_add_like).setChecked(!isCancel);
            }
            return;
        }
        // The text is a plain integer here, because the thousands form returned above.
        int likeCount = Integer.valueOf(likeText);
        if (isCancel) {
            if (isAdd) {
                (position == 0 ? holder.tv_add_like_num_question : holder.tv_add_like_num).setText((likeCount + 1) + "");
            } else {

                (position == 0 ? holder.rb_add_like_question : holder.rb_add_like).setChecked(false);
            }

        } else {
            if (isAdd) {
                (position == 0 ? holder.tv_add_like_num_question : holder.tv_add_like_num).setText((likeCount - 1) + "");
            } else {
                (position == 0 ? holder.rb_add_like_question : holder.rb_add_like).setChecked(true);
            }
        }
    }

    /**
     * Same patching for comment row position inside the nested list of the answer row at
     * fatherPosition; both rows must be laid out, and the flags act as in updataItemView.
     */
    public void updataSonItemView(int position, int fatherPosition, RecyclerView recyclerView, boolean isCancel, boolean isAdd) {
        QuestionCommentListAdapter.ViewHolder holder = (QuestionCommentListAdapter.ViewHolder) ((QuestionAnswerListAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(fatherPosition)).rv_comment.findViewHolderForLayoutPosition(position);
        // A count shown in thousands is left as it is, and only the checkbox is updated.
        if (holder.tv_add_like_num.getText().toString().endsWith("k+")) {
            if (!isAdd) {
                holder.rb_add_like.setChecked(!isCancel);
            }
            return;
        }
        // Reached only when the text is not in the thousands form.
        int likeCount = Integer.valueOf(holder.tv_add_like_num.getText().toString());
        if (isCancel) {
            if (isAdd) {
                (holder.tv_add_like_num).setText((likeCount + 1) + "");
            } else {

                (holder.rb_add_like).setChecked(false);
            }

        } else {
            if (isAdd) {
                (holder.tv_add_like_num).setText((likeCount - 1) + "");
            } else {
                (holder.rb_add_like).setChecked(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the question header, so an empty answer list still yields one row.
        return questionAnswertList.size() + 1;
    }

    /**
     * Holds views from both sections of the shared layout; any id missing from the inflated layout
     * leaves its field null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            tv_utterer_name = view.findViewById(R.id.tv_utterer_name);
            tv_question_content = view.findViewById(R.id.tv_question_content);
            tv_add_like_num = view.findViewById(R.id.tv_add_like_num);
            tv_last_modify_Time = view.findViewById(R.id.tv_last_modify_Time);
            rb_add_like = view.findViewById(R.id.rb_add_like);
            rb_add_like_question = view.findViewById(R.id.rb_add_like_question);
            tv_answer_reply = view.findViewById(R.id.tv_answer_reply);
            rv_comment = view.findViewById(R.id.rv_comment);
            tv_click_unfold = view.findViewById(R.id.tv_click_unfold);
            ll_comment = view.findViewById(R.id.ll_comment);
            iv_accept = view.findViewById(R.id.iv_accept);
            tv_question_title = view.findViewById(R.id.tv_question_title);
            gv_photo = view.findViewById(R.id.gv_photo);
            iv_user_image = view.findViewById(R.id.iv_user_image);
            ll_answer = view.findViewById(R.id.ll_answer);
            ll_question = view.findViewById(R.id.ll_question);
            tv_last_modify_Time_question = view.findViewById(R.id.tv_last_modify_Time_question);
            tv_add_like_num_question = view.findViewById(R.id.tv_add_like_num_question);
            tv_comment_num = view.findViewById(R.id.tv_comment_num);
            tv_read_num = view.findViewById(R.id.tv_read_num);
        }

        TextView tv_utterer_name;
        TextView tv_question_content;
        TextView tv_add_like_num;
        TextView tv_last_modify_Time;
        CheckBox rb_add_like;
        CheckBox rb_add_like_question;
        TextView tv_answer_reply;
        RecyclerView rv_comment;
        TextView tv_click_unfold;
        LinearLayout ll_comment;
        ImageView iv_accept;
        TextView tv_question_title;
        GridView gv_photo;
        CircleImageView iv_user_image;
        LinearLayout ll_answer;
        LinearLayout ll_question;
        TextView tv_last_modify_Time_question;
        TextView tv_add_like_num_question;
        TextView tv_comment_num;
        TextView tv_read_num;
    }

    /**
     * Must be set before any like, reply or unfold click and before any nested comment event,
     * since all of them call it without a null check.
     */
    public void setLikeOrReplyListener(AnswerLikeListener likeOrReplyListener) {
        this.likeOrReplyListener = likeOrReplyListener;
    }

    /**
     * Callbacks to the host; every position is the one captured when the row was bound.
     */
    public interface AnswerLikeListener {
        public void addLike(String id, int position);

        public void cancelLike(String id, int position);

        public void addLikeComment(String commentId, int position, int fatherPosition);

        public void cancelLikeComment(String commentId, int position, int fatherPosition);

        public void reply(String questionId, String answerId);

        public void replyComment(String questionId, String answerId, String commentId);

        /**
         * Receives the nested adapter and the label so the host can load further comments into the
         * first and update the second.
         */
        public void readMoreComment(String answerId, QuestionCommentListAdapter questionCommentListAdapter, TextView tv_click_unfold);
    }
}
