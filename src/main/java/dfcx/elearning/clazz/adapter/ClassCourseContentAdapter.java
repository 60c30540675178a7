/*
 * Binds the leaf rows of a class course. Each row's icon, status text, background and text colour
 * come from its file type, and for live items also from comparing the current time with the live
 * start time. A click listener on the status label routes by the same type: "video" opens
 * CourseDetailsActivity with key_zhibo 3, while playback, "data"/"h5" and already started live
 * items go through the CourseAndLivePlayUtils instance, setting a URL source first and then
 * calling classPlayer. The class id given at construction goes into every launch. The context must
 * be an Activity, because the player branches cast it.
 */
package dfcx.elearning.clazz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseAndLivePlayUtils;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.entity.ClassAllContentBean;

import java.util.List;

public class ClassCourseContentAdapter extends BaseQuickAdapter<ClassAllContentBean.ClassContentBean.KpointListBean.ChildKpointsBean, BaseViewHolder> {
    /**
     * Only sets whether the status label is visible; it does not change which click branch runs.
     */
    private boolean isCanWatch;
    private int classId;

    public ClassCourseContentAdapter(@LayoutRes int layoutResId, @Nullable List<ClassAllContentBean.ClassContentBean.KpointListBean.ChildKpointsBean> data, boolean isCanWatch, int classId) {
        super(layoutResId, data);
        this.classId = classId;
        this.isCanWatch = isCanWatch;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAllContentBean.ClassContentBean.KpointListBean.ChildKpointsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView tv_type = helper.getView(R.id.tv_type);
        String fileType = item.getFileType();
        // Set before the type branches, which only change text and style. For unlisted types the
        // label keeps this visibility, with text and style left from the layout or the previous
        // bind.
        helper.setVisible(R.id.tv_status, isCanWatch);
        // "video" and "data" match case-sensitively. "h5" matches ignoring case here, but the
        // click handler below needs the exact string "h5".
        if (TextUtils.equals(fileType, "video")) {
            tv_type.setImageResource(R.drawable.class_video);
            helper.setText(R.id.tv_status, "开始学习")
                    .setBackgroundRes(R.id.tv_status, R.drawable.bg_start_video)
                    .setTextColor(R.id.tv_status, Color.parseColor("#ffffff"));
        } else if (TextUtils.equals(fileType, "data") || "h5".equalsIgnoreCase(fileType)) {
            tv_type.setImageResource(R.drawable.class_txt);
            helper.setText(R.id.tv_status, "开始学习")
                    .setBackgroundRes(R.id.tv_status, R.drawable.bg_start_video)
                    .setTextColor(R.id.tv_status, Color.parseColor("#ffffff"));
        } else if (TextUtils.equals(fileType, "keNewLivePlayBack")) {//回放
            tv_type.setImageResource(R.drawable.class_live);
            helper.setText(R.id.tv_status, "查看回放")
                    .setBackgroundRes(R.id.tv_status, R.drawable.black_fillet_bt)
                    .setTextColor(R.id.tv_status, Color.parseColor("#ffffff"));
        } else if (TextUtils.equals(fileType, "LIVE")) {//直播
            // getLiveBeginTime is compared with System.currentTimeMillis, so it is treated as
            // epoch milliseconds. Example: a start one hour ahead shows "未开始" on a gray background
            // with dark text. Once the clock passes the start, the same row shows "进入直播" on its
            // next bind.
            if (System.currentTimeMillis() < item.getLiveBeginTime()) {
                tv_type.setImageResource(R.drawable.no_start_live);
                helper.setText(R.id.tv_status, "未开始")
                        .setBackgroundRes(R.id.tv_status, R.drawable.gray_fillet_5)
                        .setTextColor(R.id.tv_status, Color.parseColor("#333333"));
            } else {
                tv_type.setImageResource(R.drawable.look_live);
                helper.setText(R.id.tv_status, "进入直播")
                        .setBackgroundRes(R.id.tv_status, R.drawable.bg_start_video)
                        .setTextColor(R.id.tv_status, Color.parseColor("#ffffff"));
            }
        }
        // A new listener is set on every bind and replaces the one left on a recycled view; it
        // captures this bind's fileType and item.
        helper.getView(R.id.tv_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(fileType, "video")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_zhibo", 3);//0 录播 1 直播 3视频
                    bundle.putString("key_free", String.valueOf(item.getCourseId()));
                    bundle.putInt("classId", classId);
                    bundle.putString("kpointId", String.valueOf(item.getKpointId()));
                    intent.putExtras(bundle);

                    mContext.startActivity(intent);
                } else if (TextUtils.equals(fileType, "keNewLivePlayBack")) {//回放
                    // Both calls use the instance returned by getNewCourseAndLivePlayUtils: the
                    // URL setter runs first, then classPlayer, with two empty strings as the last
                    // arguments.
                    CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setLiveUrlPlay((Activity) mContext, String.valueOf(classId), String.valueOf(item.getKpointId()), String.valueOf(item.getCourseId()));
                    CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().classPlayer(String.valueOf(item.getCourseId()), String.valueOf(item.getKpointId()), String.valueOf(classId), "", "");
                } else if (TextUtils.equals(fileType, "data") || TextUtils.equals(fileType, "h5")) {
                    CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setClassUrlPlay((Activity) mContext, String.valueOf(item.getKpointId()), String.valueOf(classId));
                    CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().classPlayer(String.valueOf
                            (item.getCourseId()), String.valueOf(item.getKpointId()), String.valueOf(classId), "", "");
                } else if (TextUtils.equals(fileType, "LIVE")) {//直播
                    // The clock is checked again at tap time. A row still before its start does
                    // nothing when tapped, even if its label is stale, while a row bound as "未开始"
                    // but tapped after the start launches the player.
                    if (System.currentTimeMillis() >= item.getLiveBeginTime()) {
                        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setLiveUrlPlay((Activity) mContext, String.valueOf(classId), String.valueOf(item.getKpointId()), String.valueOf(item.getCourseId()));
                        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().classPlayer(String.valueOf(item.getCourseId()), String.valueOf(item.getKpointId()), String.valueOf(classId), "", "");
                    }
                }
            }
        });
    }
}
