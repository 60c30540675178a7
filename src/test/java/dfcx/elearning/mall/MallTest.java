package dfcx.elearning.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.yingxiao.sign_center.SignCenterActivity;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the mall tests: the sign-in centre as the me tab opens it, rows, texts, the store. */
abstract class MallTest extends AppTest {

    /** The sign-in centre, opened from the me tab's 赚积分 as the signed-in user. */
    static SignCenterActivity signCentre(int userId) throws Exception {
        signIn(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        click(main.findViewById(R.id.rb_me));
        settle();
        click(main.findViewById(R.id.tv_make_points));
        SignCenterActivity centre = next(main);
        settle();
        return centre;
    }

    /** Clicks a view, then runs what the click posted. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a list's row, after laying the list out tall enough. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** A row of a ListView as its adapter binds it. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Scrolls to the end of a list and waits until the next page makes it this long. */
    static void loadMore(RecyclerView list, int rows) {
        list.scrollToPosition(count(list) - 1);
        waitUntil(rows + " rows", () -> count(list) == rows);
        settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The screen the given one started last, and that it was of this class. */
    static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static List<JsonObject> rows(String table, java.util.function.Predicate<JsonObject> filter) {
        return server.store.rows(table, filter);
    }

    static int points(int userId) {
        return server.store.byId("users", userId).get("integral").getAsInt();
    }
}
