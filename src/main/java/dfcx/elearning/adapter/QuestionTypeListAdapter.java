/*
 * Shows question types as text rows, with the row at index pick in bold, and notifies a listener
 * when any row is tapped. A tap stores that row's position in pick, rebinds every row so the bold
 * style moves, then passes the type's id and name to OnTypeSelectedChangeListener. The starting
 * selection comes from the constructor. The listener must be set before the first tap.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.entity.QuestionTypeEntity;

import java.util.List;

public class QuestionTypeListAdapter extends RecyclerView.Adapter<QuestionTypeListAdapter.ViewHolder> {

    private int layoutId;
    private List<QuestionTypeEntity.QuestionTypeItem> questionTypeEntityList;
    private Context mContext;
    private OnTypeSelectedChangeListener mChangeListener;
    private int screenWidth;
    /**
     * Holds a list position, not a type id, and the constructor overwrites this initial 0. A value
     * outside the list range leaves every row in normal weight.
     */
    private int pick = 0;

    public QuestionTypeListAdapter(Context context, List<QuestionTypeEntity.QuestionTypeItem> questionTypeEntityList, int layoutId, int pick) {
        mContext = context;
        this.questionTypeEntityList = questionTypeEntityList;
        this.layoutId = layoutId;
        this.pick = pick;
    }

    public void setData(List<QuestionTypeEntity.QuestionTypeItem> questionTypeEntityList) {
        this.questionTypeEntityList = questionTypeEntityList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(mContext, layoutId, null);
        return new QuestionTypeListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final QuestionTypeEntity.QuestionTypeItem questionType = questionTypeEntityList.get(position);
        // Because this compares positions, pick keeps pointing at the same index after setData,
        // even if the list contents change.
        if (pick == position) {
            holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.tv_title.setText(questionType.getTypeName());
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinding every row is what switches the previously bold row back to normal.
                pick = position;
                notifyDataSetChanged();
                mChangeListener.onTypeChanged(questionTypeEntityList.get(position).getId(),
                        questionTypeEntityList.get(position).getTypeName());
            }
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_question_type_name);
        }
    }

    @Override
    public int getItemCount() {
        return questionTypeEntityList.size();
    }

    public interface OnTypeSelectedChangeListener {
        /**
         * index receives the type's getId() value, not its position in the list.
         */
        void onTypeChanged(int index, String type);
    }

    public void setTypeSelectedChangeListener(OnTypeSelectedChangeListener changeListener) {
        mChangeListener = changeListener;
    }
}
