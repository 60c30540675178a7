/*
 * Shows one class's sign-in screen: a header holding a month calendar of the user's sign-ins, a
 * count and a sign-in button, above today's ranking of the class. shownMonth is the shared state:
 * changeMonth moves it and the calendar adapter together, showMonth rebuilds the grid, and the
 * presenter's monthly reply marks the signed days. A successful sign-in, reported through tost,
 * jumps back to the current month and reloads both the month and the ranking.
 */
package dfcx.elearning.clazz.activity.classsign;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.clazz.adapter.ClassSignInCalendarAdapter;
import dfcx.elearning.clazz.adapter.ClassSignListAdapter;
import dfcx.elearning.clazz.entity.ClassMySignlIstEntity;
import dfcx.elearning.clazz.entity.ClassSignListEntity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.DateUtilsEntity;
import dfcx.elearning.mvp.MVPBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Class sign-in: a sign-in button, the month calendar of the user's sign-ins (previous / next
 * month) and the class's sign-in ranking of today. Extra "classId" (int).
 */
public class ClassSignActivity extends MVPBaseActivity<ClassSignContract.View, ClassSignPresenter>
        implements ClassSignContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_sign_rank)
    RecyclerView rvSignRank;

    /**
     * Header views, looked up in the inflated header rather than bound by ButterKnife.
     */
    private TextView tvMonth;
    private TextView tvSignCount;
    private Button btnSign;

    /**
     * The int extra as text; a missing extra gives "0".
     */
    private String classId;
    /**
     * First day of the month on show; moved together with the calendar adapter.
     */
    private Calendar shownMonth;
    /**
     * Calendar cells of the shown month, refilled by showMonth and marked by mySignResponse.
     */
    private final List<DateUtilsEntity> dateList = new ArrayList<>();
    private final List<ClassSignListEntity.EntityBean.ClockListBean> rankList = new ArrayList<>();
    private ClassSignInCalendarAdapter calendarAdapter;
    private ClassSignListAdapter rankAdapter;
    /**
     * Null until the adapter registers; changeMonth checks it.
     */
    private ChangerDateOfAdapter changerDateOfAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_sign;
    }

    @Override
    protected void initData() {
        // Runs before any other presenter call in this screen.
        mPresenter.fist();
        classId = String.valueOf(getIntent().getIntExtra("classId", 0));
        tvTitle.setText("班级签到");

        shownMonth = Calendar.getInstance();
        // Kept on day 1 so DAY_OF_WEEK tells the first weekday and monthQueryTime sends the
        // month's first day.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);

        // The calendar, the count and the button sit in a header above the ranking rows, so the
        // ranking rows start at adapter position 1 (the first three get the trophy images). The
        // list needs its layout manager before the header is inflated against it.
        rvSignRank.setLayoutManager(new LinearLayoutManager(this));
        View header = LayoutInflater.from(this).inflate(R.layout.header_class_sign, rvSignRank, false);
        tvMonth = header.findViewById(R.id.tv_month);
        tvSignCount = header.findViewById(R.id.tv_sign_count);
        btnSign = header.findViewById(R.id.btn_sign);
        RecyclerView rvCalendar = header.findViewById(R.id.rv_calendar);
        // Seven columns, one per weekday from Sunday, matching how showMonth lays out the cells.
        rvCalendar.setLayoutManager(new GridLayoutManager(this, 7));
        // Keeps the inner grid from taking scroll gestures away from the outer ranking list.
        rvCalendar.setNestedScrollingEnabled(false);
        // The adapter registers itself through setChangerDatrOfAdapter.
        calendarAdapter = new ClassSignInCalendarAdapter(R.layout.item_class_sign_calendar, dateList, this);
        rvCalendar.setAdapter(calendarAdapter);
        header.findViewById(R.id.iv_last_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        header.findViewById(R.id.iv_next_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply comes back through tost.
                mPresenter.buttonSign(classId);
            }
        });

        rankAdapter = new ClassSignListAdapter(this, R.layout.item_class_sign_rank, rankList);
        rankAdapter.addHeaderView(header);
        rvSignRank.setAdapter(rankAdapter);

        // The grid is filled before the month request so its reply has cells to mark.
        showMonth();
        mPresenter.myClassClock(classId, monthQueryTime());
        mPresenter.classClockRank(classId, todayQueryTime());
    }

    /**
     * Called by ClassSignInCalendarAdapter's constructor.
     */
    public void setChangerDatrOfAdapter(ChangerDateOfAdapter changerDateOfAdapter) {
        this.changerDateOfAdapter = changerDateOfAdapter;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Moves shownMonth and the adapter by the same offset to keep them in step, then redraws and
     * reloads the month. The offset may exceed one month when tost jumps back.
     */
    private void changeMonth(int offset) {
        shownMonth.add(Calendar.MONTH, offset);
        if (changerDateOfAdapter != null) {
            changerDateOfAdapter.changerMonth(offset);
        }
        showMonth();
        mPresenter.myClassClock(classId, monthQueryTime());
    }

    /**
     * Fills the grid for the shown month: whole weeks from Sunday, days of the neighbouring months
     * included (the adapter leaves those cells blank). No day is marked until the reply comes.
     */
    private void showMonth() {
        // Calendar.MONTH is 0-based, hence the +1.
        tvMonth.setText(String.format(Locale.CHINA, "%d年%d月",
                shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH) + 1));
        // Blank until mySignResponse fills in the count.
        tvSignCount.setText("");
        dateList.clear();
        // Cells before day 1: SUNDAY is 1, so a month starting on Wednesday (4) gets 3 leading
        // days from the previous month.
        int daysBefore = shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Cloned so walking the cells leaves shownMonth on day 1.
        Calendar day = (Calendar) shownMonth.clone();
        day.add(Calendar.DAY_OF_MONTH, -daysBefore);
        // Rounds up to whole weeks: 3 leading days and 31 days give (3 + 31 + 6) / 7 * 7 = 35
        // cells; a 30-day month starting on Saturday gives 42.
        int cells = (daysBefore + shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        for (int i = 0; i < cells; i++) {
            DateUtilsEntity entity = new DateUtilsEntity();
            entity.setYear(day.get(Calendar.YEAR));
            // Stored 0-based, the same scale mySignResponse compares it with.
            entity.setMonth(day.get(Calendar.MONTH));
            entity.setDay(day.get(Calendar.DAY_OF_MONTH));
            dateList.add(entity);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendarAdapter.setNotifyDataSetChanged();
    }

    private boolean isCurrentMonth() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == shownMonth.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH);
    }

    private String monthQueryTime() {
        // Formats the first day of the shown month.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(shownMonth.getTime());
    }

    private String todayQueryTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any case; any other text or null counts as
     * failure, and only the message is shown.
     */
    @Override
    public void tost(String success, String message) {
        ToastUtil.showShort(message);
        if (Boolean.parseBoolean(success)) {
            // Back to this month, where the new sign-in shows.
            if (!isCurrentMonth()) {
                Calendar now = Calendar.getInstance();
                // Months from the shown month to now: shown November (10), now February (1) of the
                // next year gives 12 + 1 - 10 = 3.
                int offset = (now.get(Calendar.YEAR) - shownMonth.get(Calendar.YEAR)) * 12
                        + now.get(Calendar.MONTH) - shownMonth.get(Calendar.MONTH);
                changeMonth(offset);
            } else {
                mPresenter.myClassClock(classId, monthQueryTime());
            }
            // Today's ranking is reloaded on each success, whatever month was on show.
            mPresenter.classClockRank(classId, todayQueryTime());
        }
    }

    @Override
    public void signResponse(ClassSignListEntity classSignListEntity) {
        // A null reply is ignored; a failed one only shows its message and keeps the old ranking.
        if (classSignListEntity == null) {
            return;
        }
        if (!classSignListEntity.isSuccess()) {
            ToastUtil.showShort(classSignListEntity.getMessage());
            return;
        }
        rankList.clear();
        // A missing entity or list leaves the ranking empty.
        if (classSignListEntity.getEntity() != null && classSignListEntity.getEntity().getClockList() != null) {
            rankList.addAll(classSignListEntity.getEntity().getClockList());
        }
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    public void mySignResponse(ClassMySignlIstEntity classMySignlIstEntity) {
        ClassMySignlIstEntity.EntityBean entity = classMySignlIstEntity.getEntity();
        if (entity == null) {
            return;
        }
        // Entries of the clock list are matched against day-of-month numbers.
        Set<Integer> signedDays = new HashSet<>();
        if (entity.getClockList() != null) {
            signedDays.addAll(entity.getClockList());
        }
        int month = shownMonth.get(Calendar.MONTH);
        for (DateUtilsEntity date : dateList) {
            // The month check keeps a neighbouring-month cell with the same day number from being
            // marked, e.g. a trailing cell for day 1 of the next month.
            date.setThisMonth(date.getMonth() == month && signedDays.contains(date.getDay()));
        }
        calendarAdapter.setNotifyDataSetChanged();
        tvSignCount.setText("本月已签到 " + entity.getClockNum() + " 天");
        // The flag says whether the user signed in today, so it counts only for this month.
        if (isCurrentMonth()) {
            boolean signedToday = entity.isIsClock();
            // Disabled once signed so today cannot be signed twice from here.
            btnSign.setEnabled(!signedToday);
            btnSign.setText(signedToday ? "已签到" : "签到");
            // Marks today once signed (the adapter redraws itself).
            calendarAdapter.setNewDay(signedToday);
        }
    }
}
