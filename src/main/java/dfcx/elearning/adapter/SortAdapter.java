/*
 * Lists sort options as text rows, colouring the row at checkPosition with color_53 and all others
 * with color_33. setCheck moves the mark and redraws; the adapter does not react to taps itself,
 * so the screen must call setCheck.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dfcx.elearning.R;

import java.util.List;

/**
 * 排序条件列表 (popup ListView). setCheck marks the chosen row; -1 marks none.
 */
public class SortAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> sortList;
    /**
     * Starts at 0, so the first option looks chosen before any setCheck; -1 or an index past the
     * list marks no row.
     */
    private int checkPosition = 0;

    public SortAdapter(Context mContext, List<String> sortList) {
        this.mContext = mContext;
        this.sortList = sortList;
    }

    @Override
    public int getCount() {
        return sortList == null ? 0 : sortList.size();
    }

    @Override
    public Object getItem(int position) {
        return sortList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, then given a holder so recycled rows skip findViewById.
            convertView = View.inflate(mContext, R.layout.item_sort_list, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvSortName.setText(sortList.get(position));
        // Both branches set the colour, because recycled rows keep their last one.
        if (position == checkPosition) {
            holder.tvSortName.setTextColor(mContext.getResources().getColor(R.color.color_53));
        } else {
            holder.tvSortName.setTextColor(mContext.getResources().getColor(R.color.color_33));
        }
        return convertView;
    }

    /**
     * Any int is accepted; e.g. setCheck(2) colours the third row and returns the first to
     * color_33 on the redraw.
     */
    public void setCheck(int position) {
        checkPosition = position;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvSortName;

        ViewHolder(View itemView) {
            tvSortName = (TextView) itemView.findViewById(R.id.tv_sort_name);
        }
    }
}
