/*
 * Checks the personal settings screen reached from the me tab. It shows the server's user values,
 * saving without edits writes those same values back, the e-mail row can be set only while the
 * address is empty, and a picture from the album becomes the user's uploaded avatar. Edits go
 * through a one-field input dialog, and the avatar goes through a popup menu and an ACTION_PICK
 * result. The server's user row is read directly to check each write.
 */
package dfcx.elearning.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.modifypwd.ModifyPwdActivity;
import dfcx.elearning.activity.mepage.personalsetting.HideImageActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Edit the profile and the avatar. */
public class ProfileTest extends AppTest {

    /** The profile screen as the me tab opens it. */
    private static HideImageActivity profile(int userId) throws Exception {
        signIn(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rb_me).performClick();
        settle();
        main.findViewById(R.id.rl_mine_personal_set).performClick();
        return next(main);
    }

    /** Types a value into the input dialog a row opens and confirms it. */
    private static void edit(Activity screen, int row, String value) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row's input dialog is the latest dialog shown, which is why the looper is idled
        // after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_edit_et)).setText(value);
        dialog.findViewById(R.id.dialog_input_edit_enter).performClick();
    }

    @Test
    public void profileSavesTheShownValuesAndANewAvatar() throws Exception {
        HideImageActivity screen = profile(1);
        String shown = texts(screen);
        assertTrue(shown, shown.contains("张三\n") && shown.contains("zhangsan\n") && shown.contains("zhangsan@example.com")
                && shown.contains("13800000001") && shown.contains("北京一店"));
        // Later checks keep reading this same object, and the waits on it pass only because the
        // server's writes show up in it.
        JsonObject user = server.store.byId("users", 1);

        shadowOf(Looper.getMainLooper()).idle();
        // Saving without edits still sends the shown name, user name and mobile, and all three
        // must arrive unchanged.
        screen.findViewById(R.id.tv_right).performClick();
        waitUntil("the save", () -> "修改成功".equals(lastToast()));
        assertEquals("张三", Store.s(user, "name"));
        assertEquals("zhangsan", Store.s(user, "userName"));
        assertEquals("13800000001", Store.s(user, "mobile"));

        // User 1 already has an e-mail, so the row refuses with a toast instead of opening the
        // edit dialog.
        screen.findViewById(R.id.rl_hide_email).performClick();
        assertEquals("邮箱不可进行更改", lastToast());

        // A new avatar from the album: the picture is uploaded and becomes the user's.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // These bytes are compared below with the stored upload, so any change to the content
        // during upload fails the test.
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.rl_hide_image).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's album entry starts a pick for a result. Answering it with the file's URI
        // starts the upload.
        popup.getContentView().findViewById(R.id.tv_pictures).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The new avatar path begins with upload/, the user's id and a dash, and the same path is
        // the key for the stored upload bytes.
        waitUntil("the avatar", () -> Store.s(user, "picImg").startsWith("upload/1-"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.store.upload(Store.s(user, "picImg")));

        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.rl_hide_pwd).performClick();
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmailIsSetOnceWhereThereIsNone() throws Exception {
        JsonObject user = server.store.byId("users", 3);
        // An empty e-mail is what makes the row editable. It is cleared on the stored user before
        // sign-in, so the screen loads it empty.
        user.addProperty("email", "");
        HideImageActivity screen = profile(3);
        edit(screen, R.id.rl_hide_email, "wangwu@example.com");
        waitUntil("the e-mail", () -> Store.s(user, "email").equals("wangwu@example.com"));
        // Once the address is set, the same row refuses further changes, and the save leaves the
        // name as it was.
        settle();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.rl_hide_email).performClick();
        assertEquals("邮箱不可进行更改", lastToast());
        assertEquals("王五", Store.s(user, "name"));
    }
}
