/*
 * Supplies a list of profession label strings to an adapter view, one text row per string,
 * recycling rows through a ViewHolder kept in the view tag.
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
 * 切换tab职业标签
 */

public class TabProfessionAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> subjectList;

    public TabProfessionAdapter(Context mContext, List<String> subjectList) {
        this.mContext = mContext;
        this.subjectList = subjectList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return subjectList == null ? 0 : subjectList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as the item, not the string, so a caller that wants the
        // label must read the list it passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.tab_item_profession, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvItem.setText(subjectList.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tvItem;

        ViewHolder(View itemView) {
            tvItem = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}
