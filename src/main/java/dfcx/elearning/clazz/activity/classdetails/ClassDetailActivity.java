/*
 * Shows one class's details and lets the user enrol in it or cancel the enrolment. initData reads
 * the class id from the intent, prepares the presenter and asks it for the details. The presenter
 * reports back through showData, signUp, cancelSign and the two progress-dialog methods. A
 * successful enrol or cancel starts a fresh details request, so the screen is redrawn from the
 * server's answer. A single ClassContainerFragment is built on the first successful load and
 * updated in place on later ones, while EventBus payment messages and video-player handling run
 * alongside.
 */
package dfcx.elearning.clazz.activity.classdetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bokecc.livemodule.utils.TimeUtil;
import com.hjq.toast.ToastUtils;

import dfcx.elearning.R;
import dfcx.elearning.activity.extract.BargainInterface;
import dfcx.elearning.activity.extract.ExtractCourseDetails;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.adapter.FragmentViewPageAdapder;
import dfcx.elearning.clazz.activity.classsign.ClassSignActivity;
import dfcx.elearning.clazz.fragment.class_container.ClassContainerFragment;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.BargainingEntity;
import dfcx.elearning.entity.ClassDetailBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.view.SoftKeyBoardListener;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 班级详情
 */
public class ClassDetailActivity extends MVPBaseActivity<ClassDetailContract.View, ClassDetailPresenter>
        implements ClassDetailContract.View,
        ViewPager.OnPageChangeListener, BargainInterface, ClassContainerFragment.ShowOrHide,
        MyDialog.OnDialogEnterListener, MyDialog.OnDialogCancelListener {

    private static final int STATE_BUY = 1;
    private static final int STATE_BARGAIN = 2;
    private static final int STATE_CHECK_BARGAIN = 3;

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_sign_num)
    TextView tvSignNum;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.tv_student_num)
    TextView tvStudentNum;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.ll_bottom_in)
    LinearLayout llBottomIn;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.iv_class_sign)
    ImageView ivClassSign;
    @BindView(R.id.tv_study)
    TextView tvStudy;
    @BindView(R.id.tv_class_break)
    TextView tvClassBreak;
    @BindView(R.id.cancel_sign)
    TextView cancelSign;


    //当前的购买状态（购买，议价，查看议价）
    private int state = STATE_BUY;

    //简介
    private ClassDetailBean classDetailBean;
    //班级列表
    private ClassContainerFragment containerFragment;

    /**
     * Pages for vpContainer; showData adds the container fragment only while it is null, so this
     * class puts at most one entry here.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private String courseName;
    /**
     * Read from the intent's "classId" extra, 0 when absent, and sent as courseId on every
     * presenter request.
     */
    private int classId;
    /**
     * Shown and hidden by the presenter through showProgressDialog and exitProgressDialog.
     */
    private ProgressDialog progressDialog;
    private ExtractCourseDetails extractCourseDetails;
    private int i;
    /**
     * Confirmation dialog for cancelling enrolment; this activity receives both its confirm and
     * its cancel callbacks.
     */
    private MyDialog myDialog;

    @Override
    protected void initData() {
        // Paired with unregister in onDestroy; onEventBuyFinish receives events only while
        // registered.
        EventBus.getDefault().register(this);//EventBus绑定
        // first() creates the presenter's network service, so it has to run before getNetData
        // below.
        mPresenter.first();
        classId = getIntent().getIntExtra("classId", 0);
        progressDialog = new ProgressDialog(this);
        extractCourseDetails = new ExtractCourseDetails();
        mPresenter.getNetData(classId);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
        // Built once here and reused on every tap of the cancel button; it asks the user to
        // confirm cancelling the enrolment, with confirm and cancel buttons.
        myDialog = new MyDialog(this);
        myDialog.setTitleVisisble(false);
        myDialog.setContend("确定要取消报名吗？");
        myDialog.setEnterListener("确定", this);
        myDialog.setCancelListener("取消", this);
    }


    /**
     * 展示网络数据
     */
    @Override
    public void showData(NetBaseBean<ClassDetailBean> netBaseBean) {
        Log.e("TAG", "showData: " + netBaseBean.getResultCode());
        // Any non-zero result code shows the server message and returns, leaving the previous data
        // and views as they were.
        if (netBaseBean.getResultCode() != 0) {
            ToastUtil.showShort(netBaseBean.getResultMsg());
            return;
        }
        classDetailBean = netBaseBean.getContent();
        ClassDetailBean.CourseBean courseBean = netBaseBean.getContent().getCourse();
        courseName = courseBean.getCourseName();
        tvTitle.setText(courseName);
        //课程学习时间为 开始报名时间~报名截至时间
        tvTime.setText(Utils.timeToShort(courseBean.getStartJoinTime()) + "~"
                + Utils.timeToShort(courseBean.getEndJoinTime()));
        // Appending an empty string turns the numeric counts into text.
        tvSignNum.setText(courseBean.getPageViewcount() + "");
        tvEvaluateNum.setText(courseBean.getCommentNum() + "");
        tvStudentNum.setText(courseBean.getJoinNum() + "");
        // An isClass value of 1 shows the cancel button instead of the enrol button; any other
        // value shows enrol.
        if (classDetailBean.getCourse().getIsClass() == 1) {
            btnBuy.setVisibility(View.GONE);
            cancelSign.setVisibility(View.VISIBLE);
        } else {
            btnBuy.setVisibility(View.VISIBLE);
            cancelSign.setVisibility(View.GONE);
        }
        // This check runs after the isClass branch and overrides it: when the start time's "total"
        // difference is positive or the end time's is negative, neither button is shown. The map
        // value must be a Long for the cast to succeed.
        long startMill = (long) TimeUtil.dateDiffer(courseBean.getStartJoinTime()).get("total");
        long endMill = (long) TimeUtil.dateDiffer(courseBean.getEndJoinTime()).get("total");
        if (startMill > 0 || endMill < 0) {
            btnBuy.setVisibility(View.GONE);
            cancelSign.setVisibility(View.GONE);
        }
        // The bottom bar and the sign-in icon are hidden on every successful load, whatever the
        // enrolment state.
        llBottomIn.setVisibility(View.GONE);
        ivClassSign.setVisibility(View.GONE);

        // The first successful load builds the fragment with type "out" and the bean as arguments.
        // Later loads, after an enrol or cancel, hand the new bean to the existing fragment
        // instead of rebuilding the adapter.
        if(containerFragment==null){
            containerFragment = new ClassContainerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "out");
            bundle.putSerializable("classDetailEntity", classDetailBean);
            containerFragment.setArguments(bundle);
            fragmentList.add(containerFragment);
            vpContainer.setOffscreenPageLimit(1);
            vpContainer.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), fragmentList, null));
        }else{
            containerFragment.setClassDetailEntity(classDetailBean);
        }

        // Removing the listener before adding it keeps one registration, however many times the
        // details are reloaded.
        vpContainer.removeOnPageChangeListener(this);
        vpContainer.addOnPageChangeListener(this);
    }

    /**
     * 报名
     *
     * @param netBaseBean
     */
    @Override
    public void signUp(NetBaseBean netBaseBean) {
        // Only a zero result code reloads the details to show the new enrolment; the server
        // message is toasted in both cases.
        if (netBaseBean.getResultCode() == 0) {
            mPresenter.getNetData(classId);
        }
        ToastUtils.show(netBaseBean.getResultMsg());
    }

    /**
     * 取消报名
     *
     * @param netBaseBean
     */
    @Override
    public void cancelSign(NetBaseBean netBaseBean) {
        // Same flow as signUp: reload on success and toast the message either way.
        if (netBaseBean.getResultCode() == 0) {
            mPresenter.getNetData(classId);
        }
        ToastUtils.show(netBaseBean.getResultMsg());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_detail;
    }


    @OnClick({R.id.tv_back, R.id.btn_buy, R.id.iv_class_sign, R.id.tv_study,
            R.id.tv_class_break, R.id.cancel_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_buy:
                // A Constants.ID of 0 opens the login page instead of sending the enrol request.
                if (Constants.ID == 0) {
                    startActivity(new Intent(ClassDetailActivity.this, SSOLoginPageActivity.class));
                } else {
                    mPresenter.signUp(classId);
                }
                break;
            case R.id.iv_class_sign:
                // Opens the sign-in screen for this class, passing on the same classId extra this
                // activity received.
                Intent intent = new Intent(ClassDetailActivity.this, ClassSignActivity.class);
                intent.putExtra("classId", classId);
                startActivity(intent);
                break;
            case R.id.cancel_sign:
                // Cancelling goes through the confirmation dialog; onEnterListener sends the
                // actual request.
                myDialog.show();
                break;
            case R.id.tv_study:
                // The two tab views switch pages, and onPageSelected then recolours them.
                vpContainer.setCurrentItem(0);
                break;
            case R.id.tv_class_break:
                vpContainer.setCurrentItem(1);
                break;
        }
    }


    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swaps text and background colours so the selected tab is white on color_53 and the other
        // one is the reverse.
        switch (position) {
            case 0:
                tvStudy.setTextColor(getResources().getColor(R.color.White));
                tvStudy.setBackgroundColor(getResources().getColor(R.color.color_53));
                tvClassBreak.setTextColor(getResources().getColor(R.color.color_53));
                tvClassBreak.setBackgroundColor(getResources().getColor(R.color.White));
                break;
            case 1:
                tvStudy.setTextColor(getResources().getColor(R.color.color_53));
                tvStudy.setBackgroundColor(getResources().getColor(R.color.White));
                tvClassBreak.setTextColor(getResources().getColor(R.color.White));
                tvClassBreak.setBackgroundColor(getResources().getColor(R.color.color_53));
                // The field i keeps its default 0 in this class, so selecting page 1 hides the
                // bottom bar.
                if (i == 0) {
                    llBottomIn.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    //议价成功
    @Override
    public void successBargaining(BargainingEntity.EntityBean bean) {
        // Closes the progress dialog and reloads, so the screen shows the result of the
        // bargaining.
        exitProgressDialog();
        mPresenter.getNetData(classId);
    }

    @Override
    public void cancelDialog() {
        exitProgressDialog();
    }

    @Override
    public void buyFunction(int coursId, double price) {

    }

    /**
     * 支付结束
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//添加订阅者
    public void onEventBuyFinish(MessageEvent messageEvent) {
        // Only "buyClass" messages matter here. The activity closes about one second later, and
        // the wait runs on a new thread rather than the main one.
        if (TextUtils.equals(messageEvent.type, "buyClass")) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this);
    }


    @Override
    public void isShow(int doWhat) {
    }


    @Override
    public void onEnterListener() {
        // Confirmed: the presenter cancels the enrolment for this class, and its answer arrives in
        // cancelSign.
        mPresenter.cancelSign(classId);
        myDialog.dismiss();
    }

    @Override
    public void onCancelListener() {
        myDialog.dismiss();
    }


    @Override
    public void onBackPressed() {
        // When the video player takes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
