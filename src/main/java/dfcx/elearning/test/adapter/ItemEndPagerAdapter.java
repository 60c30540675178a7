/*
 * Shows one numbered label per question in a group, drawn as answered or unanswered from each
 * entry's stored user answer. Tapping a label asks the hosting AnswerActivity to scroll its pager
 * to that question. The adapter keeps the list and group index it was given at construction. Each
 * bind reads only its own entry, and each click sends back the group index with a one-based
 * question number. The context must be an AnswerActivity, or the cast in the click handler throws.
 */
package dfcx.elearning.test.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.test.activity.answer.AnswerActivity;

import java.util.List;

public class ItemEndPagerAdapter extends RecyclerView.Adapter<ItemEndPagerAdapter.ViewHolder> {
    private Context mContext;
    private List<QstMiddleListBean> qstMiddleList;
    /**
     * Group index handed back to scrollToViewPager unchanged on every click.
     */
    private int qstPosition;
    private int questionType;
    /**
     * Scratch flag shared by all binds; each bind sets it before reading it, so its value between
     * binds means nothing.
     */
    boolean is_do=false;

    public ItemEndPagerAdapter(Context mContext,List<QstMiddleListBean> qstMiddleList,int qstPosition,int questionType) {
        this.mContext=mContext;
        this.qstMiddleList=qstMiddleList;
        this.qstPosition=qstPosition;
        this.questionType=questionType;
    }

    @Override
    public ItemEndPagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(mContext, R.layout.item_question_number,null);
        return new ItemEndPagerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemEndPagerAdapter.ViewHolder holder, final int position) {
        // Labels are one-based: position 0 shows "1".
        holder.tv_qst_number.setText(String.valueOf(position+1));
        // An answer counts only if it is non-null, not the literal text "null", and non-empty, so
        // both "" and "null" draw the label as unanswered.
        if (qstMiddleList.get(position).getUserAnswer()!=null&&!"null".equals(qstMiddleList.get(position).getUserAnswer())&&!TextUtils.isEmpty(qstMiddleList.get(position).getUserAnswer())){
            is_do = true;
        }else {
            is_do = false;
        }
        if (is_do){
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.White));
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_do);
        }else {
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.Black));
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_undo);
        }
        // The listener captures the final position and sends position+1, so tapping the first
        // label passes 1.
        holder.tv_qst_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ((AnswerActivity)mContext).scrollToViewPager(qstPosition,position+1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size; type 4 just routes through getCompCount.
        return questionType==4?getCompCount():qstMiddleList.size();
    }

    private int getCompCount(){
        return qstMiddleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_qst_number;

        public ViewHolder(View view) {
            super(view);
            tv_qst_number = (TextView) view.findViewById(R.id.tv_qst_number);
        }
    }
}
