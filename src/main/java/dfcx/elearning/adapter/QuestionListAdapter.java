/*
 * Binds question items to RecyclerView rows showing author, title, content, a trimmed modification
 * time, abbreviated like, answer and browse counts, an accept marker, a photo grid and a like
 * checkbox. Taps on the like box and on a whole row go out through LikeOrReplyListener. The host
 * then reports each like request's outcome back through updataItemView, which edits the row's
 * visible count text directly rather than the item data. setLikeOrReplyListener has to be called
 * before any row is tapped, because both click handlers call the listener directly.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.entity.QuestionListBean;

import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder> {
    /**
     * Layout resource inflated for every row, so it must contain all the view ids that ViewHolder
     * looks up.
     */
    private int layoutId;
    private List<QuestionListBean.QuestionListEntity.QuestionItem> questionEntityList;
    private Context mContext;
    private LikeOrReplyListener likeOrReplyListener;

    public QuestionListAdapter(Context context, List<QuestionListBean.QuestionListEntity.QuestionItem> questionEntityList, int layoutId) {
        mContext = context;
        this.questionEntityList = questionEntityList;
        this.layoutId = layoutId;
    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    public void setData(List<QuestionListBean.QuestionListEntity.QuestionItem> questionEntityList) {
        this.questionEntityList = questionEntityList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // No parent is passed, so the layout_ attributes on the row's root element in XML are not
        // applied.
        View view = View.inflate(mContext, layoutId, null);
        return new QuestionListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final QuestionListBean.QuestionListEntity.QuestionItem questionDetail = questionEntityList.get(position);
        holder.tv_utterer_name.setText(questionDetail.getUttererName());
        holder.tv_question_title.setText(questionDetail.getQuestionTitle());
        holder.tv_question_content.setText(questionDetail.getQuestionContent());
        // The time is set only when the string is longer than 10 characters: it shows characters 5
        // up to 16, or up to the end if shorter. Otherwise the view keeps whatever text it already
        // had.
        if (!TextUtils.isEmpty(questionDetail.getLastModifyDateTime())
                && questionDetail.getLastModifyDateTime().length() > 10)
            holder.tv_last_modify_Time.setText(questionDetail.getLastModifyDateTime().substring(5, Math.min(16, questionDetail.getLastModifyDateTime().length())));
        // Counts below 1000 are shown exactly, and larger ones in whole thousands by integer
        // division, so 999 shows "999" and 2500 shows "2k+". updataItemView depends on this "k+"
        // suffix.
        if (questionDetail.getLikeCount() < 1000)
            holder.tv_add_like_num.setText(questionDetail.getLikeCount() + "");
        else
            holder.tv_add_like_num.setText((questionDetail.getLikeCount() / 1000) + "k+");

        if (questionDetail.getAnswerCount() < 1000)
            holder.tv_comment_num.setText(questionDetail.getAnswerCount() + "");
        else
            holder.tv_comment_num.setText((questionDetail.getAnswerCount() / 1000) + "k+");
        if (questionDetail.getBrowsedCount() < 1000)
            holder.tv_read_num.setText(questionDetail.getBrowsedCount() + "");
        else
            holder.tv_read_num.setText((questionDetail.getBrowsedCount() / 1000) + "k+");
        // Only a flag of 1 shows the marker, and INVISIBLE keeps its space in the layout.
        if (questionEntityList.get(position).getAcceptFlag() == 1) {
            holder.iv_accept.setVisibility(View.VISIBLE);
        } else {
            holder.iv_accept.setVisibility(View.INVISIBLE);
        }
        // A null or empty image list collapses the grid with GONE. Otherwise a new photo adapter
        // is attached on every bind.
        if (questionDetail.getImgPathList() == null || questionDetail.getImgPathList().size() == 0) {
            holder.gv_photo.setVisibility(View.GONE);
        } else {
            holder.gv_photo.setVisibility(View.VISIBLE);
            holder.gv_photo.setAdapter(new CommunityGridPhotoAdapter(mContext, questionDetail.getImgPathList()));
        }
        // Setting the checked state on every bind keeps a reused row from showing the previous
        // item's like state.
        if (questionDetail.getLikeFlag() == 1) {
            holder.rb_add_like.setChecked(true);
        } else {
            holder.rb_add_like.setChecked(false);
        }
        // The CheckBox has already toggled when onClick runs, so a checked box means the user has
        // just liked the question. The position captured at bind time is sent so the host can pass
        // it back to updataItemView.
        holder.rb_add_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.rb_add_like.isChecked()) {
                    likeOrReplyListener.addLike(questionDetail.getQuestionId(), position);
                } else {
                    likeOrReplyListener.cancelLike(questionDetail.getQuestionId(), position);
                }
            }
        });
    }

    // Adjusts the shown like count, or reverts the like box, once a like request has finished.
    public void updataItemView(int position, RecyclerView recyclerView, boolean isSuccess, boolean isLike) {
        ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        // The like text is parsed as a plain integer, so this expects the view to be on screen. A
        // count shown in thousands ("k+") is left as it is, and only the box is updated.
        if (holder.tv_add_like_num.getText().toString().endsWith("k+")) {
            if (!isLike) {
                holder.rb_add_like.setChecked(!isSuccess);
            }
            return;
        }
        int like_count = Integer.valueOf(holder.tv_add_like_num.getText().toString());
        // For a count of "12", a successful like shows "13" and a failed like shows "11". Unlike
        // results never change the number: success unchecks the box and failure re-checks it.
        if (isSuccess) {
            if (isLike) {
                holder.tv_add_like_num.setText((like_count + 1) + "");
            } else {
                holder.rb_add_like.setChecked(false);
            }
        } else {
            if (isLike) {
                holder.tv_add_like_num.setText((like_count - 1) + "");
            } else {
                holder.rb_add_like.setChecked(true);
            }
        }
    }

    /**
     * Declared as an inner class so the row click can read the adapter's current list and
     * listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_utterer_name;
        TextView tv_question_title;
        TextView tv_question_content;
        TextView tv_add_like_num;
        TextView tv_comment_num;
        TextView tv_read_num;
        ImageView iv_accept;
        GridView gv_photo;
        CheckBox rb_add_like;
        TextView tv_last_modify_Time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_utterer_name = itemView.findViewById(R.id.tv_utterer_name);
            tv_question_title = itemView.findViewById(R.id.tv_question_title);
            tv_question_content = itemView.findViewById(R.id.tv_question_content);
            tv_add_like_num = itemView.findViewById(R.id.tv_add_like_num);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
            tv_read_num = itemView.findViewById(R.id.tv_read_num);
            iv_accept = itemView.findViewById(R.id.iv_accept);
            gv_photo = itemView.findViewById(R.id.gv_photo);
            rb_add_like = itemView.findViewById(R.id.rb_add_like);
            tv_last_modify_Time = itemView.findViewById(R.id.tv_last_modify_Time);
            // The position is read when the row is clicked, not when it is bound, so the id
            // matches the item now at that row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeOrReplyListener.checkQuestion(questionEntityList.get(getAdapterPosition()).getQuestionId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return questionEntityList.size();
    }

    /**
     * addLike and cancelLike pass the question id together with the bound position, which the host
     * hands back to updataItemView.
     */
    public interface LikeOrReplyListener {
        void addLike(String questionId, int position);

        void cancelLike(String questionId, int position);

        void checkQuestion(String questionId);
    }

    public void setLikeOrReplyListener(LikeOrReplyListener likeOrReplyListener) {
        this.likeOrReplyListener = likeOrReplyListener;
    }
}
