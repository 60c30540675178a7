package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for versionchecklib v2's DownloadBuilder (com.allenliu.versionchecklib, not served by
 * any registry). executeMission shows the app's version dialog and wires its views by id name
 * (looked up in the app's resources): versionchecklib_version_dialog_commit starts the download,
 * versionchecklib_version_dialog_cancel closes it. The APK is fetched with OkHttp on OkHttp's own
 * thread into setDownloadAPKPath (default: the app's cache dir), named after the URL's last path
 * segment when that ends in ".apk", else "update.apk"; without setForceRedownload(true) an
 * existing file is installed as it is. With setShowDownloadingDialog(true) a progress dialog
 * shows meanwhile. Done, the APK goes to the installer (ACTION_VIEW through the FileProvider
 * "com.dfcx.elearning.fileProvider", or a file Uri when that is not available). A failed
 * download shows the app's failure dialog: versionchecklib_failed_dialog_retry (or
 * ..._version_dialog_commit) retries, versionchecklib_failed_dialog_cancel (or
 * ..._version_dialog_cancel) closes it. The notification settings are kept but no notification
 * is shown.
 */
public class DownloadBuilder {

    /**
     * The install Uri authority is fixed here to the app's own provider, whereas versionchecklib
     * declares and uses its own FileProvider, whose authority is built from the application id.
     */
    private static final String FILE_PROVIDER = "com.dfcx.elearning.fileProvider";
    private static final String DEFAULT_APK_NAME = "update.apk";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Missions with a dialog or a download under way; touched on the main thread only. */
    private static final List<DownloadBuilder> RUNNING = new ArrayList<>();

    private final UIData uiData;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean showDownloadingDialog = true;
    /**
     * showNotification and notificationBuilder are stored but never read in this stub, so no
     * download notification appears, unlike versionchecklib, which shows a progress notification
     * by default.
     */
    private boolean showNotification = true;
    private String downloadAPKPath;
    private boolean forceRedownload;
    private NotificationBuilder notificationBuilder;
    private CustomVersionDialogListener customVersionDialogListener;
    private CustomDownloadFailedListener customDownloadFailedListener;

    private Context context;
    private Call call;
    private Dialog versionDialog;
    private Dialog failedDialog;
    private AlertDialog downloadingDialog;
    private ProgressBar progressBar;
    private TextView progressText;

    /** Called by AllenVersionChecker.downloadOnly. */
    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener listener) {
        this.customDownloadFailedListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        this.context = context;
        RUNNING.add(this);
        // With no custom version dialog, or one that returns null, this stub starts the download
        // at once, whereas versionchecklib first shows its built-in version dialog filled from
        // UIData.
        if (customVersionDialogListener == null) {
            startDownload();
            return;
        }
        versionDialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        if (versionDialog == null) {
            startDownload();
            return;
        }
        showDialog(versionDialog);
        wire(versionDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(versionDialog);
                startDownload();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(versionDialog);
                finishMission();
            }
        }, "versionchecklib_version_dialog_commit", "versionchecklib_version_dialog_cancel");
    }

    /** Called by AllenVersionChecker.cancelAllMission. */
    public static void cancelAll() {
        for (DownloadBuilder mission : new ArrayList<>(RUNNING)) {
            mission.cancel();
        }
    }

    private void cancel() {
        if (call != null) {
            call.cancel();
        }
        dismiss(versionDialog);
        dismiss(failedDialog);
        dismiss(downloadingDialog);
        finishMission();
    }

    private void finishMission() {
        RUNNING.remove(this);
        call = null;
    }

    private File apkFile() {
        File dir = downloadAPKPath != null && !downloadAPKPath.isEmpty()
                ? new File(downloadAPKPath) : context.getCacheDir();
        String name = DEFAULT_APK_NAME;
        String url = uiData == null ? null : uiData.getDownloadUrl();
        if (url != null) {
            String segment = Uri.parse(url).getLastPathSegment();
            if (segment != null && segment.toLowerCase().endsWith(".apk")) {
                name = segment;
            }
        }
        return new File(dir, name);
    }

    private void startDownload() {
        final File target = apkFile();
        if (!forceRedownload && target.isFile() && target.length() > 0) {
            finishMission();
            install(target);
            return;
        }
        // This stub downloads on OkHttp's thread inside this object, not in a separate service as
        // versionchecklib does, so the download and its dialogs depend only on this object's
        // main-thread handler and the RUNNING list.
        String url = uiData == null ? null : uiData.getDownloadUrl();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            downloadFailed();
            return;
        }
        if (showDownloadingDialog) {
            showDownloadingDialog();
        }
        final Call thisCall = CLIENT.newCall(request);
        call = thisCall;
        thisCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                postResult(thisCall, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                File result = null;
                try {
                    if (response.isSuccessful()) {
                        save(response.body(), target);
                        result = target;
                    }
                } catch (IOException e) {
                    result = null;
                } finally {
                    response.close();
                }
                postResult(thisCall, result);
            }
        });
    }

    /** Runs on OkHttp's thread: writes the body to a temporary file, then renames it. */
    private void save(ResponseBody body, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File part = new File(target.getPath() + ".part");
        final long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(part);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    final int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateProgress(percent);
                            }
                        });
                    }
                }
            }
        } finally {
            out.close();
            in.close();
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
    }

    private void postResult(final Call finished, final File result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (finished.isCanceled() || call != finished) {
                    return;
                }
                call = null;
                dismiss(downloadingDialog);
                if (result != null) {
                    finishMission();
                    install(result);
                } else {
                    downloadFailed();
                }
            }
        });
    }

    private void downloadFailed() {
        // Without a custom failure dialog, or when the screen is finishing, the mission ends here
        // with no message, whereas versionchecklib shows its own retry dialog when the download
        // fails.
        if (customDownloadFailedListener == null || isGone()) {
            finishMission();
            return;
        }
        failedDialog = customDownloadFailedListener.getCustomDownloadFailed(context, uiData);
        if (failedDialog == null) {
            finishMission();
            return;
        }
        showDialog(failedDialog);
        wire(failedDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(failedDialog);
                startDownload();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(failedDialog);
                finishMission();
            }
        }, "versionchecklib_failed_dialog_retry", "versionchecklib_failed_dialog_cancel");
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context.getApplicationContext(), FILE_PROVIDER, apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                uri = null;
            }
        }
        if (uri == null) {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installer on this device.
        }
    }

    private void showDownloadingDialog() {
        if (isGone()) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressText = new TextView(context);
        progressText.setText("0%");
        layout.addView(progressBar);
        layout.addView(progressText);
        // The progress dialog is built in code with fixed Chinese title and button text and no
        // resources, where versionchecklib inflates its own downloading layout; its cancel button
        // stops the call and ends the mission.
        downloadingDialog = new AlertDialog.Builder(context)
                .setTitle("正在下载")
                .setView(layout)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel();
                    }
                })
                .create();
        downloadingDialog.show();
    }

    private void updateProgress(int percent) {
        if (progressBar != null) {
            progressBar.setProgress(percent);
            progressText.setText(percent + "%");
        }
    }

    /** Gives the views named by the two id names (app resources) the two actions. */
    private void wire(Dialog dialog, View.OnClickListener confirm, View.OnClickListener close,
                      String confirmId, String closeId) {
        // When the preferred id is missing from the layout, the version dialog's commit and cancel
        // ids are tried instead, so a failure dialog may reuse the version dialog's layout.
        View confirmView = findView(dialog, confirmId);
        if (confirmView == null) {
            confirmView = findView(dialog, "versionchecklib_version_dialog_commit");
        }
        View closeView = findView(dialog, closeId);
        if (closeView == null) {
            closeView = findView(dialog, "versionchecklib_version_dialog_cancel");
        }
        if (confirmView != null) {
            confirmView.setOnClickListener(confirm);
        }
        if (closeView != null) {
            closeView.setOnClickListener(close);
        }
    }

    private View findView(Dialog dialog, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void showDialog(Dialog dialog) {
        if (!dialog.isShowing() && !isGone()) {
            dialog.show();
        }
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** True when the mission's screen is closing, so no dialog may show on it. */
    private boolean isGone() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
