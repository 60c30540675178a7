/*
 * Supplies member-type tags to a flow layout, each one a freshly inflated label with its holder
 * stored in the view tag. Unlike the subject tag adapter, getView applies no selection style. A
 * tag keeps the layout's default look until the flow layout calls onSelected or unSelected.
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

public class ClassMemberAdapter extends TagAdapter<ClassListEntity.EntityBean.MemberTypeListBean> {
    private Context mContext;

    public ClassMemberAdapter(Context context, List<ClassListEntity.EntityBean.MemberTypeListBean> list) {
        super(list);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, ClassListEntity.EntityBean.MemberTypeListBean memberTypeListBean) {
        View view = View.inflate(mContext, R.layout.item_major_1, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_string.setText(memberTypeListBean.getTitle());
        // onSelected and unSelected read this tag, so it must be set on every view returned.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // The cast succeeds only for views created by getView above.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_string.setBackgroundResource(R.drawable.item_screen_bg_yes);
        holder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_53));
    }

    @Override
    public void unSelected(int position, View view) {
        // Restores the unselected background and the gray text color.
        super.unSelected(position, view);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_string.setBackgroundResource(R.drawable.item_screen_select_bg_no);
        holder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_66));
    }

    class ViewHolder{
        private TextView tv_string;
        public ViewHolder(View view) {
            tv_string  = view.findViewById(R.id.tv_item_content);
        }
    }
}
