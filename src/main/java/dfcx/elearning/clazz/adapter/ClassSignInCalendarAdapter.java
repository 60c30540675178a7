/*
 * Draws a month grid of day cells for the sign-in calendar. It keeps two calendars. One is fixed
 * at today's date when the adapter is built and is used to highlight today after setNewDay(true).
 * The other is a copy that changerMonth moves to follow the month on screen. Cells whose month
 * differs from the displayed one are blanked, and days flagged by getThisMonth are marked. The
 * constructor registers the adapter with the activity so that month swipes reach changerMonth, and
 * callers then refresh the grid with setNotifyDataSetChanged.
 */
package dfcx.elearning.clazz.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dfcx.elearning.R;
import dfcx.elearning.clazz.activity.classsign.ChangerDateOfAdapter;
import dfcx.elearning.clazz.activity.classsign.ClassSignActivity;
import dfcx.elearning.entity.DateUtilsEntity;

import java.util.Calendar;
import java.util.List;

public class ClassSignInCalendarAdapter extends BaseQuickAdapter<DateUtilsEntity, BaseViewHolder> implements ChangerDateOfAdapter {
    /**
     * Captured once at construction; it does not advance while the adapter lives.
     */
    private Calendar calendar;
    /**
     * The displayed month; it starts equal to today and is shifted by relative offsets.
     */
    private Calendar calendars;
    private boolean isBoolean;
    private int nowYear;
    private int nowMonth;
    private int nowDay;
    private ClassSignActivity mContext;

    public ClassSignInCalendarAdapter(int layoutResId, List<DateUtilsEntity> data, ClassSignActivity context) {
        super(layoutResId, data);
        this.mContext = context;
        calendar = Calendar.getInstance();//获取当前时间
        calendars = (Calendar) calendar.clone();
        //给Activity设置回调,Activity切换月份时通知adapter同步月份
        context.setChangerDatrOfAdapter(this);
    }

    public void setNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    /**
     * 设置是否选中当天
     */
    public void setNewDay(boolean currentDay) {
        this.isBoolean = currentDay;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DateUtilsEntity item) {
        TextView view = helper.getView(R.id.recycler_view_item_tv);
        int newYear = item.getYear();
        int newMonth = item.getMonth();
        int newDay = item.getDay();
        //开始获取当前日期
        nowYear = calendar.get(Calendar.YEAR);//获取当前年
        nowMonth = calendar.get(Calendar.MONTH);//获取当前月
        nowDay = calendar.get(Calendar.DAY_OF_MONTH);  // 获取当前日
        // Cleared first so a recycled cell loses any earlier highlight.
        view.setBackgroundResource(0);
        if (newYear==nowYear&&newMonth==nowMonth&&newDay==nowDay&&isBoolean) {
            view.setBackgroundResource(R.drawable.class_sign_selected);//设置当前背景选中当前日期
        }
        //如果不是同一个月,则不显示
        if (newMonth != calendars.get(Calendar.MONTH)) {
            helper.setText(R.id.recycler_view_item_tv, "");
            view.setBackgroundResource(0);
        } else {
            //设置天数
            helper.setText(R.id.recycler_view_item_tv, String.valueOf(newDay));
            //设置选中背景
            if (item.getThisMonth()){
                view.setBackgroundResource(R.drawable.class_sign_selected);
            }
        }
    }

    /**
     * 和Activity交互获取滑动到那个月的接口
     */
    @Override
    public void changerMonth(int month) {
        //按Activity传入的月份偏移量调整adapter中的月份
        calendars.add(Calendar.MONTH, month);
    }
}
