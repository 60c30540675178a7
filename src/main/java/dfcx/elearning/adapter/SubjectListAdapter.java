/*
 * Feeds an adapter view with a list of strings, one row per string, and highlights one row.
 * checkPosition holds the highlighted index; setCheck changes it and triggers a redraw. getView
 * then paints that row white and every other row with color_ff. Rows are recycled through a
 * ViewHolder cached in the view tag.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dfcx.elearning.R;

import java.util.List;

/**
 *  筛选列表
 */

public class SubjectListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> subjectList;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * setCheck call. An index outside the list highlights no row.
     */
    private int checkPosition = 0;

    public SubjectListAdapter(Context mContext, List<String> subjectList) {
        this.mContext = mContext;
        this.subjectList = subjectList;
    }

    @Override
    public int getCount() {
        return subjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return subjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is inflated and attached only for a new row, because a recycled view already
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_text_professional, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.tv_course_professional.setText(subjectList.get(position));
        if (position == checkPosition) {
            holder.rl_screen_item.setBackgroundColor(mContext.getResources().getColor(R.color.White));
        } else {
            holder.rl_screen_item.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff));
        }
        return convertView;
    }

    public void setCheck(int position) {
        checkPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_course_professional;
        RelativeLayout rl_screen_item;

        public ViewHolder(View itemView) {
            tv_course_professional = (TextView) itemView.findViewById(R.id.tv_course_professional);
            rl_screen_item = (RelativeLayout) itemView.findViewById(R.id.rl_screen_item);
        }
    }
}
