/*
 * Feeds a list of strings into a flow-layout tag group as selectable filter tags. getView inflates
 * a new tag view on each call and stores its holder in the view's tag. onSelected and unSelected
 * read that holder back to switch the background, the text color and a green check icon. The
 * selection callbacks therefore expect views that were built by this getView.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dfcx.elearning.R;

import java.util.List;

public class ConditionAdapter extends TagAdapter<String> {
    private Context mContext;

    public ConditionAdapter(Context mContext, List<String> mDatas) {
        super(mDatas);
        this.mContext = mContext;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {

        // No view is recycled here; each position gets a freshly inflated tag view.
        View view = View.inflate(mContext, R.layout.item_condition, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_string.setText(s);
        // The holder must be stored in the tag here, because the selection callbacks cast getTag()
        // back to ViewHolder.
        view.setTag(viewHolder);

        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        // The base class handles its own selection logic first, and then the selected look is
        // applied.
        super.onSelected(position, view);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // A selected tag gets the "yes" background, a green-group text color and a visible check
        // icon.
        viewHolder.tv_string.setBackgroundResource(R.drawable.item_screen_bg_yes);
        viewHolder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_53));
        viewHolder.iv_green.setVisibility(View.VISIBLE);
    }

    @Override
    public void unSelected(int position, View view) {
        // Reverses the selected look: the "no" background, a gray text color, and a hidden check
        // icon.
        super.unSelected(position, view);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.tv_string.setBackgroundResource(R.drawable.item_screen_select_bg_no);
        viewHolder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_66));
        viewHolder.iv_green.setVisibility(View.GONE);
    }

    class ViewHolder {
        TextView tv_string;
        ImageView iv_green;

        public ViewHolder(View view) {
            tv_string = view.findViewById(R.id.tv_string);
            iv_green = view.findViewById(R.id.iv_green);
        }
    }
}
