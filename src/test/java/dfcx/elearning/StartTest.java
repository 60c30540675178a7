/*
 * Tests the app's start from the launcher. splash() opens the splash with storage granted and lets
 * it load the site's settings, advance runs its three-second delay, and launch opens whatever
 * screen the splash started. Without a stored user the start leads to the single-sign-on page and,
 * after a sign-on in its WebView, to the main screen. With a stored user it goes straight to the
 * main screen. A denied permission is driven by calling the splash's result callback directly.
 */
package dfcx.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.loginadvertising.SplashActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.utils.SPCacheUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    /**
     * The two permissions in the order the splash requests them, answered below with a denied
     * result for each.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static Activity launch() throws Exception {
        SplashActivity splash = splash();
        // The splash starts the next screen from a message delayed by three seconds, so the
        // looper's clock must be advanced by that much.
        advance(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        // The splash has finished itself; next builds the screen it started.
        return next(splash);
    }

    @Test
    public void firstStartSignsOnAndShowsTheHomeTab() throws Exception {
        Activity login = launch();
        // The stored URL is built from the replacement server's root, which shows that the splash
        // read the server's settings rather than defaults.
        assertEquals("the splash stored the site's settings", server.root() + "files/h5/online.html",
                SPCacheUtils.getString(context(), "onlineUrl"));
        assertEquals("oneTerminal", SPCacheUtils.getString(context(), "login_type"));
        assertEquals(SSOLoginPageActivity.class, login.getClass());
        settle();

        // The agreement box is ticked first, as a user must before signing on.
        login.findViewById(R.id.cb_agreement).performClick();
        // Posting the page's form gives a redirect with the ticket, which the WebView client
        // passes to the screen.
        signOnInWebView(login.findViewById(R.id.wv_sso_login), "zhangsan", "Study2024");
        settle();

        // User 1 of the data files is the account zhangsan.
        assertEquals(1, SPCacheUtils.getInt(context(), "user_id", 0));
        assertEquals("张三", SPCacheUtils.getString(context(), "user_Name"));
        Activity main = next(login);
        assertEquals(MainActivity.class, main.getClass());
        settle();
        // The home tab shows a notice from the data files only once its requests have been
        // answered, hence the settle before it.
        assertTrue(texts(main), texts(main).contains("关于开展新品知识月度考试的通知"));
    }

    @Test
    public void storedUserGoesStraightToTheMainScreen() throws Exception {
        // Stores user 2 with a real ticket and session key, so the splash skips the sign-on page.
        signIn(2);
        assertEquals(MainActivity.class, launch().getClass());
    }

    @Test
    public void deniedStoragePermissionClosesTheSplash() {
        // Built without splash(), so no permission is granted and the splash asks for both.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[1]);
        splash.onRequestPermissionsResult(0, STORAGE,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        // getNextStartedActivity consumes each intent it returns: the first is the system's
        // permission request, and the null that follows shows the splash started no screen of its
        // own.
        advance(Duration.ofSeconds(3));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
