/*
 * Lists the submit-paper summary: one row per QstMiddleListBean, with its content as a heading
 * above a flow-laid grid of question numbers. Each grid is an ItemEndPagerAdapter given the whole
 * list, the row's position and that entry's question type. refreshData swaps in a new list and
 * invalidates the ListView so every row is rebuilt.
 */
package dfcx.elearning.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.R;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.test.view.SpaceItemDecoration;
import dfcx.elearning.view.FlowLayoutManager;

import java.util.List;

/**
 * 交卷adapter
 */

public class EndPagerAdapter  extends BaseAdapter {
    private Context mContext;
    private List<QstMiddleListBean> paperMiddleList;
    private int size =0;


    public EndPagerAdapter(Context mContext,  List<QstMiddleListBean> paperMiddleList) {
        this.mContext = mContext;
        this.paperMiddleList=paperMiddleList;
    }
    @Override
    public int getCount() {
        return paperMiddleList.size();
    }
    @Override
    public Object getItem(int position) {
        return paperMiddleList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=View.inflate(mContext,R.layout.item_end_pager,null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            // The spacing decoration is added only when the row is first inflated, so recycled
            // rows do not stack duplicate decorations.
            viewHolder.rv_qst_number.addItemDecoration(new SpaceItemDecoration(mContext));
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tv_qst_name.setText(paperMiddleList.get(position).getQstContent());
        // A new layout manager and adapter are set on every bind because a recycled row may be
        // showing another section's numbers.
        FlowLayoutManager flowLayoutManager=new FlowLayoutManager(mContext,true);
        viewHolder.rv_qst_number.setLayoutManager(flowLayoutManager);
        ItemEndPagerAdapter adapter=new ItemEndPagerAdapter(mContext,paperMiddleList,position,paperMiddleList.get(position).getQstType());
        viewHolder.rv_qst_number.setAdapter(adapter);
        return convertView;
    }

    class ViewHolder {
        TextView tv_qst_name;
        RecyclerView rv_qst_number;
        public ViewHolder(View view) {
            tv_qst_name=(TextView)view.findViewById(R.id.tv_qst_name);
            rv_qst_number=(RecyclerView)view.findViewById(R.id.rv_qst_number);
        }
    }

    /**
     * 刷新数据
     * @param questionBeans
     */
    public void refreshData(List<QstMiddleListBean> questionBeans){
        this.paperMiddleList=null;
        this.paperMiddleList=questionBeans;
        // Tells the attached list that the old data is no longer valid, so it redraws from the new
        // list.
        notifyDataSetInvalidated();
    }
}
