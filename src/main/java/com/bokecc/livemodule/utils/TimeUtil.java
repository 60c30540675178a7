/*
 * Static helpers that turn a count of milliseconds or seconds into padded clock text, localized
 * countdown text, or a map of day, hour, minute and second parts. Each method stands alone and
 * keeps no state.
 */
package com.bokecc.livemodule.utils;

import android.content.Context;

import com.bokecc.livemodule.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class TimeUtil {

    /**
     * 将毫秒换成分秒的形式05:50
     * @param allTime     总时间
     * @return 返回处理格式后的时间
     */
    public static String getFormatTime(long allTime){
        // Truncates to whole seconds, and minutes are not capped at 60: 350000 ms gives "05:50",
        // and 3900000 ms gives "65:00".
        allTime = allTime/1000;
        long min = allTime/60;
        return getFillZero(min) + ":" + getFillZero(allTime%60);
    }

    /**
     * 将时间补0
     *
     * @param time 时间
     * @return time小于10补0，否则不变
     */
    public static String getFillZero(long time) {
        // Pads only single-digit values, so 7 becomes "07" and 123 stays "123".
        if(time < 10)
            return "0" + time;
        else
            return "" + time;
    }

    /**
     * 格式化倒计时
     */
    public static String getYearMonthDayHourMinuteSecond(Context context,long time) {
        // time is in seconds. 90061 splits into 1 day, 1 hour, 1 minute and 1 second. The largest
        // nonzero unit picks the template, and smaller units are still shown even when they are
        // zero.
        int second = (int) (time % 60);
        int minute = (int) (time / 60 % 60);
        int hour = (int) (time / 60 / 60 % 24);
        int day = (int) (time / 60 / 60 / 24);

        if (day > 0)
            return context.getString(R.string.string_utils_count_down_day_hour_minute_second,
                day, hour, minute, second);
        if (hour > 0)
            return context.getString(R.string.string_utils_count_down_hour_minute_second,
                hour, minute, second);
        if (minute > 0)
            return context.getString(R.string.string_utils_count_down_minute_second,
                minute, second);

        return context.getString(R.string.string_utils_count_down_second, second);
    }


    public static String formatTime(String time){
        int sec = 0;
        try{
            // Input that is not an integer is returned unchanged.
            sec = Integer.valueOf(time);
        }catch (Exception e){
            e.printStackTrace();
            return time;
        }
        int hour = (int) sec/3600;
        int min = (int) (sec - (hour * 3600))/60;
        int second = (int) sec - hour * 3600 - min * 60;
        // Hours are not padded: "3725" gives "1:02:05".
        return ""+hour+":"+getFillZero(min)+":"+getFillZero(second);
    }

    /**
     * 计算时间差
     */
    public static HashMap<String, Long>  dateDiffer(String time){
        HashMap<String, Long> temp=new HashMap<String,Long>();
        try{
            // Parsing uses the device's default time zone; any failure leaves the map empty.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = new Date(System.currentTimeMillis());
            Date d2=sdf.parse(time);


            // The difference is the target minus now, so a past time gives negative parts.
            long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别 总毫秒
            // 90061000 ms gives day 1, hour 1, minute 1 and second 1; the int product 86400000
            // fits in range.
            long days = diff / (1000 * 60 * 60 * 24);

            long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
            long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
            long seconds =(diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60)-minutes*(1000*60))/1000;
            temp.put("total",diff);
            temp.put("day",days);
            temp.put("hour",hours);
            temp.put("minute",minutes);
            temp.put("second",seconds);
        }catch (Exception e){
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 计算时间差
     */
    public static HashMap<String, Long>  dateDiffer(long time){
        HashMap<String, Long> temp=new HashMap<String,Long>();
        try{

            // Input is in seconds and is clamped at 0, so negative input gives all zeros.
            time = Math.max(time, 0);

            long day = time / (60 * 60 * 24);
            long hour = (time - day * (60 * 60 * 24))/(60 * 60);
            long minutes = (time - day*(60 * 60 * 24) - hour*(60 * 60) )/ 60;
            long second =(time - day*(60 * 60 * 24) - hour*(60 * 60)- minutes * 60);
            // total is returned in milliseconds, matching the String overload.
            temp.put("total",time*1000);
            temp.put("day",day);
            temp.put("hour",hour);
            temp.put("minute",minutes);
            temp.put("second",second);
        }catch (Exception e){
            e.printStackTrace();
        }
        return temp;
    }

}
