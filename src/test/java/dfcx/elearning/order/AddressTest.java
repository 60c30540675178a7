/*
 * Works through the receiving-address list as the order confirmation uses it: setting a default,
 * adding an address through the form and its region wheel dialog, editing it, deleting one by
 * swiping, and picking one to return to the caller. Each step is checked both on screen and on the
 * server's address rows for the user. The list stays open across the form visits, so its rows are
 * read again after each form finishes.
 */
package dfcx.elearning.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.address.activity.InputReceiveAddressActivity;
import dfcx.elearning.activity.address.activity.ReceiptAddressActivity;
import dfcx.elearning.activity.address.entity.ReceiveAddreEntity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

public class AddressTest extends OrderScreens {

    /**
     * The test treats index 2 of this list as the address it added.
     */
    private static List<JsonObject> addresses(int userId) {
        return rows("addresses", a -> Store.i(a, "userId") == userId);
    }

    private static void type(InputReceiveAddressActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Drags the row to the left across the list, as a finger swiping it away would. */
    private static void swipeAway(RecyclerView list, View row) {
        // The touch starts near the list's right edge at the row's vertical middle, in window
        // coordinates, so it lands on that row.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a tenth of the list width each carry the finger across the whole list 10 ms
        // apart, and the up event comes 110 ms after the down.
        for (int step = 1; step <= 10; step++) {
            x -= list.getWidth() / 10f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the clock by a second gives the swipe animation and the delete request time to
        // finish before the checks.
        advance(Duration.ofSeconds(1));
        settle();
    }

    @Test
    public void addressesAreListedMadeDefaultAddedEditedDeletedAndPicked() throws Exception {
        signIn(1);
        // as the order confirmation opens it to pick the delivery address
        ReceiptAddressActivity list = screen(ReceiptAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(texts(row(rows, 1)), texts(row(rows, 1)).startsWith("张三\n138****0001\n广东省 广州市 天河区 体育西路100号\n"));
        // Tapping row 1's default control makes address 2 the default and sets address 1 back to
        // normal on the server.
        tap(row(rows, 1).findViewById(R.id.default_address_ll));
        assertEquals("已设为默认地址", lastToast());
        assertEquals("default", Store.s(server.store.byId("addresses", 2), "status"));
        assertEquals("normal", Store.s(server.store.byId("addresses", 1), "status"));

        tap(list, R.id.tv_newaddress);
        InputReceiveAddressActivity form = screen(started(list));
        tap(form, R.id.tv_newaddress);
        // Validation stops at the first gap: the name first, then, once name, phone and detail are
        // typed, the region.
        assertEquals("请填写收货人姓名", lastToast());
        type(form, R.id.et_name, "王小明");
        type(form, R.id.et_phone, "13912345678");
        type(form, R.id.et_detail, "建国路100号");
        tap(form, R.id.tv_newaddress);
        assertEquals("请选择所在地区", lastToast());
        tap(form, R.id.tv_area);
        tap(form, R.id.tv_area);
        View wheel = dialog();
        // Confirming the wheel without turning it keeps the first entry of each column, 北京市 北京市
        // 朝阳区, which is stored with county 110105.
        assertArrayEquals(new String[]{"北京市", "上海市", "浙江省", "广东省"},
                ((NumberPicker) wheel.findViewById(R.id.np_province)).getDisplayedValues());
        assertArrayEquals(new String[]{"朝阳区", "海淀区", "东城区"}, ((NumberPicker) wheel.findViewById(R.id.np_area)).getDisplayedValues());
        tap(wheel.findViewById(R.id.tv_confirm));
        assertEquals("北京市 北京市 朝阳区", text(form, R.id.tv_area));
        tap(form, R.id.tv_newaddress);
        // Saving finishes the form, and the open list shows the third address without being
        // reopened.
        assertTrue(form.isFinishing());
        JsonObject added = addresses(1).get(2);
        assertEquals("北京市 北京市 朝阳区 建国路100号", Store.s(added, "address"));
        assertEquals("110105", Store.s(added, "county"));
        assertEquals(3, rows.getAdapter().getItemCount());

        tap(row(rows, 2).findViewById(R.id.edit_address_ll));
        form = screen(started(list));
        assertEquals("王小明", text(form, R.id.et_name));
        assertEquals("建国路100号", text(form, R.id.et_detail));
        type(form, R.id.et_phone, "1391234");
        tap(form, R.id.tv_newaddress);
        // A seven-digit phone is refused before anything is saved. The corrected edit then updates
        // the same third row.
        assertEquals("请填写正确的手机号码", lastToast());
        type(form, R.id.et_detail, "建国路200号");
        type(form, R.id.et_phone, "13912345679");
        tap(form, R.id.tv_newaddress);
        assertEquals("北京市 北京市 朝阳区 建国路200号", Store.s(addresses(1).get(2), "address"));
        assertTrue(texts(row(rows, 2)), texts(row(rows, 2)).contains("建国路200号"));

        // Swiping away row 0, which is address 1, deletes it both on the server and on screen,
        // leaving two rows.
        swipeAway(rows, row(rows, 0));
        assertEquals(2, addresses(1).size());
        assertTrue(server.store.byId("addresses", 1) == null);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Tapping a row's body picks it. After the delete, row 1 is the added address, and the
        // list finishes with result code 1001 and that address under address_extra.
        tap(row(rows, 1));
        assertTrue(list.isFinishing());
        assertEquals(1001, shadowOf(list).getResultCode());
        ReceiveAddreEntity picked = (ReceiveAddreEntity) shadowOf(list).getResultIntent().getSerializableExtra("address_extra");
        assertEquals(Store.i(added, "id"), picked.getId());
    }
}
