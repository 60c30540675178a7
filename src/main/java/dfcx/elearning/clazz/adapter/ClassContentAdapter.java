/*
 * Feeds an expandable list with a class's content entries, one group row per entry, labelled by
 * the entry's type string. Only entries of type "COURSE" report children, one per item in their
 * kpoint list. Each child row shows the item's name and fills a nested RecyclerView with a new
 * ClassContentChildAdapter over that item's child kpoints. Tapping a nested row opens
 * CourseDetailsActivity for the group's course. The watch flag given at construction is passed
 * unchanged to every nested adapter. The list is read by index on every call, so any change to it
 * needs the list view to be notified.
 */
package dfcx.elearning.clazz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.clazz.entity.ClassDetailEntity;

import java.util.List;

/**
 * 班级课程目录Adapter
 */
public class ClassContentAdapter extends BaseExpandableListAdapter {

    /**
     * Used both to inflate rows and to call startActivity, so it must be a context that can launch
     * activities.
     */
    private Context mContext;
    /**
     * Kept by reference rather than copied; group positions index straight into it.
     */
    private List<ClassDetailEntity.EntityBean.ClassContentBean> classContent;
    /**
     * Not read by this class's own rows; it is forwarded to each ClassContentChildAdapter, which
     * uses it to decide the status label.
     */
    private boolean isCanWatch;

    public ClassContentAdapter(Context context, List<ClassDetailEntity.EntityBean.ClassContentBean> classContent, boolean isCanWatch) {
        this.mContext = context;

        this.classContent = classContent;
        this.isCanWatch = isCanWatch;
    }

    @Override
    public int getGroupCount() {
        return classContent.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every type other than "COURSE", "LIVE" included, yields zero children, so those groups
        // never show child rows.
        return TextUtils.equals(classContent.get(groupPosition).getType(), "COURSE") ? classContent.get(groupPosition).getKpointList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return classContent.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Mirrors getChildrenCount: non-course groups return null, but the list never asks for
        // them because their child count is zero.
        return TextUtils.equals(classContent.get(groupPosition).getType(), "COURSE") ? classContent.get(groupPosition).getKpointList().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Child ids repeat across groups (the first child of every group
        // is 0), which is acceptable because hasStableIds returns false.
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
        if (convertView == null) {
            // Inflated without a parent; the holder is stored as the view's tag so recycled views
            // skip findViewById.
            convertView = View.inflate(mContext, R.layout.item_class_content_group, null);
            convertView.setTag(new GroupViewHolder(convertView));
        }
        GroupViewHolder groupViewHolder = (GroupViewHolder) convertView.getTag();
        String type = classContent.get(groupPosition).getType();//内容类型
        // Types not matched below leave the label empty and do not change the arrow's visibility.
        String group_type = "";
        if (TextUtils.equals(type, "COURSE")) {
            groupViewHolder.iv_expand.setVisibility(View.VISIBLE);
            group_type = "录播";
        } else if (TextUtils.equals(type, "LIVE")) {
            groupViewHolder.iv_expand.setVisibility(View.VISIBLE);
            group_type = "直播";
        } else if (TextUtils.equals(type, "examPaper")) {
            groupViewHolder.iv_expand.setVisibility(View.GONE);
            group_type = "试卷";
        } else if (TextUtils.equals(type, "passThrough")) {
            groupViewHolder.iv_expand.setVisibility(View.GONE);
            group_type = "闯关";
        } else if (TextUtils.equals(type, "practiceQuestion")) {
            groupViewHolder.iv_expand.setVisibility(View.GONE);
            group_type = "练习题库";
        } else if (TextUtils.equals(type, "examTimed")) {
            groupViewHolder.iv_expand.setVisibility(View.GONE);
            group_type = "定时考试";
        }
        // The arrow image is reset on every bind from isExpanded, so recycled views always show
        // the current state.
        if (isExpanded) {
            groupViewHolder.iv_expand.setImageResource(R.drawable.pack_up);
        } else {
            groupViewHolder.iv_expand.setImageResource(R.drawable.spread);
        }
        groupViewHolder.tv_group_type.setText(group_type);
        groupViewHolder.tv_group_name.setText(classContent.get(groupPosition).getCourseName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_class_content_child, null);
            convertView.setTag(new ChildViewHolder(convertView));
        }
        ChildViewHolder childViewHolder = (ChildViewHolder) convertView.getTag();
        // Only reached for groups with a nonzero child count, which means "COURSE" groups.
        ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean kpointListBean = classContent.get(groupPosition).getKpointList().get(childPosition);
        childViewHolder.tv_name.setText(kpointListBean.getName());
        // A new layout manager and nested adapter are created on every bind, so a recycled row
        // never keeps the previous item's list.
        childViewHolder.rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        ClassContentChildAdapter classContentChildAdapter = new ClassContentChildAdapter(R.layout.item_class_content_child_list, kpointListBean.getChildKpoints(), isCanWatch);
        childViewHolder.rv_content.setAdapter(classContentChildAdapter);
        // The type is read when the row is tapped, not when it is bound. "COURSE" sends key_zhibo
        // 0 and "LIVE" sends 1, both with the course id as a string under "key_free"; other types
        // start nothing. The tapped position is ignored, so every nested row in a group opens the
        // same course.
        classContentChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                String type = classContent.get(groupPosition).getType();
                if (type.equals("COURSE")) {
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_zhibo", 0);//0 录播 1 直播 3视频
                    bundle.putString("key_free", String.valueOf(classContent.get(groupPosition).getCourseId()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (type.equals("LIVE")) {
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(classContent.get(groupPosition).getCourseId()));
                    bundle.putInt("key_zhibo", 1);//0 录播 1 直播 3视频
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the ExpandableListView's child click
        // handling.
        return true;
    }

    /**
     * Caches the group row's views and is stored as the row's tag.
     */
    private class GroupViewHolder {
        TextView tv_group_name;
        ImageView iv_expand;
        TextView tv_group_type;

        public GroupViewHolder(View itemView) {
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            iv_expand = itemView.findViewById(R.id.iv_expand);
            tv_group_type = itemView.findViewById(R.id.tv_group_type);
        }
    }

    /**
     * Caches the child row's name text and nested list, and is stored as the row's tag.
     */
    private class ChildViewHolder {
        TextView tv_name;
        RecyclerView rv_content;

        public ChildViewHolder(View itemView) {
            tv_name = itemView.findViewById(R.id.tv_name);
            rv_content = itemView.findViewById(R.id.rv_content);
        }
    }
}
