/*
 * Lists a user's courses as rows showing the logo, name, current price, view count and a
 * comma-joined list of distinct teacher names. Tapping the course area starts
 * CourseDetailsActivity with the course id. The row layout also holds package views, which the
 * ViewHolder hides once when the row is created, so every row appears in its course form. Rows are
 * recycled through the ViewHolder kept in the view tag.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.entity.MeCourseEntity;
import dfcx.elearning.view.NoScrollListView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ItemPackageAdapter extends BaseAdapter {
    private Context mContext;
    private List<MeCourseEntity.EntityBean.CourseListBeanX.CourseListBean> courseList;

    public ItemPackageAdapter(Context mContext, List<MeCourseEntity.EntityBean.CourseListBeanX.CourseListBean> courseList) {
        this.mContext = mContext;
        this.courseList = courseList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, though getItem and getView read the list directly.
        return courseList == null ? 0 : courseList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;


        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_me_course, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The options are rebuilt on each bind. DiskCacheStrategy.ALL lets Glide keep both the
        // downloaded and the resized image on disk, and the placeholder shows until the logo
        // loads.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder);

        Glide.with(mContext).load("https://learning-portal.example/content/" + courseList.get(position).getLogo()).apply(options).into(viewHolder.courseImage);
        viewHolder.titleText.setText(courseList.get(position).getCourseName());

        viewHolder.playNum.setText(String.valueOf(courseList.get(position).getCurrentPrice()));
        // The count is concatenated with the suffix before String.valueOf is applied, so 12
        // becomes "12人浏览 ".
        viewHolder.tv_browse.setText(String.valueOf(courseList.get(position).getPageViewcount()+"人浏览 "));
        List<MeCourseEntity.EntityBean.CourseListBeanX.CourseListBean.TeacherListBean> teacherList = courseList.get(position).getTeacherList();
        StringBuilder builder=new StringBuilder();
        if (teacherList!=null && teacherList.size()>0)
        {
            // The HashSet drops repeated names but does not keep list order, so teachers A, B, A
            // become "A,B" or "B,A".
            Set set = new HashSet<String>();
            for (int i = 0; i < teacherList.size(); i++)
            {
                set.add(teacherList.get(i).getName());

            }
            Iterator iterator = set.iterator();
            while (iterator.hasNext())
            {
                // A comma goes before every name except the first one appended, which is found by
                // checking whether the builder is still empty.
                if (TextUtils.isEmpty(builder))
                {
                    builder.append((String) iterator.next());
                }else {
                    builder.append("," +(String) iterator.next());
                }
            }
        }
        // With no teachers the builder stays empty, which also clears any text a recycled row was
        // showing.
        viewHolder.tv_lecturer.setText(builder.toString());

        // Set on every bind so a recycled row opens the course at its current position. The course
        // id is passed as a string under "key_free".
        viewHolder.ll_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, CourseDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_package;
        LinearLayout ll_course;
        TextView tv_package;
        View view_package;
        TextView titleText, playNum,tv_browse,tv_lecturer;
        ImageView courseImage;
        NoScrollListView lv_MY_Kpoint;
        public ViewHolder(View convertView) {
            tv_lecturer = (TextView) convertView.findViewById(R.id.tv_lecturer);
            playNum = (TextView) convertView.findViewById(R.id.playNum);
            tv_browse = (TextView) convertView.findViewById(R.id.tv_browse);
            courseImage = (ImageView) convertView.findViewById(R.id.courseImage);
            titleText = (TextView) convertView.findViewById(R.id.titleText);
            ll_course = (LinearLayout) convertView.findViewById(R.id.ll_course);
            lv_MY_Kpoint=(NoScrollListView) convertView.findViewById(R.id.lv_MY_Kpoint);
            ll_package=(LinearLayout) convertView.findViewById(R.id.ll_package);
            tv_package=(TextView) convertView.findViewById(R.id.tv_package);
            view_package =convertView.findViewById(R.id.view_package);
            // Visibility is set only here, at creation; no bind code changes these views
            // afterwards.
            ll_course.setVisibility(View.VISIBLE);
            view_package.setVisibility(View.GONE);
            ll_package.setVisibility(View.GONE);
        }
    }
}
