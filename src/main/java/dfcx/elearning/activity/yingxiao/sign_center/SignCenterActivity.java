/*
 * Runs the sign-in center screen: the user's points, a month calendar of sign records, a daily
 * task list, a novice task list and a sign button. initData wires the views and asks the presenter
 * for the task list. A month change in the calendar calls onNetData, which asks the presenter for
 * that month's sign data. The presenter answers through signCeneterListData and getSignData, which
 * fill the lists, points, button and calendar marks. The calendar callback sets the shared
 * currentYear, currentMonths and nowYearMonth, and later requests and record keys read them.
 * Signing re-queries the month, and coming back from any screen started for a result reloads the
 * task list.
 */
package dfcx.elearning.activity.yingxiao.sign_center;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzw.zwcalendar.ZWCalendarView;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.DistributionActivity;
import dfcx.elearning.activity.mepage.meclazz.MeClassActivity;
import dfcx.elearning.activity.mepage.mecourse.MeCourseActivity;
import dfcx.elearning.activity.mepage.metest.MeTestActivity;
import dfcx.elearning.activity.mepage.personalsetting.HideImageActivity;
import dfcx.elearning.activity.yingxiao.exchange_record.ExchangeRecordActivity;
import dfcx.elearning.activity.yingxiao.intergral_mail.IntegralMallActivity;
import dfcx.elearning.activity.yingxiao.jifen_detail.JiFenDetialActivity;
import dfcx.elearning.activity.yingxiao.sign_center.entity.SignCenterListEntity;
import dfcx.elearning.adapter.JifenSingAdapter;
import dfcx.elearning.adapter.NewTaskAdapter;
import dfcx.elearning.clazz.entity.ClassMySignlIstEntity;
import dfcx.elearning.entity.UserAcountEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.CircleImageView;
import dfcx.elearning.view.NoRecycleView;
import dfcx.elearning.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignCenterActivity extends MVPBaseActivity<SignCenterContract.View, SignCenterPresenter> implements SignCenterContract.View, BaseQuickAdapter.OnItemChildClickListener, JifenSingAdapter.OnListItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.calendarView)
    ZWCalendarView calendarView;
    @BindView(R.id.tv_calendar_show)
    TextView tvCalendarShow;
    @BindView(R.id.tv_calendar_today)
    TextView tvCalendarToday;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.jifen_tv)
    TextView jifenTv;
    @BindView(R.id.lv_newshou)
    RecyclerView lv_newshou;

    @BindView(R.id.sign_sv)
    ScrollView signSv;

    @BindView(R.id.btn_sgn)
    Button btn_sgn;

    private TextView tv_more;
    private JifenSingAdapter jifenSingAdapter;
    private NewTaskAdapter newTaskAdapter;
    private View footView;
    private ImageView ivDown;
    private LinearLayout ivDownLl;

    /**
     * Holds only the daily tasks whose open flag is "ON"; its size is the row count used when the
     * footer expands the list.
     */
    private List<SignCenterListEntity.EntityBean.IntrgralInfoBean.DayJobBean> dayJobBeanList;

    /**
     * Holds only open novice tasks with id "13", the only id onItemChildClick acts on.
     */
    private List<SignCenterListEntity.EntityBean.IntrgralInfoBean.NoviceJobBean> noviceJobBeanList;

    /**
     * Zero-based like Calendar.MONTH, because onNetData and getSignData pass it straight to
     * Calendar.set.
     */
    private int currentMonths;
    private int currentYear;

    /**
     * Two-digit month text; nowYearMonth joins it to the year and is the prefix of every
     * sign-record key in getSignData.
     */
    private String months = null;
    private String nowYearMonth;

    @BindView(R.id.user_head_img)
    CircleImageView userHeadImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.tv_today_allget)
    TextView tv_today_allget;

    @BindView(R.id.ll_mall)
    LinearLayout llMall;

    /**
     * Mirrors the server's clock-in flag from the last getSignData response.
     */
    private boolean isSign = true;


    @Override
    protected void initData() {

        dayJobBeanList = new ArrayList<>();
        noviceJobBeanList = new ArrayList<>();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("签到中心");

        String path = "https://elearning.example/dfedu/" +  SPCacheUtils.getString(this,"userImage");
        String userName = SPCacheUtils.getString(this,"userName");
        userNameTv.setText(userName);
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.head_img)
                .error(R.drawable.head_img);
        GlidManageUtils.GlidUtils(getContext(), path, userHeadImg,options);
        // Starts on the current month in zero-based form, so March gives 2.
        currentMonths = Calendar.getInstance().get(Calendar.MONTH);
        currentYear = Calendar.getInstance().get(Calendar.YEAR);

        //选择变化的时候
        calendarView.setSelectListener(new ZWCalendarView.SelectListener() {
            //当时间变化的时候会回调
            @Override
            public void change(int year, int month) {
                // Pads single-digit months: month 3 gives "03", and nowYearMonth becomes year +
                // "-03".
                if(month < 10) {
                    months = String.valueOf(0) + month;
                } else {
                    months = String.valueOf(month);
                }
                nowYearMonth = year + "-" + months;
                tvCalendarShow.setText(String.format("%s 年 %s 月", year, month));
                currentYear = year;
                // The listener reports month as 1-based, so month 3 is stored as 2 to match
                // Calendar's numbering.
                currentMonths = month - 1;
                // Every month change triggers a fresh sign-data request for the newly shown month.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onNetData();
                    }
                });

            }

            @Override
            public void select(int year, int month, int day, int status) {
                if(month < 10) {
                    months = String.valueOf(0) + month;
                } else {
                    months = String.valueOf(month);
                }
                nowYearMonth = year + "-" + months;
            }
        });

        tvCalendarShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.backToday();
            }
        });

        // The footer row is the expand and collapse control for the daily task list.
        footView = getLayoutInflater().inflate(R.layout.view_foot, null);
        ivDownLl =  footView.findViewById(R.id.iv_down_ll);
        ivDown =   footView.findViewById(R.id.iv_down);
        tv_more =  footView.findViewById(R.id.tv_more);

        // Must follow the findViewById calls above, because initEvent attaches its listener to
        // ivDownLl.
        initEvent();
        // The footer is added before setAdapter below.
        listView.addFooterView(footView);
        ivDown.setImageDrawable(getResources().getDrawable(R.drawable.me_more));
        // Starts empty; signCeneterListData later fills it through refresh.
        jifenSingAdapter = new JifenSingAdapter(this, new ArrayList<SignCenterListEntity.EntityBean.IntrgralInfoBean.DayJobBean>());
        listView.setAdapter(jifenSingAdapter);
        // Used as the layout manager with scrolling turned off, so the novice list does not scroll
        // by itself inside the ScrollView.
        NoRecycleView noScrollLinearLayoutManager = new NoRecycleView(this);
        noScrollLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noScrollLinearLayoutManager.setScrollEnabled(false);
        newTaskAdapter = new NewTaskAdapter(R.layout.item_sign_jifen, noviceJobBeanList);
        lv_newshou.setLayoutManager(noScrollLinearLayoutManager);

        lv_newshou.setAdapter(newTaskAdapter);
        newTaskAdapter.setOnItemChildClickListener(this);
        jifenSingAdapter.setItemClickListener(this);
        setListViewHeightBasedOnChildren(listView);
        // First load of points and task lists; month sign data arrives separately through
        // onNetData.
        onNewSignData();
    }

    private void onNewSignData() {
        mPresenter.getSignCenterListData();

    }



    private void onNetData() {

        //加载本月的签到数据
        Calendar current = Calendar.getInstance();
        // Moves to day 1 of the chosen month: with currentMonths 2 this is March 1, and the log
        // below prints month 3 after adding 1.
        current.set(currentYear, currentMonths, 1);//去本月第1天
        Date start = current.getTime();
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH) + 1;
        Log.e("TAG", "onNetData: 查询时间 " + year + "年" + month + "月");
        // The presenter receives the first day of the month as formatted by the utility, not the
        // day the user tapped.
        String currentTime = Utils.getCurrentTime_zqdgs(start);
        mPresenter.getSignCenterData(currentTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @OnClick({R.id.iv_back, R.id.btn_sgn,  R.id.calendar_previous, R.id.calendar_next,R.id.tv_calendar_today, R.id.jifen_tv,R.id.jifen_tv_show, R.id.right_img, R.id.ll_mall})
    public void onViewClicked(View view) {
        // Three ids (jifen_tv, jifen_tv_show, right_img) all open the points detail; calendar
        // arrows and the today label only move the calendar, whose change callback then does the
        // reload.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.jifen_tv:
            case R.id.jifen_tv_show:
            case R.id.right_img:
                //积分
                JiFenDetialActivity.startActivity(this);
                break;
            case R.id.calendar_previous:
                calendarView.showPreviousMonth();
                break;
            case R.id.calendar_next:
                calendarView.showNextMonth();
                break;
            case R.id.tv_calendar_today:
                calendarView.backToday();
                break;
            case R.id.ll_mall:
                Intent intent = new Intent(this, IntegralMallActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_sgn:
                mPresenter.getBtn_sign();
                break;
        }
    }

    private void initEvent() {
        ivDownLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row count of 3 is read as collapsed: the tap expands to every open daily task;
                // any other count collapses back to 3.
                if (jifenSingAdapter.getCount() == 3) {
                    jifenSingAdapter.addItemNum(dayJobBeanList.size());
                    ivDown.setImageDrawable(getResources().getDrawable(R.drawable.me_more));
                    setListViewHeightBasedOnChildren(listView);
                    tv_more.setText("收起");
                    jifenSingAdapter.notifyDataSetChanged();
                } else {
                    tv_more.setText("展开");
                    jifenSingAdapter.addItemNum(3);
                    ivDown.setImageDrawable(getResources().getDrawable(R.drawable.me_more));
                    setListViewHeightBasedOnChildren(listView);
                    jifenSingAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void signCeneterListData(SignCenterListEntity.EntityBean entityBean) {
        // Cleared first so that a repeated response replaces the lists rather than appending
        // duplicates.
        dayJobBeanList.clear();
        noviceJobBeanList.clear();
        jifenTv.setText(String.valueOf(entityBean.getUserIntegral()));
        // The text reads "already earned today N points", with N from the response.
        tv_today_allget.setText("今日已获得" + entityBean.getUserIntegralTody() + "积分");
        //筛选每日的
        for (SignCenterListEntity.EntityBean.IntrgralInfoBean.DayJobBean dayJobBean : entityBean.getIntrgralInfo().getDayJob()) {
            // Comparing from the literal side keeps a null open flag from throwing; such tasks are
            // simply skipped.
            if ("ON".equals(dayJobBean.getOpen())) {
                dayJobBeanList.add(dayJobBean);
            }
        }
        //筛选新手
        for (SignCenterListEntity.EntityBean.IntrgralInfoBean.NoviceJobBean noviceJobBean : entityBean.getIntrgralInfo().getNoviceJob()) {
            if ("ON".equals(noviceJobBean.getOpen()) && "13".equals(noviceJobBean.getId())) {
                noviceJobBeanList.add(noviceJobBean);
            }
        }
        newTaskAdapter.setNewData(noviceJobBeanList);
        jifenSingAdapter.refresh(dayJobBeanList);
        // Caches the point total and posts it under the "myjifen" tag so other subscribers can
        // update their display.
        SPCacheUtils.putString(this, "myJiFen", entityBean.getUserIntegral() + "");
        EventBus.getDefault().post(new MessageEvent(entityBean.getUserIntegral()+"" ,"myjifen"));
    }

    @Override
    public void getSignData(ClassMySignlIstEntity.EntityBean entityBean) {
        isSign = entityBean.isIsClock();
        // The button shows "signed in" in white on the signed style, or "sign in now" in orange on
        // the white style.
        if(isSign) {
            btn_sgn.setText("已签到");
            btn_sgn.setTextColor(getResources().getColor(R.color.white));
            btn_sgn.setBackgroundResource(R.drawable.bg_round_conner_already_sign_r11);
        }else {
            btn_sgn.setText("立即签到");
            btn_sgn.setTextColor(getResources().getColor(R.color.yellow_FF771F));
            btn_sgn.setBackgroundResource(R.drawable.bg_round_conner_white_r11);
        }

        Calendar current = Calendar.getInstance();
        current.set(currentYear, currentMonths, 1);//去本月第1天
        current.set(Calendar.DAY_OF_MONTH, current.getActualMaximum(Calendar.DAY_OF_MONTH)); //当前设置为本月最后1天
        int monthOfDay = current.get(Calendar.DAY_OF_MONTH);//本月共有多少天
        //没有签到的日期
        if(entityBean.getClockNum() < 1) {
            return;
        }else {
            HashMap<String, Boolean> listMap = new HashMap<>();

            for(Integer clockList : entityBean.getClockList()) {
                // Keys are nowYearMonth plus the unpadded day: with "YYYY-03" and day 5 the key is
                // "YYYY-03-5". If no calendar callback has run yet, nowYearMonth is null and the
                // key starts with "null".
                listMap.put(nowYearMonth + "-" + clockList, true);
            }

            calendarView.setSignRecords(listMap);


        }

    }




    @Override
    public void mySignResponse(boolean result) {
        // The result flag is ignored; the month is always re-queried so the button and calendar
        // reflect the new state.
        onNetData();
    }

    @Override
    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void dismissDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SignCenterListEntity.EntityBean.IntrgralInfoBean.NoviceJobBean item = newTaskAdapter.getItem(position);
        String id = item.getId();
        int i = -1;
        // "13".hashCode() is 49*31+51 = 1570, so this case catches that id and the equals check
        // rules out other strings with the same hash; any other id leaves i at -1 and nothing
        // happens.
        switch (id.hashCode()) {
            case 1570:
                if (id.equals("13")) {
                    i = 0;
                }
                break;
        }
        switch (i) {
            case 0:
                //头像
                start_Activity(HideImageActivity.class, false);
                break;
        }
    }

    @Override
    public void onListItemClick(View v, int position) {
        // The adapter's item id serves as the task type code: 2 and 5 open MainActivity and close
        // this screen, 7 and 8 share one destination, and 9 only scrolls this screen back to the
        // top.
        int i = (int) jifenSingAdapter.getItemId(position);
        Log.e("TAG", "onListItemClick: " + i);
        switch (i) {
            case 1:
                //做课程
                start_Activity(MeCourseActivity.class, false);
                break;
            case 2:
                start_Activity(MainActivity.class, true);
                break;
            case 3:
                //加入班级
                start_Activity(MeClassActivity.class, false);
                break;
            case 4:
                start_Activity(ExchangeRecordActivity.class, false);
                break;
            case 5:
                start_Activity(MainActivity.class, true);
                break;
            case 6:
                //在线考试
                start_Activity(MeTestActivity.class, false);
                break;
            case 7:
            case 8:
                start_Activity(DistributionActivity.class, false);

                break;
            case 9:
                signSv.smoothScrollTo(0, 0);
                break;
        }
    }

    /**
     * Adds extras that depend on the target class. With isFinsh true it starts the screen and
     * finishes this one; otherwise it starts for result with request code 1001, so
     * onActivityResult reloads the data when the user returns.
     */
    public void start_Activity(Class clas, boolean isFinsh) {
        Intent intent = new Intent();
        intent.setClass(this, clas);
        Log.e("TAG", "start_Activity: ");
        if (clas == MeCourseActivity.class) {
            // MeCourseActivity receives the extra "mecourse" = 1.
            intent.putExtra("mecourse", 1);
        } else if (clas == HideImageActivity.class) {
            Bundle bundle = new Bundle();
            // Builds the user from cached preferences, with isNull turning blank or "null" entries
            // into null, and passes it serialized under "hideImage".
            UserAcountEntity.EntityBean.UserBean user = new UserAcountEntity.EntityBean.UserBean();
            user.setUserId(Constants.ID);
            user.setPicImg(isNull(SPCacheUtils.getString(this, "user_icon")));
            user.setUserName(isNull(SPCacheUtils.getString(this, "user_Name")));
            user.setMobile(isNull(SPCacheUtils.getString(this, "user_mobile")));
            user.setEmail(isNull(SPCacheUtils.getString(this, "user_emil")));
            bundle.putSerializable("hideImage", user);
            intent.putExtras(bundle);
        }
        if (isFinsh) {
            startActivity(intent);
            finish();
        } else {
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, including a cancelled result.
        onNewSignData();
    }


    private String isNull(String ss) {
        // Empty text, the literal text "null" and null all become null; any other value is
        // returned unchanged.
        if ("".equals(ss) || "null".equals(ss) || ss == null) {
            return null;
        } else
            return ss;
    }

}
