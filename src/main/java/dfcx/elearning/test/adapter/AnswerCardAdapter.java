/*
 * Drives an answer-card grid with one numbered button per question, where a button is filled in
 * once that question has any answer. getItemCount calls getCount, which rebuilds myQuestionList by
 * flattening queryQuestionList: an entry with a non-empty nested list contributes its children,
 * and any other entry contributes itself. onBindViewHolder indexes myQuestionList, so it depends
 * on getItemCount having run first, which RecyclerView does before binding. Tapping a number asks
 * the hosting PractiseActivity to scroll its pager to that flat index.
 */
package dfcx.elearning.test.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.test.activity.practise.PractiseActivity;
import dfcx.elearning.test.entity.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡Adapter
 */

public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.ViewHolder> {
    /**
     * Used for inflation, colours and the click callback, so it must be a PractiseActivity.
     */
    private Context mContext;
    //展示的题目
    private List<QuestionBean> queryQuestionList;
    //我要展示的题目（已经去除掉小标题）
    private List<QuestionBean> myQuestionList;

    public AnswerCardAdapter(Context context,List<QuestionBean> list){
        this.mContext=context;
        myQuestionList=new ArrayList<>();
        // The caller's list is kept by reference, so later changes to it show up at the next
        // getItemCount.
        queryQuestionList=list;
    }

    @Override
    public AnswerCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext,R.layout.item_question_number,null);
        ViewHolder viewHoulder = new ViewHolder(view);
        return viewHoulder;
    }

    @Override
    public void onBindViewHolder(AnswerCardAdapter.ViewHolder holder, final int position) {
        holder.tv_qst_number.setText(String.valueOf(position+1));
        // A question counts as answered if its single answer is non-empty or any entry of its fill
        // list is non-empty. For example, a fill list of ["", "x"] marks it answered even with no
        // single answer.
        boolean isAnswer=(!TextUtils.isEmpty(myQuestionList.get(position).getUserAnswer()));
        if (myQuestionList.get(position).getUserFillList()!=null){
            if (myQuestionList.get(position).getUserFillList().size()>0){
                for (int i=0;i<myQuestionList.get(position).getUserFillList().size();i++){
                    if (!TextUtils.isEmpty(myQuestionList.get(position).getUserFillList().get(i))){
                        isAnswer=true;
                    }
                }
            }
        }
        if (isAnswer){
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_do);
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.White));
        }else {
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_undo);
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.Black));
        }
        // position is captured at bind time; the cast fails unless the adapter was built with a
        // PractiseActivity context.
        holder.tv_qst_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PractiseActivity) mContext).scrollToViewPager(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Each call rebuilds the flattened list as a side effect, so the count and myQuestionList
        // always agree after this returns.
        return getCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_qst_number;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_qst_number=(TextView)itemView.findViewById(R.id.tv_qst_number);
        }
    }

    public int getCount(){
        int size=0;
        // Cleared first so repeated calls do not append duplicates. Example: [A with children
        // a1,a2; B with none] gives [a1, a2, B] and size 3.
        if (myQuestionList.size()>0){
            myQuestionList.clear();
        }
        for (int i=0;i<queryQuestionList.size();i++){
            if (queryQuestionList.get(i).getQueryQuestionList()!=null&&queryQuestionList.get(i).getQueryQuestionList().size()>0){
                for (int j=0;j<queryQuestionList.get(i).getQueryQuestionList().size();j++){
                    myQuestionList.add(queryQuestionList.get(i).getQueryQuestionList().get(j));
                    size++;
                }
            }else {
                myQuestionList.add(queryQuestionList.get(i));
                size++;
            }
        }
        return size;
    }
}
