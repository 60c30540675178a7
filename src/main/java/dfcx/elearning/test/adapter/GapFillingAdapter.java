/*
 * Builds one input row per blank of a fill-in question, with a "(n)" label and an EditText created
 * in code and appended to ll_item. The text is pre-filled from the bean's user fill list at the
 * same index, or cleared when no stored answer exists there. ComprehensiveOrderAdapter calls
 * getView directly and reads the ViewHolder from the view's tag to attach its own text watchers,
 * so the tag must stay a ViewHolder.
 */
package dfcx.elearning.test.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import dfcx.elearning.R;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.utils.LogUtil;
import dfcx.elearning.utils.Utils;

import java.util.List;

public class GapFillingAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The row count follows this list, so getFillList must not return null.
     */
    private List<?> fillList;
    /**
     * Shared across calls and overwritten on each getView; it holds whichever row was bound last.
     */
    private ViewHolder viewHolder;
    private QuestionBean qstMiddleListBean;

    public GapFillingAdapter(Context mContext, QuestionBean qstMiddleListBean) {
        this.mContext = mContext;
        this.qstMiddleListBean = qstMiddleListBean;
        this.fillList = qstMiddleListBean.getFillList();
    }

    @Override
    public int getCount() {
        return fillList.size();
    }

    @Override
    public Object getItem(int position) {
        return fillList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_gap_filling, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_order = convertView.findViewById(R.id.tv_order);
            viewHolder.ll_item = convertView.findViewById(R.id.ll_item);
            // The EditText is made in code with a 150dp minimum width, 13sp text and centred text,
            // then added to ll_item.
            viewHolder.et_opt_content = new EditText(mContext);
            viewHolder.et_opt_content.setMinWidth(Utils.dp2px(150));
            viewHolder.et_opt_content.setTextSize(13);
            viewHolder.et_opt_content.setTextColor(mContext.getResources().getColor(R.color.color_66));
            viewHolder.et_opt_content.setGravity(Gravity.CENTER_HORIZONTAL);
            viewHolder.ll_item.addView(viewHolder.et_opt_content);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // The label is 1-based, so position 0 shows "(1)".
        viewHolder.tv_order.setText("(" + (position + 1) + ")");
        // Text is filled in only when a stored answer exists for this index. Otherwise the
        // EditText is cleared.
        if (qstMiddleListBean.getUserFillList()!=null&&qstMiddleListBean.getUserFillList().size()>0&&position<qstMiddleListBean.getUserFillList().size()) {
            viewHolder.et_opt_content.setText(qstMiddleListBean.getUserFillList().get(position));
            LogUtil.e("答案=="+qstMiddleListBean.getUserFillList().get(position));
        } else {
            // Example: with one stored answer, the blank at index 1 is set to empty, so a recycled
            // view keeps no earlier text.
            viewHolder.et_opt_content.setText("");
        }
        return convertView;
    }

    /**
     * Public so other adapters can reach the EditText and attach listeners.
     */
    public class ViewHolder {
        public TextView tv_order;
        public EditText et_opt_content;
        public LinearLayout ll_item;
    }

}
