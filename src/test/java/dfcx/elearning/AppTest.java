package dfcx.elearning;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import backend.BackendServer;
import backend.Store;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dfcx.elearning.activity.loginadvertising.SplashActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests and of the start harness: the backend replacement runs once per test
 * JVM and the app's base URL points at it; each test starts from the data files' store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.get();
        server.store.reset();
        System.setProperty("elearning.baseUrl", server.baseUrl());
        System.setProperty("baijiayun.videoUrlTemplate", server.root() + "files/bjy/%s.mp4");
        // static state outlives a test: the app's ToastUtil keeps one toast for the process, and
        // screens of earlier tests stay registered on the default EventBus; new ones for this test
        Field toast = ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // a click of an earlier test must not make this test's first click "too fast"
        Field lastClick = Utils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        // FileProvider keeps the folders of the first app it served
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        // a new start of the app: no sign-in socket, and the service switches that Constants
        // declares until the splash loads the server's
        MyAppliction.disconnectSocket();
        Constants.CARDSERVER = Constants.INVITE = Constants.COUPONOK = Constants.MEMBERS = "OFF";
        Constants.ACCOUNT = Constants.LIVES = Constants.EXAM = "OFF";
    }

    /** Runs what the last clicks posted (ButterKnife's click debouncer enables clicks again there). */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Stores a user of the data files as the signed-in user, with the ticket and session key of a
     * sign-on at the server, as the sign-on screen does.
     */
    protected static void signIn(int userId) {
        JsonObject user = server.store.byId("users", userId);
        if (user == null) {
            user = new JsonObject();
        }
        SPCacheUtils.putInt(context(), "user_id", userId);
        String tk = user.has("id") ? ticket(user) : "";
        SPCacheUtils.putString(context(), "user_sso_tk", tk);
        SPCacheUtils.putString(context(), "UserSkey", tk.isEmpty() ? "" : sessionKey(tk));
        SPCacheUtils.putString(context(), "user_Name", Store.s(user, "name"));
        SPCacheUtils.putString(context(), "user_phone", Store.s(user, "mobile"));
        SPCacheUtils.putString(context(), "user_email", Store.s(user, "email"));
        SPCacheUtils.putString(context(), "user_icon", Store.s(user, "picImg"));
        Constants.ID = userId;
    }

    /** Signs the user on at the server's single-sign-on page, as a device does: the ticket (tk). */
    protected static String ticket(JsonObject user) {
        try {
            String location = postForm(server.root() + "sso/login", Store.s(user, "userName"), Store.s(user, "password"));
            return location.substring(location.indexOf("tk=") + 3);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The session key of the sign-in with the ticket. */
    protected static String sessionKey(String tk) {
        try (InputStream in = new URL(server.baseUrl() + "student/login/studentLogin?tk=" + tk).openStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return Store.s(answer.getAsJsonObject("content"), "skey");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Posts account and password to the sign-on form: where it redirects. */
    private static String postForm(String page, String account, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("account=" + URLEncoder.encode(account, "UTF-8") + "&password="
                + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        String location = c.getHeaderField("Location");
        c.disconnect();
        return location;
    }

    /**
     * Starts the app from its launcher with the storage permission granted, as a user does: the
     * splash has loaded the site's settings and waits for its three seconds.
     */
    protected static SplashActivity splash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        return splash;
    }

    /**
     * Opens and closes the screen while the server holds its answers, then lets them arrive.
     * Returns what the app threw on the main thread meanwhile, where a device would stop the app.
     */
    protected static List<Throwable> closedBeforeItsAnswers(Class<? extends Activity> screen) {
        List<Throwable> crashes = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            synchronized (server.store) {
                Robolectric.buildActivity(screen).setup().destroy();
            }
            settle();
        } finally {
            thread.setUncaughtExceptionHandler(before);
        }
        return crashes;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the app has no request under way and the answers are shown. */
    protected static void settle() {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 20_000) {
            shadowOf(Looper.getMainLooper()).idle();
            long quiet = System.currentTimeMillis() - Math.max(server.lastAnswerAt, start);
            if (server.inFlight.get() == 0 && quiet > 400) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs in on the single-sign-on page that the sign-in screen's WebView loaded, as a user would
     * type into it: the page redirects with a ticket, which the WebView hands to the screen.
     */
    protected static void signOnInWebView(WebView webView, String account, String password) throws Exception {
        String page = shadowOf(webView).getLastLoadedUrl();
        assertNotNull("the sign-on page was not loaded", page);
        String location = postForm(page, account, password);
        if (location != null) {
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, location);
        }
    }

    /** Lets the app's clock run on (delayed messages, such as the splash's three seconds). */
    protected static void advance(Duration time) {
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Builds the activity of the intent the app itself sent, as the system would start it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        assertNotNull("no screen was started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the given one started last, opened. */
    protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** The visible texts of a view tree, in drawing order, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first shown TextView whose text is the given one. */
    protected static TextView withText(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text + " in\n" + texts(root), found);
        return found;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A bean as the app's Gson reads it from JSON: the fields given as name, value pairs. */
    protected static <T> T bean(Class<T> type, Object... fields) {
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            json.add((String) fields[i], gson.toJsonTree(fields[i + 1]));
        }
        return gson.fromJson(json, type);
    }

    /** Writes a PNG of the screen. */
    protected static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
