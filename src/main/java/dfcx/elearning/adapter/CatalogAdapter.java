/*
 * Backs a two-level expandable list: each group is one parent entry from the given list, and each
 * child is one entry of that parent's kpoint list. Group rows show the group's name, an expand or
 * collapse icon that follows isExpanded, and a divider that is hidden above the first group. Child
 * rows choose an icon and either a status label or a note from the child's file type. Row views
 * are recycled through holder objects kept in each view's tag, so every bind must set each
 * property it varies. The list is kept by reference, not copied.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dfcx.elearning.R;
import dfcx.elearning.entity.CatalogBean;

import java.util.List;

public class CatalogAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<CatalogBean.ParentKpointListBean> parentKpointList;
    private boolean isCanWatch;

    public CatalogAdapter(Context mContext, List<CatalogBean.ParentKpointListBean> parentKpointList, boolean isCanWatch) {
        this.mContext = mContext;
        this.parentKpointList = parentKpointList;
        this.isCanWatch = isCanWatch;
    }

    @Override
    public int getGroupCount() {
        // A null list is reported as zero groups, so the list view then asks for no children,
        // groups or row views.
        return parentKpointList != null ? parentKpointList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return parentKpointList.get(groupPosition).getKpointList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentKpointList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parentKpointList.get(groupPosition).getKpointList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; because hasStableIds returns false, the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered, and its holder is stored in the
        // tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_catalog_group, null);
            convertView.setTag(new GroupViewHolder(convertView));
        }

        GroupViewHolder groupViewHolder = (GroupViewHolder) convertView.getTag();
        groupViewHolder.tv_group_name.setText(parentKpointList.get(groupPosition).getName());

        // The expanded state decides the arrow image on every bind, so a recycled group row never
        // keeps the previous group's arrow.
        if (isExpanded) {
            groupViewHolder.iv_expand.setImageResource(R.drawable.pack_up);
        } else {
            groupViewHolder.iv_expand.setImageResource(R.drawable.spread);
        }

        // The first group has no divider above it. Both branches set visibility because a recycled
        // view may carry either state.
        if (groupPosition == 0) {
            groupViewHolder.line.setVisibility(View.GONE);
        } else {
            groupViewHolder.line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_catalog_child, null);
            convertView.setTag(new ChildViewHolder(convertView));
        }

        ChildViewHolder childViewHolder = (ChildViewHolder) convertView.getTag();

        CatalogBean.ParentKpointListBean.KpointListBean kpointListBean = parentKpointList.get(groupPosition).getKpointList().get(childPosition);

        childViewHolder.tv_child_name.setText(kpointListBean.getName());

        // TextUtils.equals accepts nulls, so a null type reaches the last branch. Matching is
        // exact except for "h5", which ignores case. For example, "VIDEO" gets the video icon and
        // the status label, while "pdf" fails the exact "PDF" test and falls to the last branch.
        String fileType = kpointListBean.getFileType();
        if (TextUtils.equals(fileType, "VIDEO") || TextUtils.equals(fileType, "AUDIO")) {
            childViewHolder.iv_type.setImageResource(R.drawable.class_video);
            childViewHolder.tv_time.setVisibility(View.GONE);
            childViewHolder.tv_status.setVisibility(View.VISIBLE);
            childViewHolder.tv_status.setText("开始学习");

        } else if (TextUtils.equals(fileType, "TXT")
                || TextUtils.equals(fileType, "PDF") || "h5".equalsIgnoreCase(fileType)) {
            // For document-like types the time view is hidden and the same start label used for
            // media is shown.
            childViewHolder.tv_time.setVisibility(View.GONE);
            childViewHolder.tv_status.setVisibility(View.VISIBLE);
            childViewHolder.tv_status.setText("开始学习");

            if (TextUtils.equals(fileType, "TXT")) {
                childViewHolder.iv_type.setImageResource(R.drawable.class_txt);
            } else {
                childViewHolder.iv_type.setImageResource(R.drawable.class_txt);
            }

        } else if (TextUtils.equals(fileType, "EXERCISES")) {
            // Exercise rows show the same note as the fallback branch in tv_time, in a fixed dark
            // color, and hide the status label.
            childViewHolder.iv_type.setImageResource(R.drawable.class_txt);
            childViewHolder.tv_status.setVisibility(View.GONE);
            childViewHolder.tv_time.setVisibility(View.VISIBLE);
            childViewHolder.tv_time.setText("[请前往pc使用]");
            childViewHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            // Every type not matched above shows the note in tv_time and hides the status label.
            childViewHolder.tv_status.setVisibility(View.GONE);
            childViewHolder.tv_time.setVisibility(View.VISIBLE);
            childViewHolder.tv_time.setText("[请前往pc使用]");
            childViewHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All child rows are selectable, so the list passes child clicks on to its listener.
        return true;
    }

    /**
     * Caches the group row's name text, arrow image and divider so each bind only has to look them
     * up once.
     */
    class GroupViewHolder {
        TextView tv_group_name;
        ImageView iv_expand;
        View line;

        public GroupViewHolder(View view) {
            tv_group_name = view.findViewById(R.id.tv_group_name);
            iv_expand = view.findViewById(R.id.iv_expand);
            line = view.findViewById(R.id.line);
        }
    }

    /**
     * Caches the child row's icon, name, note and status views. The note and status views are
     * never both shown on the same bind.
     */
    class ChildViewHolder {
        TextView tv_child_name, tv_time, tv_status;
        ImageView iv_type;

        public ChildViewHolder(View view) {
            iv_type = view.findViewById(R.id.iv_type);
            tv_child_name = view.findViewById(R.id.tv_child_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_status = view.findViewById(R.id.tv_status);
        }
    }

}
