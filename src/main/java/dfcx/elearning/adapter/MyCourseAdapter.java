/*
 * Binds my-course list rows in two layouts: view type 0 for courses and packages, and type 1 for
 * live items. Each item supplies its own view type through the multi-item base class, and convert
 * branches on the holder's type to fill the matching layout. Package rows get a nested list
 * adapter over the package's own course list. Single-course rows load a cover image and a
 * comma-joined lecturer line, and live rows show a title, a lesson count and a cover.
 */
package dfcx.elearning.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.entity.MeCourseEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyCourseAdapter extends BaseMultiItemQuickAdapter<MeCourseEntity.EntityBean.CourseListBeanX, BaseViewHolder> {

    /**
     * Maps view type 0 to the course layout and type 1 to the live layout; convert has cases only
     * for these two types.
     */
    public MyCourseAdapter(List<MeCourseEntity.EntityBean.CourseListBeanX> data) {
        super(data);
        addItemType(0, R.layout.item_me_course);
        addItemType(1, R.layout.item_me_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeCourseEntity.EntityBean.CourseListBeanX item) {
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                String sellType = item.getSellType();
                // One PACKAGE test drives all three views: the two package views take the flag and
                // ll_course takes its negation, so each row shows only one block. Setting all
                // three on every bind matters because a recycled holder keeps the previous row's
                // visibility.
                helper.setGone(R.id.view_package, TextUtils.equals(sellType, "PACKAGE"))
                        .setGone(R.id.ll_package, TextUtils.equals(sellType, "PACKAGE"))
                        .setGone(R.id.ll_course, !TextUtils.equals(sellType, "PACKAGE"));
                if (TextUtils.equals(sellType, "PACKAGE")) {
                    // A fresh nested adapter is built on every bind, so the inner list shows this
                    // package's courses and not those of a recycled row.
                    ItemPackageAdapter itemPackageAdapter = new ItemPackageAdapter(mContext, item.getCourseList());
                    helper.setText(R.id.tv_package, item.getCourseName())
                            .setAdapter(R.id.lv_MY_Kpoint, itemPackageAdapter);
                } else {
                    ImageView imageView = helper.getView(R.id.courseImage);
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.placeholder);
                    // The cover URL is the item's logo path appended to a fixed base URL; all
                    // variants are disk-cached and a placeholder shows while loading.
                    Glide.with(mContext)
                            .load("https://learning.example/edu/" + item.getLogo())
                            .apply(options)
                            .into(imageView);
                    List<MeCourseEntity.EntityBean.CourseListBeanX.TeacherListBeanX> teacherList = item.getTeacherList();
                    StringBuilder strings = new StringBuilder();
                    if (teacherList != null && teacherList.size() > 0) {
                        Log.e("TAG", "convert: teacherList.size=" + teacherList.size() + " teacherList=" + strings.toString());
                        // Names pass through a HashSet to drop duplicates; for example, teachers
                        // A, B, A yield two names. HashSet order is not guaranteed, so the
                        // lecturer line may not follow the list's order.
                        Set<String> stringSet = new HashSet<>();
                        for (int i = 0; i < teacherList.size(); i++) {
                            stringSet.add(teacherList.get(i).getName());
                        }
                        Log.e("TAG", "convert: strings.size=" + stringSet.size() + "  strings=" + stringSet.toString());
                        for (
                                String st : stringSet) {
                            // The comma goes only between names: the first name leaves the builder
                            // non-empty, so each later name gets a leading comma, giving "A,B".
                            // With no teachers, the lecturer text stays empty.
                            if (TextUtils.isEmpty(strings)) {
                                strings.append(st);
                            } else {
                                strings.append("," + st);
                            }
                        }
                    }
                    helper.setText(R.id.titleText, item.getCourseName())
                            .setText(R.id.playNum, item.getCurrentPrice() + "")
                            .setText(R.id.tv_browse, item.getPageViewcount() + "人浏览 ")
                            .setText(R.id.tv_lecturer, strings);
                }
                break;
            case 1:
                helper.setText(R.id.titleText, item.getCourseName())
                        .setText(R.id.tv_course_time, item.getLessionNum() + "");
                ImageView imageView = helper.getView(R.id.courseImage);
                // Live covers skip the disk cache, unlike course covers, which cache everything.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(mContext)
                        .load("https://learning.example/edu/" + item.getLogo())
                        .apply(options)
                        .into(imageView);
                break;
        }
    }
}
