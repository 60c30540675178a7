/*
 * Settings screen that shows the cache size, the size of a download folder, a stored Wi-Fi switch
 * state and the installed version, and handles clearing data, update checks, the about page, and
 * logging in or out. initData binds the views, registers with EventBus and calls the presenter's
 * First, so the network interface exists before any click reaches checkVersion or loginOut. Row
 * clicks go through onViewClicked into one confirmation popup whose action depends on a type code:
 * 0 logs out, 1 clears the cache and 2 clears the download folder. The presenter answers through
 * updataVersion, which starts an APK download when the server version is newer, and SSOLoginOut,
 * which resets the login state and returns to the login page.
 */
package dfcx.elearning.activity.mepage.systemset;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.about.AboutActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.PopupWindowUtils;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.SlideSwitchButton;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemSetActivity extends MVPBaseActivity<SystemSetContract.View, SystemSetPersenter> implements SystemSetContract.View, SlideSwitchButton.SlideListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_exit_app)
    TextView tvExitApp;
    @BindView(R.id.tv_center)
    TextView tvTitle;
    @BindView(R.id.tv_digital)
    TextView tvDigital;
    @BindView(R.id.rl_remove)
    RelativeLayout rlRemove;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.bt_wifi)
    SlideSwitchButton btWifi;
    @BindView(R.id.tv_many)
    TextView tvMany;
    private long cacheSize;
    /**
     * Cache directory recorded in initData; the type 1 confirmation deletes this same folder, so
     * the cleared folder is the one whose size was shown.
     */
    private File files;
    private String formetFileSize;
    private TextView tvTiltePapa;
    private TextView tvPrompt;
    private Button btLoginCancel;
    private Button btLoginDetermine;
    /**
     * Both are replaced on every popup call; popupInItView looks up its buttons in the view field,
     * so popupWindow must assign that field before calling it.
     */
    private PopupWindow popupWindow;
    private View view;
    @Override
    protected void initData() {
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("设置");
        EventBus.getDefault().register(this);
        // Must run before any presenter request, because First creates the interface that
        // checkVersion and loginOut call.
        mPresenter.First();
        // If measuring the cache fails, the error is only logged and tvDigital keeps its layout
        // text.
        try {
            files = getCacheDir();
            cacheSize = Utils.getFolderSize(files);
            formetFileSize = Utils.FormetFileSize(cacheSize);
            tvDigital.setText(formetFileSize);
        } catch (Exception e) {
            Log.e("TAG", "清楚缓存数据失败：" + e.getLocalizedMessage());
        }
        // Restores the switch from the stored "wifi" flag; the listener is attached only
        // afterwards, at the end of this block.
        boolean boo = SPCacheUtils.getBoolean(SystemSetActivity.this, "wifi");
        Log.e("TAG", "wwwwwwwwwifi===" + boo);
        if (boo) {
            btWifi.changeOpenState(true);
        } else {
            btWifi.changeOpenState(false);
        }
        btWifi.setSlideListener(this);
        tvUpdate.setText(Utils.getVersionName(this));
        // A positive Constants.ID is treated as logged in, so the row shows the exit label;
        // otherwise it keeps its layout text.
        if (Constants.ID > 0) {
            tvExitApp.setText(R.string.exit_app);
        }
        // The same path is built again for the type 2 confirmation, and the two must stay equal so
        // that the folder cleared is the one measured here.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "aindexudownloade" + "/";
        String autoFileOrFilesSize = Utils.getAutoFileOrFilesSize(filePath);
        Log.e("TAG", "onCreate:autoFileOrFilesSize:::::: " + autoFileOrFilesSize);
        // An empty size string is shown as "0.0M".
        if (!TextUtils.isEmpty(autoFileOrFilesSize)) {
            tvMany.setText("" + autoFileOrFilesSize);
        } else {
            tvMany.setText("0.0M");
        }
    }


    /**
     * Only events of type "Login" are handled; they switch the row to the exit label, and other
     * types are ignored. A null type would throw NullPointerException in the string switch.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void EventBusSys(MessageEvent event) {
        String type = event.type;
        switch (type) {
            case "Login":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvExitApp.setText(R.string.exit_app);
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    /**
     * bt_wifi is listed but has no case, so clicks on the switch do nothing here; its state is
     * saved through openState instead.
     */
    @OnClick({R.id.iv_back, R.id.rl_remove, R.id.rl_update, R.id.rl_about, R.id.bt_wifi, R.id.rl_clear_course
            , R.id.rl_app_exit})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_remove:
                popupWindow(1);
                break;
            case R.id.rl_update:
                // "appAboutUs" becomes the type query parameter of the version request.
                mPresenter.checkVersion(this, "appAboutUs");
                break;
            case R.id.rl_about:
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_clear_course:
                popupWindow(2);
                break;
            case R.id.rl_app_exit:
                // When logged in, this asks for logout confirmation (type 0). Otherwise it opens
                // the login page with the task cleared.
                if (Constants.ID != 0) {
                    popupWindow(0);
                } else {
                    intent.setClass(this, SSOLoginPageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Saves the new switch state under "wifi"; views other than bt_wifi are ignored.
     */
    @Override
    public void openState(boolean i, View view) {
        Log.e("TAG", "i====sOpen===" + i);
        switch (view.getId()) {
            case R.id.bt_wifi:
                if (i) {
                    SPCacheUtils.putBoolean(SystemSetActivity.this, "wifi", true);
                } else {
                    SPCacheUtils.putBoolean(SystemSetActivity.this, "wifi", false);
                }
                break;
        }
    }

    /**
     * Builds a new focusable popup each time, filled from exit_login_papawin, and fills it in for
     * the given type.
     */
    private void popupWindow(final int type) {
        view = LayoutInflater.from(this).inflate(R.layout.exit_login_papawin, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        popupWindowUtils.popupWindow(SystemSetActivity.this, popupWindow, true);
        popupInItView(type);
        // A fresh inflation of the activity layout is used only as the anchor for showing the
        // popup centred; this local shadows the view field.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_system_set, null);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Types 1 and 2 set their own prompt text, while type 0 keeps the layout's text. The title is
     * set, then hidden for every type.
     */
    private void popupInItView(final int type) {
        tvTiltePapa = view.findViewById(R.id.tv_tilte_papa);
        tvPrompt = view.findViewById(R.id.tv_prompt);
        if (type == 1) {
            tvTiltePapa.setText("清空缓存");
            tvPrompt.setText("确定清空？");
        } else if (type == 2) {
            tvTiltePapa.setText("清空文件夹数据");
            tvPrompt.setText("确定清空？");
        }
        tvTiltePapa.setVisibility(View.GONE);
        btLoginCancel = view.findViewById(R.id.bt_login_cancel);
        btLoginDetermine = view.findViewById(R.id.bt_login_determine);
        btLoginCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btLoginDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the cache resets the label to "0.0M" without measuring the folder
                // again.
                if (type == 1) {
                    Utils.deleteFolderFile(files.getAbsolutePath(), true);
                    tvDigital.setText("0.0M");
                    popupWindow.dismiss();
                    Utils.setToast(SystemSetActivity.this, "清除完成");
                } else if (type == 0) {
                    String userId = SPCacheUtils.getString(SystemSetActivity.this, "user_sso_tk");
                    mPresenter.loginOut(userId);
                } else if (type == 2) {
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "aindexudownloade" + "/";
                    Utils.deleteFolderFile(filePath, true);
                    tvMany.setText("0.0M");
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 更新app
     */
    @Override
    public void updataVersion(int code, String url) {
        // code is Utils.compareVersion(installed, server) from the presenter; only -1 starts a
        // download, and any other value shows the up-to-date toast.
        if (code == -1) {
            updateApk(url);
        } else {
            ToastUtil.showShort("您已经是最新版本了！");
        }
    }

    /**
     * 请求是否退出
     */
    @Override
    public void SSOLoginOut(NetBaseBean data) {
        // Runs for any response that reaches onNext, since data is not inspected. It sets
        // Constants.ID and the stored user_id to 0, shows the login label, disconnects the socket
        // and posts a sticky "Hide" event. It then starts the login page with NEW_TASK and
        // CLEAR_TASK so the old back stack is dropped.
        Constants.ID = 0;
        tvExitApp.setText(R.string.logo_app);
        SPCacheUtils.putInt(SystemSetActivity.this, "user_id", 0);
        MyAppliction.disconnectSocket();
        EventBus.getDefault().postSticky(new MessageEvent("", "Hide"));
        Intent intent = new Intent();
        intent.setClass(this, SSOLoginPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        popupWindow.dismiss();
    }

    //更新Apk
    private void updateApk(String url) {
        // Saves to an inxedu folder on external storage when it is mounted, otherwise under the
        // app cache directory.
        String savePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/inxedu/";
        } else {
            savePath = getCacheDir().getAbsolutePath() + "/inxedu/";
        }
        // Uses downloadOnly because the version decision is already made. Progress appears as a
        // notification, not a dialog, and setForceRedownload fetches the file again even if one
        // exists.
        AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl(url))
                .setShowDownloadingDialog(false)
                .setShowNotification(true)
                .setDownloadAPKPath(savePath)
                .setForceRedownload(true)//强制从网络上重新下载apk
                .setNotificationBuilder(NotificationBuilder.create()
                        .setRingtone(true)
                        .setIcon(R.mipmap.logo))
                .setCustomVersionDialogListener(new CustomVersionDialogListener() {
                    @Override
                    public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                        return DialogUtil.showDoubleButtonDialog(context, "检测到新版本是否更新？", false);
                    }
                })
                .setCustomDownloadFailedListener(new CustomDownloadFailedListener() {
                    @Override
                    public Dialog getCustomDownloadFailed(Context context, UIData versionBundle) {
                        return DialogUtil.showDoubleButtonDialog(context, "下载失败是否重试？", true);
                    }
                })
                .executeMission(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData, so this activity gets no further events once
        // destroyed.
        EventBus.getDefault().unregister(this);
        ButterKnife.bind(this).unbind();

    }
}
