/*
 * Shows one numbered cell per entry of mNumber in a RecyclerView and colours each cell as done or
 * not done. A cell counts as done when its mNumber entry appears in the comma-separated
 * userQUestions string, unless a non-empty state is given. Tapping a cell asks the hosting
 * PractiseOrderActivity to scroll its pager to that position. The context is therefore expected to
 * be that activity.
 */
package dfcx.elearning.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.test.activity.practise_order.PractiseOrderActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class PracOrderEndAdapter extends RecyclerView.Adapter<PracOrderEndAdapter.ViewHolder> {

    /**
     * The entries are compared as strings against the split userQUestions values, so they must use
     * the same text form.
     */
    private ArrayList<String> mNumber;
    private String userQUestions;
    /**
     * isDone is a field, not a local variable, so its value can carry from one bind to the next.
     */
    boolean isDone = false;
    private Context mContext;
    private final ArrayList splits;
    private String state;

    public PracOrderEndAdapter(Context mContext, ArrayList<String> mNumber, String userQUestions, String state) {
        this.mContext = mContext;
        this.mNumber = mNumber;
        this.userQUestions = userQUestions;
        this.state = state;

        // For example, "3,7" becomes ["3","7"], and an mNumber entry "7" is then shown as done.
        // Entries keep any spaces around the commas, so "3, 7" would not match "7".
        String[] split = userQUestions.split(",");
        splits = new ArrayList(Arrays.asList(split));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(mContext, R.layout.item_question_number, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The label is always position+1, whatever the mNumber value at that position is.
        holder.tv_qst_number.setText(String.valueOf(position+1));

        // When state is non-empty, only "no" sets isDone to false. Any other non-empty state
        // leaves isDone as the previous bind left it.
        if (state != null && !state.isEmpty()) {
            if ("no".equals(state)) {
                isDone = false;
            }
        } else {
            isDone = splits.contains(mNumber.get(position));
        }

        if (isDone) {
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_do);
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.White));
        } else {
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_undo);
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.Black));
        }
        holder.tv_qst_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((PractiseOrderActivity) mContext).scrollToViewPager(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mNumber.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_qst_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_qst_number = itemView.findViewById(R.id.tv_qst_number);
        }
    }

}
