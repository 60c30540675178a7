/*
 * Shows a list of courses in a ListView-style widget and opens the matching detail screen when a
 * row is tapped. The adapter owns a list of CourseListBean items that the caller hands over, then
 * grows it with addData() for paging or empties it with remove() when switching lists. Each of
 * those calls notifyDataSetChanged() so the widget asks getView() again. getView() reuses row
 * views through a ViewCourse holder stored in the view tag, fills in the image, title, sign-up
 * count and price, and installs a click listener that routes by the course's sell type.
 */
package dfcx.elearning.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.kpointdetails.KpointDetailsActivity;
import dfcx.elearning.entity.CourseEntity;

import java.util.List;

//课程列表适配器
public class CourseBaseAdapter extends BaseAdapter {
    private Context context;
    private List<CourseEntity.EntityBean.CourseListBean> courseList;
    /**
     * One Intent is shared by every row's click listener; each click sets its target class and
     * rewrites the same two extras, "key_zhibo" and "key_free", so values from an earlier click
     * are overwritten before starting the activity.
     */
    private Intent intent=new Intent();
    public CourseBaseAdapter(Context context, List<CourseEntity.EntityBean.CourseListBean> courseList) {
            this.context=context;
            this.courseList=courseList;
    }
    //上拉加载
    public void addData(List<CourseEntity.EntityBean.CourseListBean> list) {
        // A null or empty page changes nothing and triggers no redraw; otherwise the items are
        // appended to the list given to the constructor, which must be non-null and modifiable.
        if (list!=null&&list.size()>0){
            this.courseList.addAll(list);
            notifyDataSetChanged();
        }
    }
    //上下切换时清空之前数据
    public void remove(){
        // Empties the shared list in place, so the caller's list reference is cleared too, and
        // redraws the now-empty widget.
        this.courseList.clear();
        notifyDataSetChanged();
    };
    @Override
    public int getCount() {
        return courseList==null?0:courseList.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position boxed as a Long, the same value getItemId() gives, not the
        // CourseListBean at that position.
        return getItemId(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewCourse viewCourse=null;
        // A fresh row is inflated and its holder built and stored in the tag only once; a recycled
        // convertView already carries its holder, so its views are reused without another lookup.
        if (convertView==null){
            convertView=View.inflate(context, R.layout.item_course,null);
            viewCourse=new ViewCourse(convertView);
            convertView.setTag(viewCourse);
        }else{
            viewCourse=(ViewCourse)convertView.getTag();
        }
        String logo = courseList.get(position).getLogo();
        RequestOptions requestOptions=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // The image address is the fixed media prefix followed directly by the logo path, cached
        // on disk in every form Glide supports.
        Glide.with(context).load("https://courses.example/media/" + logo).apply(requestOptions).into(viewCourse.courseImage1);
        viewCourse.titleText.setText(courseList.get(position).getCourseName());
        viewCourse.courseNum.setText(String.valueOf(courseList.get(position).getPageBuycount()));//报名人数
        double currentPrice = courseList.get(position).getCurrentPrice();
        //判断是否为付费
        if (currentPrice==0||currentPrice<=0.00){
            viewCourse.currentPrice1.setVisibility(View.GONE);
            viewCourse.freePrice.setVisibility(View.VISIBLE);
        }else {
            viewCourse.freePrice.setVisibility(View.GONE);
            viewCourse.currentPrice1.setVisibility(View.VISIBLE);
            viewCourse.Money.setText(String.valueOf(currentPrice));
        }

        // The sell type is read once per bind and captured by the listener; a new listener
        // replaces the old one every time the row is bound, so a recycled row always opens its
        // current course.
        final String sellType = courseList.get(position).getSellType();//课程类型
        viewCourse.LlCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "COURSE" and "LIVE" both open CourseDetailsActivity and differ only in
                // key_zhibo, 0 against 1, while "PACKAGE" opens KpointDetailsActivity with 0; any
                // other sell type makes the tap do nothing. Every branch passes the course id as a
                // string under "key_free".
                if (sellType.equals("COURSE")){//点播课程
                    intent.setClass(context,CourseDetailsActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putInt("key_zhibo",0);//点播为0
                    String CourseId = String.valueOf(courseList.get(position).getCourseId());
                    bundle.putString("key_free",CourseId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                } else if (sellType.equals("PACKAGE")){//套课课程
                    intent.setClass(context,KpointDetailsActivity.class);
                    Bundle bundle=new Bundle();
                    String CourseId = String.valueOf(courseList.get(position).getCourseId());
                    bundle.putInt("key_zhibo",0);//套课课程为0
                    bundle.putString("key_free",CourseId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else if (sellType.equals("LIVE")){//直播课程
                    intent.setClass(context,CourseDetailsActivity.class);
                    Bundle bundle=new Bundle();
                    String CourseId = String.valueOf(courseList.get(position).getCourseId());
                    bundle.putString("key_free",CourseId);
                    bundle.putInt("key_zhibo",1);//直播为1
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the views of one row; ButterKnife fills these package-private fields through the
     * generated binding class, using the ids in the annotations.
     */
    static class ViewCourse{

        @BindView(R.id.courseImage)
        ImageView courseImage1;
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.Money)
        TextView Money;
        @BindView(R.id.currentPrice)
        LinearLayout currentPrice1;
        @BindView(R.id.freePrice)
        LinearLayout freePrice;
        @BindView(R.id.playNum)
        TextView playNum;
        @BindView(R.id.courseNum)
        TextView courseNum;
        @BindView(R.id.ll_course)
        LinearLayout LlCourse;
        ViewCourse(View convertView) {
            ButterKnife.bind(this,convertView);
        }
    }
}
