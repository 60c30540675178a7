/*
 * Feeds an expandable list of downloadable course sections (groups) and their lessons (children),
 * each with a check box that picks it for download. Check state lives in the entity objects rather
 * than the views: clicking a group sets every downloadable child to the group's new state, and
 * clicking a child sets the group to checked only when all downloadable children are checked.
 * After every click the adapter redraws and, if its context is a CourseDownloadActivity, asks that
 * activity to recount the selection. A group or child counts as downloadable only when its canDown
 * value is the exact string "true".
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedownload.CourseDownloadActivity;
import dfcx.elearning.entity.CourseDownloadEntity;

import java.util.List;

public class CourseDownloadAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * The caller's list is used directly, so check flags set here are visible to whoever else
     * holds it.
     */
    private List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> parentKpointDownList;

    public CourseDownloadAdapter(Context mContext, List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> parentKpointDownList) {
        this.mContext = mContext;
        this.parentKpointDownList = parentKpointDownList;
    }

    @Override
    public int getGroupCount() {
        return parentKpointDownList == null ? 0 : parentKpointDownList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose lesson list is null shows no children instead of failing on size().
        return parentKpointDownList.get(groupPosition).getKpointList() == null ? 0 : parentKpointDownList.get(groupPosition).getKpointList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentKpointDownList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parentKpointDownList.get(groupPosition).getKpointList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes and the widget is
        // told so.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // Rows are recycled: a new group view is inflated only when none is offered, and its
        // holder rides in the view tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_group_download, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        //设置group文本内容
        groupViewHolder.tvGroupView.setText(parentKpointDownList.get(groupPosition).getName());

        //是否可下载
        if (TextUtils.equals(parentKpointDownList.get(groupPosition).getCanDown(), "true")) {
            //设置checkbox点击后样式
            groupViewHolder.groupc_checkbox.setButtonDrawable(R.drawable.selector_download_group);
        } else {
            // The box gets the greyed drawable when the section cannot be downloaded; the checked
            // state set here is replaced by the model's flag right after.
            groupViewHolder.groupc_checkbox.setChecked(false);
            groupViewHolder.groupc_checkbox.setButtonDrawable(R.drawable.box_wu);
        }
        // Whatever the branch above did, the visible check state always follows the entity's
        // isCheck(), so a recycled view never keeps another group's state.
        groupViewHolder.groupc_checkbox.setChecked(parentKpointDownList.get(groupPosition).isCheck());

        // The arrow image reflects the expanded state the widget passes in, not any flag in the
        // model.
        if (isExpanded) {
            groupViewHolder.iv_img_course.setImageResource(R.drawable.pack_up);//如果展开显示item
        } else {
            groupViewHolder.iv_img_course.setImageResource(R.drawable.spread); // 隐藏item
        }

        //Group  checkbox点击监听
        groupViewHolder.groupc_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //parent checkbox状态反置
                parentKpointDownList.get(groupPosition).setCheck(!parentKpointDownList.get(groupPosition).isCheck());

                //parent item 下的child 都设置点checkbox状态
                for (int i = 0; parentKpointDownList.get(groupPosition).getKpointList() != null && i < parentKpointDownList.get(groupPosition).getKpointList().size(); i++) {
                    // Only downloadable children follow the group: with three lessons of which one
                    // has canDown "false", checking the group checks two and leaves the third as
                    // it was.
                    if (TextUtils.equals(parentKpointDownList.get(groupPosition).getKpointList().get(i).getCanDown(), "true")) {
                        parentKpointDownList.get(groupPosition).getKpointList().get(i).setCheck(parentKpointDownList.get(groupPosition).isCheck());
                    }
                }
                // The redraw makes every visible child box pick up the flags just changed in the
                // model.
                notifyDataSetChanged();
                // The recount is only possible when the adapter was built with that activity as
                // its context; with any other context the selection changes without a count
                // update.
                if (mContext instanceof CourseDownloadActivity) {
                    ((CourseDownloadActivity) mContext).countDownloadNum();
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_child_download, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The child entity is captured by the listener, so a click always toggles the lesson this
        // view was last bound to.
        final CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpointListBean = parentKpointDownList.get(groupPosition).getKpointList().get(childPosition);
        childViewHolder.tvChildView.setText(kpointListBean.getName());
        // TextUtils.equals treats a null canDown as different from "true", so such a lesson gets
        // the non-downloadable drawable and is not focusable.
        if (TextUtils.equals(kpointListBean.getCanDown(), "true")) {
            childViewHolder.child_checkbox.setFocusable(true);

            childViewHolder.child_checkbox.setButtonDrawable(R.drawable.selector_check_bg);
        } else {
            childViewHolder.child_checkbox.setFocusable(false);
            childViewHolder.child_checkbox.setButtonDrawable(R.drawable.dont_selected_round);
        }
        // As for groups, the shown check state is taken from the entity on every bind.
        childViewHolder.child_checkbox.setChecked(kpointListBean.isCheck());

        //Child checkbox点击监听
        childViewHolder.child_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //child checkbox状态反置
                kpointListBean.setCheck(!kpointListBean.isCheck());
                //当所有子节点都被选中时组节点也变为True，没有选中时组节点为false
                boolean isCheckAll = true;
                List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean> kpointList = parentKpointDownList.get(groupPosition).getKpointList();//遍历子节点
                // Lessons that cannot be downloaded are skipped, so a group whose only unchecked
                // lessons are non-downloadable still ends up checked; a group with no downloadable
                // lessons also becomes checked, because the flag starts true and nothing clears
                // it.
                for (int i = 0; i < kpointList.size(); i++) {
                    if (TextUtils.equals(kpointList.get(i).getCanDown(), "true") && !kpointList.get(i).isCheck()) {
                        isCheckAll = false;
                        break;
                    }
                }
                //如果所有子node都被选中,则把父Node图标改为选中状态
                parentKpointDownList.get(groupPosition).setCheck(isCheckAll);
                // Redrawing lets the group box show the state just computed from its children.
                notifyDataSetChanged();
                if (mContext instanceof CourseDownloadActivity) {
                    ((CourseDownloadActivity) mContext).countDownloadNum();
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // A lesson can be selected in the list only if its canDown is exactly "true".
        if (TextUtils.equals((parentKpointDownList.get(groupPosition).getKpointList().get(childPosition)).getCanDown(), "true")) {
            return true;
        }
        return false;
    }

    /**
     * Caches the three views of a group row so recycled rows skip the findViewById lookups.
     */
    static class GroupViewHolder {
        TextView tvGroupView;
        CheckBox groupc_checkbox;
        ImageView iv_img_course;

        public GroupViewHolder(View convertView) {
            tvGroupView = (TextView) convertView.findViewById(R.id.tvGroupView);
            groupc_checkbox = (CheckBox) convertView.findViewById(R.id.groupc_checkbox);
            iv_img_course = (ImageView) convertView.findViewById(R.id.iv_img_course);

        }
    }

    /**
     * Caches a lesson row's views; only the title and the check box are filled in by this adapter,
     * the rest are looked up but left as inflated.
     */
    static class ChildViewHolder {
        TextView tvChildView, tv_audition, tv_course_psd, live_time;
        ImageView iv_course_child_img;
        CheckBox child_checkbox;
        LinearLayout ll_course_section;

        public ChildViewHolder(View convertView) {
            tvChildView = (TextView) convertView.findViewById(R.id.tvChildView);
            iv_course_child_img = (ImageView) convertView.findViewById(R.id.iv_course_child_img);
            tv_course_psd = (TextView) convertView.findViewById(R.id.tv_course_psd);
            live_time = (TextView) convertView.findViewById(R.id.live_time);
            tv_audition = (TextView) convertView.findViewById(R.id.tv_audition);
            child_checkbox = (CheckBox) convertView.findViewById(R.id.child_checkbox);
            ll_course_section = (LinearLayout) convertView.findViewById(R.id.ll_course_section);

        }
    }
}
