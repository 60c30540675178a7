/*
 * Hosts the app's main screen: a bottom RadioGroup switches among tab fragments that are created
 * on first use, added once to one container and afterwards only hidden or shown, while other
 * screens call the public jump methods to open a tab or to swap in a fragment on the back stack.
 * On creation it asks the server for the current app version through a Retrofit and RxJava call.
 * If that version differs from the installed one, a full-screen popup offers to download the APK
 * on a worker thread and hand it to the system installer. It also subscribes to EventBus for
 * forced logout, which clears the stored user and restarts at the login screen, registers a
 * connectivity receiver and needs two back presses within two seconds to exit.
 */
package dfcx.elearning.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.utils.Log;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.mepage.metest.MeTestActivity;
import dfcx.elearning.activity.mepage.questionnaire.QuestionnaireActivity;
import dfcx.elearning.clazz.activity.classlist.NeedDealtActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.CheckVersionBean;
import dfcx.elearning.entity.LoginOutEvent;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.SwitchEntity;
import dfcx.elearning.fragment.main.classlist.ClassFragment;
import dfcx.elearning.fragment.main.community.CommunityFragment;
import dfcx.elearning.fragment.main.elearn.ELearningFragment;
import dfcx.elearning.fragment.main.home.HomeNewFragment;
import dfcx.elearning.fragment.main.infomation.InfomationFragment;
import dfcx.elearning.fragment.main.me.MeFragment;
import dfcx.elearning.fragment.main.test.TestFragment;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.receiver.SystemReceiver;
import dfcx.elearning.test.fragment.testlist.TestListFragment;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.PopupWindowUtils;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.StatusBarUtils;
import dfcx.elearning.utils.StorageUtils;
import dfcx.elearning.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Version name and download URL from the last successful checkVersion response; the confirm
     * button of the update popup passes them to downloadAPK, so they are null until a check has
     * succeeded.
     */
    String android_version;
    String android_downUrl;
    private int position;
    private RadioGroup rg_bottom_tag;
    private PopupWindow mPopupWindow;
    private View view;
    private Intent intent;
    private PopupWindow popupWindow;
    Button btLoginCancel, btLoginDetermine;
    LinearLayout ll_login_cancel;

    /**
     * 再点一次退出程序时候的标志
     */
    private boolean isExit = false;
    /**
     * radiogroup当前选中的ID
     */
    private int mCheckedId = 0;
    /**
     * Bottom button id that was checked when selectTab last ran; the listener restores it when a
     * user who is not logged in taps the me tab, falling back to rb_home while it is still 0.
     */
    private int preCheckedId = 0;

    /**
     * manager and ft are reassigned by every selectTab and jump call; the jump methods use manager
     * without setting it, which works because onCreate always calls selectTab first.
     */
    private FragmentManager manager;
    private FragmentTransaction ft;
    /**
     * Each tab fragment stays null until its tab is first selected, then it is kept and only
     * hidden or shown, so its state survives tab switches.
     */
    private HomeNewFragment homeFragment;//首页
    private MeFragment meFragment;//我的fragment
    private ELearningFragment eLearningFragment;//上课
    private TestFragment examinationFragment;//考试
    private InfomationFragment infomationFragment;//资讯
    private CommunityFragment communityFragment;//云社区
    private ClassFragment classFragment;//直播课

    /**
     * courseType and subjectId go into the arguments of the course fragment (tab 1) and the live
     * fragment (tab 5) only when that fragment is first created; later changes never reach a
     * fragment that already exists.
     */
    private String courseType = "";//选择买的标题课程
    private int subjectId = 0;
    private boolean useRecord = false;
    private MainInterface mMainInterface;
    @BindView(R.id.space_bar)
    Space spaceBar;
    private File apkFile;//文件

    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Copied from the last version check; when it is 1 the popup hides its cancel row, and
     * onResume repeats the check so the popup comes back whenever the user returns to the app.
     */
    int updataFlag = 0;//1为强制更新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment fields are null after the activity is recreated, so letting
        // FragmentActivity restore its saved fragments would leave old copies in the container
        // under the new ones that selectTab adds.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);

        rg_bottom_tag = this.findViewById(R.id.rg_bottom_tag);
        //设置占位栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spaceBar.getLayoutParams();
        // The spacer takes the status bar height because the status bar is made translucent below;
        // tabs that show the spacer start their content under the bar, while the home tab hides
        // it.
        layoutParams.height = StatusBarUtils.getStatusBarHeight();
        spaceBar.setLayoutParams(layoutParams);

        mMainInterface = RetrofitManager.getInstance().create(MainInterface.class);
        // useRecord opens the course tab instead of home; in both cases the first tab is selected
        // before the listener is attached, so the check() call does not run selectTab a second
        // time.
        useRecord = getIntent().getBooleanExtra("useRecord", false);
        if (useRecord) {
            //跳转到上课
            selectTab(1);
            rg_bottom_tag.check(R.id.rb_course);
        } else {
            //切换fragment
            selectTab(0);
            rg_bottom_tag.check(R.id.rb_home);
        }
        rg_bottom_tag.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

        // isSidBack shows the dialog telling the user that the account was logged in on another
        // device.
        if (getIntent().getBooleanExtra("isSidBack", false)) {
            showLimitDialog();
        }
        //透明状态栏
        StatusBarUtils.setTranslucent(this);

        registerDateTransReceiver();
        EventBus.getDefault().register(this);
        // The version check runs on every creation; its result can open the update popup once the
        // response arrives on the main thread.
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //强制更新。返回程序时候刷新
        if (updataFlag == 1) {
            checkVersion();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscription made in onCreate and cancels any download missions
        // started through AllenVersionChecker for this activity.
        EventBus.getDefault().unregister(this);

        AllenVersionChecker
                .getInstance()
                .cancelAllMission(this);
    }

    /**
     * 更新apk按钮弹出PopupWindow
     */
    private void popupWindow() {
        // Builds a new full-screen, non-focusable popup from updata_papawin each time a check
        // finds a new version; the root view inflated below is used only as the anchor argument
        // for showAtLocation.
        view = LayoutInflater.from(this).inflate(R.layout.updata_papawin, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setContentView(view);
        new PopupWindowUtils().popupWindow(this, popupWindow, false);
        popupInItView();
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main_new, null);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 更新apk弹出的pop按钮初始化
     */
    private void popupInItView() {
        TextView tvTitle = view.findViewById(R.id.tv_tilte_papa);
        TextView tvPrompt = view.findViewById(R.id.tv_prompt);
        tvTitle.setText("检查更新");
        tvPrompt.setText("检测到新版本，是否更新？");
        tvTitle.setVisibility(View.GONE);
        btLoginCancel = view.findViewById(R.id.bt_login_cancel);
        btLoginDetermine = view.findViewById(R.id.bt_login_determine);
        ll_login_cancel = view.findViewById(R.id.ll_login_cancel);
        // For a forced update only the confirm button stays visible, so the popup can be left only
        // by starting the download.
        if (updataFlag == 1) {
            //强制更新
            ll_login_cancel.setVisibility(View.GONE);
        } else {
            ll_login_cancel.setVisibility(View.VISIBLE);
        }

        //取消按钮的点击事件
        btLoginCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //确定按钮的点击事件
        btLoginDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                //调用下载方法
                downloadAPK(android_downUrl, android_version);
            }
        });

    }

    //网络请求获取版本
    private void checkVersion() {
        // Sends type=Android as a query parameter to student/version/getVersion; the request runs
        // on the IO scheduler and the result is delivered on the main thread, so the callbacks may
        // touch views.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "Android");
        mMainInterface.checkVersion(hashMap).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBaseBean<CheckVersionBean>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: 检查版本更新" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(NetBaseBean<CheckVersionBean> bean) {
                // A result code of 0 means success; the content is then read without a null check,
                // and its version, URL and update flag overwrite the fields used by the popup and
                // onResume.
                int code = bean.getResultCode();
                if (code == 0) {
                    //成功返回
                    android_version = bean.getContent().getVersion();
                    android_downUrl = bean.getContent().getUrl();
                    updataFlag = bean.getContent().getUpdateFlag();

                    //判断更新的版本和当前版本不一致//弹出升级
                    if (!android_version.equals(Utils.getVersionName(MainActivity.this))) {
                        popupWindow();
                    }
                } else {
                    // Any nonzero code only shows the server's message; the popup is not opened
                    // and the stored version fields keep their earlier values.
                    ToastUtils.show(bean.getResultMsg());
                }
            }
        });

    }

    /**
     * Shows a modal progress dialog, downloads the file at path into the elearning folder of
     * external storage as "<version>.apk" on a new thread, and on success dismisses the dialog and
     * calls installAPK on the UI thread; every failure path only dismisses the dialog.
     */
    public void downloadAPK(final String path, final String version) {
        //进行apk下载
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(MainActivity.this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.setMessage("下载中，请稍等......");
        pd.show();
        // The file name comes from the version string supplied by the server, so it is checked
        // with isInsideDir before anything is created or written.
        String apkDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/elearning/";
        apkFile = new File(apkDir, version + ".apk");
        // For example, version "../x" resolves to the parent of the elearning folder, the prefix
        // test fails, and the method returns before starting the thread.
        if (!isInsideDir(apkFile, apkDir)) {
            pd.dismiss();
            return;
        }
        // The folder is created only after the path check has passed; mkdirs does nothing when the
        // folder already exists.
        new File(apkDir).mkdirs();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //从网络上获取到apk并且进行保存
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // The connection must open within 5 seconds and each read must return within
                    // 10 seconds; a timeout throws and ends in the catch block, which dismisses
                    // the dialog.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    if (conn.getResponseCode() == 200) {
                        //进度条的最大值
                        pd.setMax(conn.getContentLength() / 1024);
                        InputStream is = conn.getInputStream();
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        int len = -1;
                        byte[] buffer = new byte[1024];
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            //进度条每次增加的值
                            pd.incrementProgressBy(len / 1024);
                        }
                        fos.close();
                        is.close();
                    } else {
                        // Any status other than 200 is turned into an IOException so that it takes
                        // the same catch path as network errors and never reaches installAPK.
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    conn.disconnect();
                    //进行apk的安装，系统级别的activity
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pd.dismiss();
                            installAPK();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pd.dismiss();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator added to the
     * base keeps a sibling folder such as "elearning2" from passing the prefix test for
     * "elearning". If canonicalisation fails, the method returns false and the download is
     * refused.
     */
    private static boolean isInsideDir(File file, String dir) {
        try {
            String base = new File(dir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 进行apk的安装
     */
    private void installAPK() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 如果不加，针对没有任务栈的activity会报错
        // 判读版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), "com.dfcx.elearning.fileProvider", apkFile); // 在AndroidManifest中的android:authorities值
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // 默认方式
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    //下载apk
    private void updateApk(String android_downUrl) {
        //调用框架更新
        android.util.Log.e("TAG", "updateApk: " + android_downUrl);
        String updataPath = StorageUtils.getUpdataPath();
        AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl(android_downUrl))
                .setShowDownloadingDialog(true)
                .setShowNotification(true)
                .setDownloadAPKPath(updataPath)
                .setForceRedownload(true)
                .setNotificationBuilder(NotificationBuilder.create().setRingtone(true).setIcon(R.mipmap.logo))
                .setCustomVersionDialogListener(new CustomVersionDialogListener() {
                    @Override
                    public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                        return DialogUtil.showDoubleButtonDialog(context, "检测到新版本是否更新？", false);
                    }
                })
                .setCustomDownloadFailedListener(new CustomDownloadFailedListener() {
                    @Override
                    public Dialog getCustomDownloadFailed(Context context, UIData uiData) {
                        return DialogUtil.showDoubleButtonDialog(context, "下载失败是否重试？", true);
                    }
                })
                .executeMission(this);
    }


    /**
     * Non-cancelable dialog built from login_socket that tells the user the account was logged in
     * on another device; cancel dismisses it and exits the app through MyAppliction.exit, confirm
     * dismisses it and opens the login screen.
     */
    private void showLimitDialog() {
        //dialog设置
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setCancelable(false);
        final AlertDialog alterDialog = builder.create();
        alterDialog.show();
        Window window = alterDialog.getWindow();
        // The content view is set after show(), when the dialog's window has been created, so the
        // buttons are looked up in that window.
        window.setContentView(R.layout.login_socket);
        final Button btSocketCancel = window.findViewById(R.id.bt_socket_cancel);
        Button btSocketDetermine = window.findViewById(R.id.bt_socket_determine);

        TextView tvPrompt;
        tvPrompt = (TextView) window.findViewById(R.id.tv_prompt);
        tvPrompt.setText("您的账号在另一台移动设备上登录，密码可能泄露建议修改!");

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.select_anim); //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 9f; //透明度
        window.setAttributes(lp);

        btSocketCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterDialog.dismiss();
                MyAppliction.exit();
            }
        });
        btSocketDetermine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                alterDialog.dismiss();
                intent.setClass(MainActivity.this, SSOLoginPageActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 按科目切换进入上课界面
     */
    public void menuEight(int subjectId) {
        courseType = "";
        this.subjectId = subjectId;
        // check(0) matches no case in the tab listener's switch, so the listener does not switch
        // tabs itself; selectTab(1) is then called directly.
        rg_bottom_tag.check(0);
        position = 1;
        selectTab(1);
    }

    /**
     * 弹出pop的属性动画
     */
    private void animaorPopu(GridLayout glPopup) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(glPopup, "translationY", 500, 0);
        anim.setDuration(800);
        anim.setInterpolator(new BounceInterpolator());
        anim.start();
    }

    private void initPopuView(View v) {
        ImageView ivClose = v.findViewById(R.id.iv_colse);
        //课程
        LinearLayout llPopupCourse = v.findViewById(R.id.ll_popup_course);
        //直播课
        LinearLayout llPopupLive = v.findViewById(R.id.ll_popup_live);
        //套餐
        LinearLayout llPopupPackage = v.findViewById(R.id.ll_popup_package);
        //考试
        LinearLayout llPopupTest = v.findViewById(R.id.ll_popup_test);
        //资讯
        LinearLayout llPopupInfo = v.findViewById(R.id.ll_popup_info);
        //班级
        LinearLayout llPopupClass = v.findViewById(R.id.ll_popup_class);
        GridLayout glPopup = v.findViewById(R.id.gl_popup);
        String swich_bean = SPCacheUtils.getString(MainActivity.this, "swich_bean");
        SwitchEntity.EntityBean entityBeanResult = new Gson().fromJson(swich_bean, SwitchEntity.EntityBean.class);

        boolean infoSwitch = TextUtils.equals("YES", "NO");
        llPopupInfo.setVisibility(infoSwitch ? View.GONE : View.VISIBLE);//资讯
        llPopupPackage.setVisibility(TextUtils.equals(entityBeanResult.getPackageSwitch(), "ON") ? View.VISIBLE : View.GONE);//套餐
        llPopupTest.setVisibility(TextUtils.equals(Constants.EXAM, "ON") ? View.VISIBLE : View.GONE);//考试
        llPopupClass.setVisibility(TextUtils.equals(entityBeanResult.getClassGrade(), "ON") ? View.VISIBLE : View.GONE);//班级

        ivClose.setOnClickListener(this);
        llPopupCourse.setOnClickListener(this);
        llPopupLive.setOnClickListener(this);
        llPopupPackage.setOnClickListener(this);
        llPopupTest.setOnClickListener(this);
        llPopupInfo.setOnClickListener(this);
        llPopupClass.setOnClickListener(this);
        animaorPopu(glPopup);
    }


    @Override
    public void onClick(View v) {
        // Routes taps from the popup menu items: info opens tab 4, package and test open tabs 1
        // and 3 after clearing the bottom selection with check(0), and class starts
        // NeedDealtActivity.
        switch (v.getId()) {
            case R.id.iv_colse://点击取消
                mPopupWindow.dismiss();
                break;
            case R.id.ll_popup_info://点击资讯
                rg_bottom_tag.check(0);
                selectTab(4);
                position = 4;
                mPopupWindow.dismiss();
                break;
            case R.id.ll_popup_package://套餐列表
                rg_bottom_tag.check(0);
                // PACKAGE with subject 0 is passed to the course fragment only when selectTab(1)
                // creates it for the first time.
                courseType = "PACKAGE";
                subjectId = 0;
                position = 1;
                selectTab(1);
                mPopupWindow.dismiss();
                break;
            case R.id.ll_popup_test://点击考试
                rg_bottom_tag.check(0);
                selectTab(3);
                position = 3;
                mPopupWindow.dismiss();
                break;
            case R.id.ll_popup_class://跳转班级
                Intent intent = new Intent(MainActivity.this, NeedDealtActivity.class);
                startActivity(intent);
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * 底部切换tab
     */
    public void selectTab(int position) {
        manager = getSupportFragmentManager();
        ft = manager.beginTransaction();
        hideFragment();
        if (intent == null) {
            intent = new Intent();
        }
        switch (position) {
            case 0://首页
                if (homeFragment == null) {
                    homeFragment = new HomeNewFragment();
                    ft.add(R.id.fl_main_content, homeFragment);
                } else {
                    ft.show(homeFragment);
                }
                // Home is the only tab that hides the spacer, so its content extends under the
                // translucent status bar.
                spaceBar.setVisibility(View.GONE);
                StatusBarUtils.setLightStatusBar(this, false);
                break;
            case 1:
                if (eLearningFragment == null) {
                    eLearningFragment = new ELearningFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", subjectId);
                    bundle.putString("sellType", courseType);
                    eLearningFragment.setArguments(bundle);
                    ft.add(R.id.fl_main_content, eLearningFragment);
                } else {
                    ft.show(eLearningFragment);
                }
                spaceBar.setVisibility(View.VISIBLE);
                StatusBarUtils.setLightStatusBar(this, true);
                break;
            case 2:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    ft.add(R.id.fl_main_content, meFragment);
                } else {
                    ft.show(meFragment);
                }
                spaceBar.setVisibility(View.VISIBLE);
                StatusBarUtils.setLightStatusBar(this, true);
                break;
            case 3:
                if (examinationFragment == null) {
                    examinationFragment = new TestFragment();
                    ft.add(R.id.fl_main_content, examinationFragment);
                } else {
                    ft.show(examinationFragment);
                }
                spaceBar.setVisibility(View.VISIBLE);
                // The test tab does not call setLightStatusBar, so the status bar keeps whatever
                // setting the previous tab left.
                break;
            case 4:
                if (infomationFragment == null) {
                    infomationFragment = new InfomationFragment();
                    ft.add(R.id.fl_main_content, infomationFragment);
                } else {
                    ft.show(infomationFragment);
                }
                spaceBar.setVisibility(View.VISIBLE);
                StatusBarUtils.setLightStatusBar(this, true);
                break;
            case 5:
                if (classFragment == null) {
                    classFragment = new ClassFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", subjectId);
                    bundle.putString("sellType", courseType);
                    classFragment.setArguments(bundle);
                    ft.add(R.id.fl_main_content, classFragment);
                } else {
                    ft.show(classFragment);
                }
                spaceBar.setVisibility(View.VISIBLE);
                StatusBarUtils.setLightStatusBar(this, true);
                break;
            case 6://云社区
                if (communityFragment == null) {
                    communityFragment = new CommunityFragment();
                    ft.add(R.id.fl_main_content, communityFragment);
                } else {
                    ft.show(communityFragment);
                }
                spaceBar.setVisibility(View.VISIBLE);
                StatusBarUtils.setLightStatusBar(this, true);
                break;
        }
        // commit() is applied asynchronously, after the current main-thread task ends, not inside
        // this call.
        ft.commit();
        // Records the bottom button checked at this moment; when selectTab runs from the listener,
        // the new button is already checked.
        preCheckedId = rg_bottom_tag.getCheckedRadioButtonId();
    }

    /**
     * Replaces the whole container with the given fragment and adds the change to the back stack,
     * so the back key or the next selectTab pops it and brings the hidden tab fragments back.
     */
    public void jumpToFragment(Fragment fragment) {
        ft = manager.beginTransaction();
        ft.replace(R.id.fl_main_content, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * 跳转fragment 把fragment标示为“one”。来达到刷新fragment的目的
     */
    public void jumpToFragmentWithId(Fragment fragment) {
        ft = manager.beginTransaction();
        // The tag "one" lets other code find the fragment through findFragmentByTag; the back
        // stack entry is named after fragment.getTag().
        ft.replace(R.id.fl_main_content, fragment, "one");
        ft.addToBackStack(fragment.getTag());
        ft.commit();
    }

    //跳转其它fragment不需要返回的
    public void jumpToFragment1(Fragment fragment) {
        // Replaces the container without adding a back stack entry, so the back key cannot undo
        // this change.
        ft = manager.beginTransaction();
        ft.replace(R.id.fl_main_content, fragment);
        ft.commit();
    }

    //按传入的标示跳转："COURSE：上课 .LIVE、CLASS：直播课。TEST：考试。QUESTIONNAIRE：问卷调查"
    public void jumpToFragment(String courseType) {
        // COURSE and LIVE set courseType, check the matching bottom button and select tab 1 or 5;
        // TEST and QUESTIONNAIRE start their own activities; any other value, including null, only
        // shows a toast.
        if (TextUtils.equals(courseType, "COURSE")) {
            //点击上课
            this.courseType = courseType;
            // check() fires the tab listener, which may already have run selectTab for this
            // button; the direct selectTab call after it shows the same tab again.
            rg_bottom_tag.check(R.id.rb_course);
            selectTab(1);
            position = 1;
        } else if (TextUtils.equals(courseType, "LIVE")) {
            //点击直播课
            this.courseType = courseType;
            rg_bottom_tag.check(R.id.rb_live);
            selectTab(5);
            position = 5;
        } else if (TextUtils.equals(courseType, "TEST")) {
            //点击考试
            Intent intent = new Intent(MainActivity.this, MeTestActivity.class);
            startActivity(intent);
        } else if (TextUtils.equals(courseType, "QUESTIONNAIRE")) {
            //点击问卷调查
            Intent intent = new Intent(MainActivity.this, QuestionnaireActivity.class);
            startActivity(intent);
        } else if (TextUtils.equals(courseType, "CLASS")) {
            //点击班级,跳转直播课
            this.courseType = courseType;
            rg_bottom_tag.check(R.id.rb_live);
            selectTab(5);
            position = 5;
        } else {
            ToastUtil.showShort("暂未开放此功能");
        }

    }

    /**
     * 隐藏所有fragment
     */
    private void hideFragment() {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (meFragment != null) {
            ft.hide(meFragment);
        }
        if (eLearningFragment != null) {
            ft.hide(eLearningFragment);
        }
        if (classFragment != null) {
            ft.hide(classFragment);
        }
        if (examinationFragment != null) {
            ft.hide(examinationFragment);
        }
        if (infomationFragment != null) {
            ft.hide(infomationFragment);//资讯
        }
        if (communityFragment != null) {
            ft.hide(communityFragment);//云社区
        }
        TestListFragment testListFragment = new TestListFragment();
        ft.hide(testListFragment);//我的考试列表
        // popBackStack is asynchronous, so the count read in the loop condition does not change
        // while the loop runs and one pop is queued for each entry; this removes fragments pushed
        // by the jump methods before a tab is shown.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    //捕捉返回事件按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press first undoes one jumpToFragment change; only when the back stack is
            // empty does the exit logic apply.
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                getSupportFragmentManager().popBackStack();
                return true;
            } else {
                // The first press sets isExit and shows a hint, and a handler clears it after 2000
                // ms; a second press inside that window falls through to super.onKeyDown, which
                // finishes the activity.
                if (!isExit) {
                    isExit = true;
                    ToastUtil.showShort("再次点击退出程序");
                    //利用handler延迟发送更改状态信息
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            isExit = false;
                        }
                    }, 2000);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    //断网的广播
    private void registerDateTransReceiver() {
        // Registers a SystemReceiver for the connectivity change action with priority 1000; it is
        // registered with the activity context on every creation.
        IntentFilter filter = new IntentFilter();
        filter.addAction(CONNECTIVITY_CHANGE_ACTION);
        filter.setPriority(1000);
        SystemReceiver netReceiver = new SystemReceiver();
        MainActivity.this.registerReceiver(netReceiver, filter);
    }


    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Constants.ID of 0 means no logged-in user: the me tab then opens the login screen
            // and the previous bottom button is checked again, which fires this listener once more
            // for that button.
            if (checkedId == R.id.rb_me && Constants.ID == 0) {
                Intent intent = new Intent(MainActivity.this, SSOLoginPageActivity.class);
                startActivity(intent);
                rg_bottom_tag.check(preCheckedId > 0 ? preCheckedId : R.id.rb_home);
                return;
            }
            // mCheckedId ignores a repeated callback for the button that is already current; it
            // starts at 0, so the first real tab change is always handled.
            if (mCheckedId != checkedId) {
                mCheckedId = checkedId;
                switch (checkedId) {
                    case R.id.rb_home://点击首页
                        selectTab(0);
                        position = 0;
                        break;
                    case R.id.rb_course://点击上课
                        // Choosing course or live from the bottom bar sets courseType and resets
                        // subjectId to 0, but only a fragment created by this selectTab call
                        // receives them.
                        courseType = "COURSE";
                        subjectId = 0;
                        selectTab(1);
                        position = 1;
                        break;
                    case R.id.rb_live://点击直播课
                        courseType = "LIVE";
                        subjectId = 0;
                        selectTab(5);
                        position = 5;
                        break;
                    case R.id.rb_me://点击我的
                        selectTab(2);
                        position = 2;
                        break;
                    case R.id.rb_community://点击云社区
                        selectTab(6);
                        position = 6;
                        break;
                }
            }
        }
    }

    //账号在另一台设备上登录时退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginOutEvent event) {
        // The guard on Constants.ID makes repeated logout events act only once: the first one sets
        // the ID to 0 and later ones return at once.
        synchronized (this) {
            //判断是否登录
            if (Constants.ID == 0) {
                return;
            }
            //清除登录用户
            Constants.ID = 0;
            // Clears both the in-memory user ID and the stored user_id, then closes the socket
            // connection held by the application.
            SPCacheUtils.putInt(this, "user_id", 0);
            MyAppliction.disconnectSocket();
            // Sent as a sticky event so that subscribers registering later still receive the Hide
            // message.
            EventBus.getDefault().postSticky(new MessageEvent("", "Hide"));
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, SSOLoginPageActivity.class);
            // NEW_TASK with CLEAR_TASK finishes every activity in the task, this one included, and
            // leaves the login screen as the only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ToastUtil.showShort(event.getShowMessage());
        }
    }

    /**
     * 首页接口
     */
    private interface MainInterface {
        /**
         * 检查版本更新
         */
        @POST("student/version/getVersion")
        Observable<NetBaseBean<CheckVersionBean>> checkVersion(@QueryMap HashMap<String, String> params);
    }
}
