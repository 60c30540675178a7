/*
 * Supplies subject tags to a flow layout, creating a fresh view for each tag and storing its
 * ViewHolder in the view's tag. Each tag's first style comes from its bean's selected flag. The
 * flow layout's select and unselect callbacks later swap the background and text color. Both
 * callbacks read the holder back from the view tag, so they work only on views built by getView.
 */
package dfcx.elearning.clazz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import dfcx.elearning.R;
import dfcx.elearning.clazz.entity.ClassListEntity;

import java.util.List;

public class ClassMajorItemAdapter extends TagAdapter<ClassListEntity.EntityBean.ParentSubjectListBean.SubjectListBean> {
    private Context mContext;

    public ClassMajorItemAdapter(Context context,List<ClassListEntity.EntityBean.ParentSubjectListBean.SubjectListBean> list) {
        super(list);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ClassListEntity.EntityBean.ParentSubjectListBean.SubjectListBean bean) {
        View view = View.inflate(mContext, R.layout.item_major_1, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_string.setText(bean.getSubjectName());
        // The tag has to be set before onSelected or unSelected runs below, since both cast it
        // back to a ViewHolder.
        view.setTag(viewHolder);
        // Calls the overridden callbacks directly so the first style matches the bean's flag.
        if (bean.isSelected()) {
            onSelected(position,view);
        } else {
            unSelected(position, view);
        }
        return view;
    }
    @Override
    public void onSelected(int position, View view) {
        // The superclass hook runs first; then the label gets the selected background and text
        // color.
        super.onSelected(position, view);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_string.setBackgroundResource(R.drawable.item_screen_bg_yes);
        holder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_53));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_string.setBackgroundResource(R.drawable.item_screen_select_bg_no);
        holder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_66));
    }

    /**
     * Caches the text view found in the inflated item layout.
     */
    class ViewHolder{
        private TextView tv_string;

        public ViewHolder(View view) {
            tv_string  = view.findViewById(R.id.tv_item_content);
        }
    }
}
