/*
 * Covers the system settings screen reached from the me tab: the cache size and clearing it, the
 * Wi-Fi switch kept in shared preferences, the about page, sign-out and the update check. Clearing
 * the cache and signing out both go through a confirmation popup, which confirm presses. The
 * update test raises the version the test server reports, so the second check finds a newer one
 * and its download ends in an install intent.
 */
package dfcx.elearning.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.Store;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.about.AboutActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.mepage.systemset.SystemSetActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.SPCacheUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings and about. */
public class SettingsTest extends AppTest {

    private static SystemSetActivity settings() throws Exception {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rb_me).performClick();
        settle();
        main.findViewById(R.id.rl_mine_system_set).performClick();
        return next(main);
    }

    /**
     * Idles only before the click. The popup the click shows is read afterwards by confirm.
     */
    private static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** Confirms the app's confirmation popup. */
    private static void confirm() {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bt_login_determine).performClick();
    }

    @Test
    public void settingsClearTheCacheKeepTheWifiSwitchShowAboutAndSignOut() throws Exception {
        // A 2048-byte file in the cache's pictures folder shows as 2.0K, since 2048 / 1024 = 2.0.
        // After clearing, the size reads 0.0M.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/1.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SystemSetActivity screen = settings();
        assertEquals("2.0K", ((TextView) screen.findViewById(R.id.tv_digital)).getText().toString());
        click(screen, R.id.rl_remove);
        confirm();
        assertFalse(cached.exists());
        assertEquals("0.0M", ((TextView) screen.findViewById(R.id.tv_digital)).getText().toString());

        click(screen, R.id.bt_wifi);
        // The switch starts off, so one click stores true under wifi.
        assertTrue(SPCacheUtils.getBoolean(screen, "wifi"));

        click(screen, R.id.rl_about);
        AboutActivity about = next(screen);
        settle();
        assertTrue(texts(about), texts(about).contains("京ICP备00000000号-1") && texts(about).contains("示例科技有限公司 版权所有"));

        click(screen, R.id.rl_app_exit);
        confirm();
        // Sign-out finishes asynchronously, and Constants.ID dropping to 0 marks it done. By then
        // the cached user_id is 0, the SSO login screen has been started and the server's session
        // for user 1 has an ended field.
        waitUntil("the sign-out", () -> Constants.ID == 0);
        assertEquals(0, SPCacheUtils.getInt(screen, "user_id", -1));
        assertEquals(SSOLoginPageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue("the server ended the session", server.store.first("sessions", x -> Store.i(x, "userId") == 1).has("ended"));
    }

    @Test
    public void updateCheckDownloadsANewerVersion() throws Exception {
        SystemSetActivity screen = settings();
        click(screen, R.id.rl_update);
        waitUntil("the answer", () -> "您已经是最新版本了！".equals(lastToast()));

        // The first check answers that the app is current. Raising the served version to 1.5.0
        // makes the second check offer an update.
        server.store.object("version").addProperty("version", "1.5.0");
        click(screen, R.id.rl_update);
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本是否更新？", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // A one-element array lets the lambda keep the intent it finds, because a lambda can only
        // capture effectively final locals.
        Intent[] install = new Intent[1];
        waitUntil("the download", () -> (install[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // The download ends by starting an activity for the APK MIME type, which hands the file to
        // the package installer.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }
}
