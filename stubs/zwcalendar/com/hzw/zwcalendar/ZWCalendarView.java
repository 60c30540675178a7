package com.hzw.zwcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for ZWCalendar (com.hzw.zwcalendar, not served by any registry): a month grid built of
 * TextViews (weeks start on Sunday). Months in the API are 1..12. Days found in the sign records
 * (keys "yyyy-MM-d": month zero-padded, day not) get a filled circle; the selected day a ring.
 * The listener hears change(year, month) for the shown month once it is set and after every
 * month switch, and select(year, month, day, status) on a tap or selectDate, where status is 1
 * when that day is in the sign records, else 0.
 */
public class ZWCalendarView extends LinearLayout {

    public interface SelectListener {
        void change(int year, int month);

        void select(int year, int month, int day, int status);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SIGN_COLOR = Color.parseColor("#FF771F");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private final TextView[][] cells = new TextView[6][7];
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Map<String, Boolean> signRecords = new HashMap<>();
    private SelectListener selectListener;
    private int shownYear;
    private int shownMonth;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    public ZWCalendarView(Context context) {
        super(context);
        init(context);
    }

    public ZWCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        shownYear = today.get(Calendar.YEAR);
        shownMonth = today.get(Calendar.MONTH) + 1;
        selectedYear = shownYear;
        selectedMonth = shownMonth;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);

        int cellHeight = dp(40);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        for (String name : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.GRAY);
            header.addView(label, new LayoutParams(0, dp(30), 1f));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            week.setOrientation(HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object day = v.getTag();
                        if (day instanceof Integer) {
                            selectDay(shownYear, shownMonth, (Integer) day);
                        }
                    }
                });
                cells[row][col] = cell;
                LayoutParams lp = new LayoutParams(0, cellHeight, 1f);
                lp.setMargins(dp(4), dp(2), dp(4), dp(2));
                week.addView(cell, lp);
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        render();
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
        // Tell the host which month is shown, so it can load that month's records.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyChange();
            }
        });
    }

    /** Replaces the sign records and redraws the marks. */
    public void setSignRecords(Map<String, Boolean> records) {
        signRecords = records == null ? new HashMap<String, Boolean>() : new HashMap<>(records);
        render();
    }

    public void showPreviousMonth() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void showNextMonth() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    /** Shows the current month and selects today. */
    public void backToday() {
        Calendar today = Calendar.getInstance();
        selectDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    /** Shows the month of the given date (month 1..12) and selects that day. */
    public void selectDate(int year, int month, int day) {
        if (month < 1 || month > 12 || day < 1 || day > daysInMonth(year, month)) {
            return;
        }
        if (year != shownYear || month != shownMonth) {
            showMonth(year, month);
        }
        selectDay(year, month, day);
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        render();
        notifyChange();
    }

    private void selectDay(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        render();
        if (selectListener != null) {
            selectListener.select(year, month, day, isSigned(year, month, day) ? 1 : 0);
        }
    }

    private void notifyChange() {
        if (selectListener != null) {
            selectListener.change(shownYear, shownMonth);
        }
    }

    private boolean isSigned(int year, int month, int day) {
        Boolean signed = signRecords.get(String.format(Locale.US, "%d-%02d-%d", year, month, day));
        return signed != null && signed;
    }

    private void render() {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = daysInMonth(shownYear, shownMonth);
        Calendar today = Calendar.getInstance();
        boolean todayShown = today.get(Calendar.YEAR) == shownYear && today.get(Calendar.MONTH) + 1 == shownMonth;
        int todayDay = today.get(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < 42; i++) {
            TextView cell = cells[i / 7][i % 7];
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackground(null);
                cell.setClickable(false);
                continue;
            }
            cell.setText(String.valueOf(day));
            cell.setTag(day);
            cell.setClickable(true);
            boolean signed = isSigned(shownYear, shownMonth, day);
            boolean selected = selectedYear == shownYear && selectedMonth == shownMonth && selectedDay == day;
            GradientDrawable background = null;
            if (signed || selected) {
                background = new GradientDrawable();
                background.setShape(GradientDrawable.OVAL);
                background.setColor(signed ? SIGN_COLOR : Color.TRANSPARENT);
                if (selected) {
                    background.setStroke(dp(2), signed ? TEXT_COLOR : SIGN_COLOR);
                }
            }
            cell.setBackground(background);
            cell.setTextColor(signed ? Color.WHITE : (todayShown && day == todayDay ? SIGN_COLOR : TEXT_COLOR));
            cell.setTypeface(null, todayShown && day == todayDay ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
