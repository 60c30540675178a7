/*
 * Covers MainActivity's shell: the bottom tabs and the dashboard's "more" links, the version check
 * with its APK download, two ways a session ends because of another device, and the offline cover
 * on the home tab. Version fields are edited in server.store before main() runs, so the screen's
 * startup request sees them. Work that finishes off the main looper, such as the download and the
 * socket traffic, is awaited with waitUntil polling a condition rather than with settle alone.
 * started() pops the next started intent, while peekNextStartedActivity only looks at it, which
 * the waits and the "nothing started" checks rely on.
 */
package dfcx.elearning.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import backend.Store;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.mepage.metest.MeTestActivity;
import dfcx.elearning.activity.mepage.questionnaire.QuestionnaireActivity;
import dfcx.elearning.activity.notice.NoticeListActivity;
import dfcx.elearning.fragment.main.classlist.ClassFragment;
import dfcx.elearning.fragment.main.community.CommunityFragment;
import dfcx.elearning.fragment.main.elearn.ELearningFragment;
import dfcx.elearning.fragment.main.home.HomeNewFragment;
import dfcx.elearning.fragment.main.me.MeFragment;
import dfcx.elearning.utils.SPCacheUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class MainScreenTest extends HomeTest {

    /** The bottom tabs and the dashboard's "more" links switch sections; back twice leaves. */
    @Test
    public void tabsSwitchSectionsAndBackTwiceLeaves() throws Exception {
        MainActivity main = main(1);
        // The stub backend's default version matches the app, so no update popup is shown.
        assertNull("same version: no update", shadowOf(main.getApplication()).getLatestPopupWindow());
        // Tabs and expected fragments are paired by index; the last tab, home, returns to the home
        // tab.
        int[] tabs = {R.id.rb_course, R.id.rb_live, R.id.rb_community, R.id.rb_me, R.id.rb_home};
        Class<?>[] shown = {ELearningFragment.class, ClassFragment.class, CommunityFragment.class, MeFragment.class,
                HomeNewFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            assertEquals(shown[i], shownTab(main).getClass());
        }

        View tasks = homePage(main, 0);
        RadioGroup bottom = main.findViewById(R.id.rg_bottom_tag);
        tasks.findViewById(R.id.tv_course_more).performClick();
        settle();
        // A "more" link switches both the bottom radio selection and the shown fragment.
        assertEquals(R.id.rb_course, bottom.getCheckedRadioButtonId());
        assertEquals(ELearningFragment.class, shownTab(main).getClass());
        // Switching back to home first means the next link's switch to the live tab can be seen.
        main.findViewById(R.id.rb_home).performClick();
        tasks.findViewById(R.id.tv_study_more).performClick();
        settle();
        assertEquals(R.id.rb_live, bottom.getCheckedRadioButtonId());
        assertEquals(ClassFragment.class, shownTab(main).getClass());
        tasks.findViewById(R.id.tv_exam_more).performClick();
        assertEquals(MeTestActivity.class.getName(), started(main).getComponent().getClassName());
        tasks.findViewById(R.id.tv_problem_more).performClick();
        assertEquals(QuestionnaireActivity.class.getName(), started(main).getComponent().getClassName());
        // The notice link is tapped through tap, which idles the main looper after the click.
        tap(tasks.findViewById(R.id.tv_notice_more));
        assertEquals(NoticeListActivity.class.getName(), started(main).getComponent().getClassName());
        // Pending work is drained so that the back presses start from a quiet looper.
        settle();

        pressBack(main);
        // The first back press only shows a toast and keeps the screen open.
        assertEquals("再次点击退出程序", lastToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * A full press is dispatched, key down then key up, as a hardware back key sends it.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A newer version opens the update popup, forced by updateFlag 1; the APK goes to the installer. */
    @Test
    public void newerVersionDownloadsAndInstallsTheApk() throws Exception {
        // The store's version object is changed in place, and the next main(1) reads the newer
        // version and URL.
        JsonObject version = server.store.object("version");
        version.addProperty("version", "1.5.0");
        version.addProperty("url", "files/app/elearning-1.5.0.apk");
        MainActivity main = main(1);
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(texts(popup.getContentView()).contains("检测到新版本，是否更新？"));
        // Without updateFlag the popup offers cancel, and cancelling closes it.
        popup.getContentView().findViewById(R.id.bt_login_cancel).performClick();
        assertFalse(popup.isShowing());

        // updateFlag 1 makes the update forced: the cancel row is hidden.
        version.addProperty("updateFlag", 1);
        main = main(1);
        popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertEquals("forced: no cancel", View.GONE, popup.getContentView().findViewById(R.id.ll_login_cancel).getVisibility());
        popup.getContentView().findViewById(R.id.bt_login_determine).performClick();
        // main is reassigned above, so the lambda needs this effectively final copy.
        MainActivity updating = main;
        // The download runs off the main looper, so the test polls until an installer intent is
        // queued.
        waitUntil("the installer", () -> shadowOf(updating).peekNextStartedActivity() != null);
        Intent install = started(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is saved under external storage as elearning/1.5.0.apk, named by version rather
        // than by the URL's file name.
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/elearning/1.5.0.apk"));
        // The saved file must equal the stub server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/app/elearning-1.5.0.apk")),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "elearning/1.5.0.apk").toPath()));
    }

    /** A download the server refuses closes its progress and starts no installer. */
    @Test
    public void aRefusedDownloadClosesItsProgressAndInstallsNothing() throws Exception {
        JsonObject version = server.store.object("version");
        version.addProperty("version", "1.5.0");
        // This URL points to a file the server refuses, so the download fails.
        version.addProperty("url", "files/app/elearning-9.9.9.apk");
        MainActivity main = main(1);
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_login_determine).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil("the progress to close", () -> !progress.isShowing());
        // peek looks at the queue without popping it: nothing was started.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** A sign-in of the same user on another device ends this one's session: signed out to sign-in. */
    @Test
    public void aSignInElsewhereSignsTheUserOut() throws Exception {
        MainActivity main = main(1);
        // This represents the other device's sign-in, and the pull below makes the request that
        // runs into it.
        sessionKey(ticket(server.store.byId("users", 1)));
        pull(homePage(main, 0).findViewById(R.id.easylayout));
        Intent signOn = started(main);
        assertEquals(SSOLoginPageActivity.class.getName(), signOn.getComponent().getClassName());
        // The clear-task flag makes sign-in replace the whole task instead of sitting above the
        // main screen.
        assertTrue((signOn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("您的账号已在其他设备登录，请重新登录", lastToast());
        // The sign-out resets the stored user id to 0.
        assertEquals(0, SPCacheUtils.getInt(context(), "user_id", 0));
        main.findViewById(R.id.rb_me).performClick();
        assertEquals("me asks for sign-in", SSOLoginPageActivity.class.getName(), started(main).getComponent().getClassName());
        // The me tab asks for sign-in and the bottom selection stays on home.
        assertEquals(R.id.rb_home, ((RadioGroup) main.findViewById(R.id.rg_bottom_tag)).getCheckedRadioButtonId());
    }

    /** With single-device sign-in on, another device's LIMIT-LOGIN opens the other-device dialog. */
    @Test
    public void anotherDevicesSignInOpensTheOtherDeviceDialog() throws Exception {
        signIn(1);
        // The room name joins a fixed prefix with the memfix value of the store's socket record.
        String room = "webLimit_data1" + Store.s(server.store.object("socket"), "memfix");
        String address;
        try (InputStream in = new URL(server.root() + "webapp/websiteProfile/getSocketAddrs").openStream()) {
            // The socket address comes from the backend's endpoint, in the entity field of its
            // JSON answer.
            address = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("entity");
        }
        IO.Options options = new IO.Options();
        // forceNew gives this client its own connection, so it does not share one with the app's
        // socket in the same process.
        options.forceNew = true;
        Socket other = IO.socket(address, options);
        JSONObject signedIn = new JSONObject().put("sid", "tablet-2").put("clientid", 1).put("roomKey", room)
                .put("loginDatatime", "1700000000000").put("terminal", "APP");
        List<Object> heard = new CopyOnWriteArrayList<>();
        other.on(room, heard::add);
        // On connect, the other client announces its sign-in, which also puts it in the room.
        other.on("connect", args -> other.emit("LIMIT-LOGIN", signedIn));
        other.connect();
        waitUntil("the other device in the room", other::connected);

        // The app joins the room only after it starts; hearing anything on the room shows the app
        // is in.
        splash();
        waitUntil("the app in the room", () -> !heard.isEmpty());
        // The sign-in is sent again now that the app is listening, and the app must sign out in
        // reaction.
        other.emit("LIMIT-LOGIN", signedIn);
        // Both conditions are needed: the stored user is cleared and an activity start is queued
        // on the application.
        waitUntil("the sign-out", () -> SPCacheUtils.getInt(context(), "user_id", -1) == 0
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        other.disconnect();
        Intent sidBackIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The queued intent carries isSidBack, and reopening the main screen with it shows the
        // other-device dialog.
        assertTrue(sidBackIntent.getBooleanExtra("isSidBack", false));
        MainActivity sidBack = open(sidBackIntent);
        Dialog dialog = null;
        // Keeps the last shown dialog that has the socket confirm button, passing over any other
        // dialogs.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown.findViewById(R.id.bt_socket_determine) != null ? shown : dialog;
        }
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您的账号在另一台移动设备上登录"));
        dialog.findViewById(R.id.bt_socket_determine).performClick();
        assertEquals(SSOLoginPageActivity.class.getName(), started(sidBack).getComponent().getClassName());
    }

    /** The home tab is covered while the connectivity broadcast says offline. */
    @Test
    public void offlineCoversTheHomeTabUntilTheNetworkIsBack() throws Exception {
        MainActivity main = main(1);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so that it can be restored afterwards.
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The app learns of the change only through the connectivity broadcast, which runs once
        // the looper idles.
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        View home = shownTab(main).getView();
        assertTrue(texts(home), texts(home).contains("网络开小差了，请检查网络"));

        // Restoring the saved network and sending the broadcast again removes the offline message.
        shadowOf(cm).setActiveNetworkInfo(wifi);
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(home).contains("网络开小差了，请检查网络"));
    }
}
