package cn.sharesdk.framework;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for ShareSDK's Platform (not served). Sharing and third-party sign-in are services
 * that can't be had here:
 * - share() hands the content on through an Android share intent (ACTION_SEND with title, text
 *   and link, in a chooser) started from MobSDK's context; it reports onComplete
 *   when an activity took the intent and onError when none could.
 * - authorize() and showUser() report onError: the sign-in service is not available. There is
 *   never a valid sign-in, and getDb() stays empty.
 * All callbacks come on the main thread.
 */
public abstract class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void authorize() {
        signInNotAvailable(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signInNotAvailable(ACTION_USER_INFOR);
    }

    private void signInNotAvailable(final int action) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                notifyError(action, new IllegalStateException(
                        "The " + getName() + " sign-in service is not available"));
            }
        });
    }

    public void share(final ShareParams params) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                doShare(params);
            }
        });
    }

    private void doShare(ShareParams params) {
        Context context = MobSDK.getContext();
        String text = params == null ? "" : params.shareText();
        if (TextUtils.isEmpty(text)) {
            notifyError(ACTION_SHARE, new IllegalArgumentException("Nothing to share"));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(params.title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, params.title);
        }
        if (context.getPackageManager().queryIntentActivities(send, 0).isEmpty()) {
            notifyError(ACTION_SHARE, new ActivityNotFoundException("No app can take the share"));
            return;
        }
        Intent chooser = Intent.createChooser(send, getName());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            notifyError(ACTION_SHARE, e);
            return;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    private void notifyError(int action, Throwable throwable) {
        if (listener != null) {
            listener.onError(this, action, throwable);
        }
    }

    /**
     * What to share. The share intent's text is the title, text and link (url, else titleUrl),
     * one a line; the image URL stands in when none of them is set.
     */
    public static class ShareParams {

        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        String shareText() {
            List<String> parts = new ArrayList<>();
            addIfSet(parts, title);
            addIfSet(parts, text);
            addIfSet(parts, TextUtils.isEmpty(url) ? titleUrl : url);
            if (parts.isEmpty()) {
                addIfSet(parts, imageUrl);
            }
            return TextUtils.join("\n", parts);
        }

        private static void addIfSet(List<String> parts, String value) {
            if (!TextUtils.isEmpty(value)) {
                parts.add(value);
            }
        }
    }
}
