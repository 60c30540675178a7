/*
 * Tests offline training applications against the test server: the list reached from the me tab,
 * the application form and the rows the form writes. The form is filled by typing, by choosing a
 * class from a popup, by setting date-time fields through a date dialog followed by a time dialog,
 * and by returning a picked photo as an activity result. A submitted form finishes itself. Its
 * result is then handed to the list by hand, and the list reloads with one more row. Validation
 * toasts and the server's refusal of a second application to the same class are checked too.
 */
package dfcx.elearning.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.my_certificate.MyCertificateActivity;
import dfcx.elearning.activity.mepage.offlineapply.MyOfflineApplyListActivity;
import dfcx.elearning.activity.mepage.offlineapplydetail.OfflineApplyDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Offline training applications. */
public class OfflineTrainingTest extends AppTest {

    /**
     * Signs in as user 1 and reaches the list through the same taps a user makes: the me tab, then
     * the offline-apply row.
     */
    private static MyOfflineApplyListActivity applications() throws Exception {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rb_me).performClick();
        settle();
        main.findViewById(R.id.rl_offline_apply).performClick();
        MyOfflineApplyListActivity list = next(main);
        settle();
        return list;
    }

    private static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.rv_content);
    }

    /**
     * Idles before the click so earlier layout and posts are done. It idles again after the click
     * so the dialogs, popups or toasts the click posts are showing before the caller looks for
     * them.
     */
    private static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a training class in the form's class popup. */
    private static void chooseClass(Activity form, int position) {
        click(form, R.id.et_time);
        // The class list lives in the latest popup window, not in the form's own views, so it is
        // found through the application shadow.
        RecyclerView classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.choose_class_rv);
        shadowOf(Looper.getMainLooper()).idle();
        classes.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Sets a date and time field through its date and time pickers. */
    private static void pickTime(Activity form, int id, int year, int month, int day, int hour, int minute) {
        click(form, id);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so a calendar month such as 3 is passed as 2.
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens the time dialog. Idling lets it show, so getLatestDialog
        // returns it and not the date dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void applyWithTheFormAndTheListShowsIt() throws Exception {
        MyOfflineApplyListActivity list = applications();
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).contains("门店服务标准实训（上海）\n开始时间：2030-04-15 09:00"));

        click(list, R.id.tv_offline_apply);
        // The list starts the form for a result. The same intent is used later to hand the form's
        // result code back to the list.
        Intent apply = shadowOf(list).getNextStartedActivityForResult().intent;
        OfflineApplyDetailActivity form = open(apply);
        settle();
        assertEquals("张三", text(form, R.id.et_name));
        assertEquals("北京一店", text(form, R.id.et_store));
        assertEquals("13800000001", text(form, R.id.et_phone));
        // Downloading the document before a class is chosen is refused with a toast.
        click(form, R.id.tv_offline_apply_download_doc);
        assertEquals("请先选择培训时间！", lastToast());

        ((EditText) form.findViewById(R.id.et_idcard)).setText("110105199001011234");
        chooseClass(form, 0);
        assertEquals("新品销售线下集训（北京） (2030-03-10 09:00至2030-03-12 17:00)", text(form, R.id.et_time));
        pickTime(form, R.id.et_arrive_time, 2030, 3, 9, 8, 30);
        pickTime(form, R.id.tv_storew_start, 2030, 3, 9, 18, 0);
        pickTime(form, R.id.tv_storew_end, 2030, 3, 12, 18, 0);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pledge.jpg");
        // These bytes are compared later with what the server stored, so the upload must keep the
        // file's content unchanged.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 7, 7, 7});
        click(form, R.id.add_offline_apply_pic);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picker answers with a list of file paths under the photos extra. Receiving it as
        // RESULT_OK attaches the file to the form.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("photos", new ArrayList<>(Collections.singletonList(photo.getPath()))));

        click(form, R.id.tv_viewcert);
        // Submission runs asynchronously, so the test waits for the form to finish, which it does
        // only on success.
        waitUntil("the application", form::isFinishing);
        assertEquals("报名成功！", lastToast());
        // Class 0 in the popup is stored as offlineClassId 1. The picked arrival time, 9 March at
        // 08:30, is saved with seconds as 2030-03-09 08:30:00, and the end pick becomes
        // hotelLeaveTime.
        JsonObject row = server.store.first("offlineApplies", a -> Store.i(a, "userId") == 1 && Store.i(a, "offlineClassId") == 1);
        assertEquals("110105199001011234", Store.s(row, "identityCardNo"));
        assertEquals("2030-03-09 08:30:00", Store.s(row, "arriveTime"));
        assertEquals("2030-03-12 18:00:00", Store.s(row, "hotelLeaveTime"));
        String pledge = Store.s(row, "pledge");
        assertTrue(pledge, pledge.startsWith("https://learning.host.example/edu/upload/"));
        // The stored pledge is a full URL. Removing the host prefix leaves the key the store's
        // upload lookup takes, and the bytes stored under it must equal the photo file's.
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                server.store.upload(pledge.substring("https://learning.host.example/edu/".length())));

        // The form's result is passed to the list by hand. The list then reloads and shows the new
        // application as its third row.
        shadowOf(list).receiveResult(apply, shadowOf(form).getResultCode(), null);
        waitUntil("the new list", () -> rows(list).getAdapter().getItemCount() == 3);
    }

    @Test
    public void anApplicationIsShownWithItsPhoto() throws Exception {
        MyOfflineApplyListActivity list = applications();
        // Row 0 is an application that already exists. Opening it shows the form titled for
        // details, with the stored values and the class's start and end joined by 至.
        rows(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        OfflineApplyDetailActivity detail = next(list);
        settle();
        assertEquals("报名详情", text(detail, R.id.tv_title));
        assertEquals("110105199003071235", text(detail, R.id.et_idcard));
        assertEquals("2030-04-15 09:00 至 2030-04-16 17:00", text(detail, R.id.et_time));
        assertEquals("2030-04-14 18:00", text(detail, R.id.tv_storew_start));
        // On a shown application the photo button opens the stored picture in the certificate
        // screen instead of starting a picker.
        click(detail, R.id.add_offline_apply_pic);
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyCertificateActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("https://learning.host.example/edu/upload/offline/pledge-2.png", photo.getStringExtra("questionPhoto"));
    }

    @Test
    public void theFormRefusesMissingFieldsAndASecondApplication() throws Exception {
        signIn(1);
        // The form is opened by intent without the list, and the test types the profile fields
        // itself.
        OfflineApplyDetailActivity form = open(new Intent(context(), OfflineApplyDetailActivity.class));
        settle();
        String[] values = {"北京一店", "店长", "张三", "zhangsan@example.com", "13800000001"};
        int[] fields = {R.id.et_store, R.id.et_post, R.id.et_name, R.id.et_email, R.id.et_phone};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        click(form, R.id.tv_viewcert);
        // The checks run in order. With no class chosen the time message comes first, and only
        // once class and times are set does the missing ID card number show.
        assertEquals("培训时间不能为空！", lastToast());
        // Class 1 is one that user 1 has already applied to, so the server refuses this otherwise
        // valid form.
        chooseClass(form, 1);
        pickTime(form, R.id.et_arrive_time, 2030, 4, 14, 9, 0);
        pickTime(form, R.id.tv_storew_start, 2030, 4, 14, 18, 0);
        pickTime(form, R.id.tv_storew_end, 2030, 4, 16, 18, 0);
        click(form, R.id.tv_viewcert);
        assertEquals("身份证号未填写或格式错误！", lastToast());
        ((EditText) form.findViewById(R.id.et_idcard)).setText("110105199001011234");
        click(form, R.id.tv_viewcert);
        waitUntil("the refusal", () -> "您已报名该培训班".equals(lastToast()));
        // User 1 still has the two applications the list started with, so the refusal wrote
        // nothing.
        assertEquals(2, server.store.rows("offlineApplies", a -> Store.i(a, "userId") == 1).size());
    }
}
