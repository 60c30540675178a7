package dfcx.elearning;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import backend.Store;

import dfcx.elearning.activity.loginadvertising.SplashActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start (run.sh): Robolectric hosts the app with its real Application. Without a screen it
 * starts the manifest's launcher and follows what the app opens (splash, sign-in on the
 * single-sign-on page as the user given by -Duser, the main screen); with -Dscreen=<class> (and
 * -Dextras=key=value,key=i:5,key=b:true) it signs in as that user and opens that screen. For each
 * screen it prints the class and the visible texts and writes target/screens/NN-Class.png.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart extends AppTest {

    private int shown;

    @Test
    public void start() throws Exception {
        String account = System.getProperty("user", "zhangsan");
        JsonObject user = StartUser.byAccount(server.store, account);
        String screen = System.getProperty("screen", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!screen.isEmpty()) {
            signIn(Store.i(user, "id"));
            splash();
            Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                    screen.startsWith(".") ? "dfcx.elearning" + screen : screen));
            putExtras(intent, System.getProperty("extras", ""));
            show(open(intent));
            return;
        }
        Activity splash = open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        show(splash);
        advance(Duration.ofSeconds(3));
        Activity next = next(splash);
        show(next);
        WebView sso = next.findViewById(R.id.wv_sso_login);
        if (sso != null) {
            next.findViewById(R.id.cb_agreement).performClick();
            signOnInWebView(sso, account, Store.s(user, "password"));
            settle();
            show(next(next));
        }
    }

    private void show(Activity activity) throws Exception {
        settle();
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + activity.getClass().getName());
        System.out.print(texts(activity));
        File png = new File("target/screens/" + String.format("%02d-", ++shown) + name + ".png");
        screenshot(activity, png);
        System.out.println("-> " + png);
    }

    private static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (value.startsWith("i:")) {
                intent.putExtra(key, Integer.parseInt(value.substring(2)));
            } else if (value.startsWith("b:")) {
                intent.putExtra(key, Boolean.parseBoolean(value.substring(2)));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    /** The data files' users by account, as the sign-on page knows them. */
    static final class StartUser {
        static JsonObject byAccount(Store store, String account) {
            JsonObject user = store.first("users", u -> account.equals(Store.s(u, "userName"))
                    || account.equals(Store.s(u, "mobile")) || account.equals(Store.s(u, "email")));
            if (user == null) {
                throw new IllegalArgumentException("no user " + account + " in stubs/server/data");
            }
            return user;
        }
    }
}
