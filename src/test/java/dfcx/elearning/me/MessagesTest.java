/*
 * Drives the message screen from the me tab as user 1. The list loads twenty rows, scrolling to
 * its end fetches a second page of four, and tapping the first row opens that message's detail.
 * The last check reads the server's stored message, so opening a detail is what sets its status to
 * 1.
 */
package dfcx.elearning.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.memessage.MeMessageActivity;
import dfcx.elearning.activity.mepage.message_detail.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** System messages and a message's detail. */
public class MessagesTest extends AppTest {

    @Test
    public void messagesPageAndOpenOneWhichBecomesRead() throws Exception {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rb_me).performClick();
        settle();
        main.findViewById(R.id.iv_message).performClick();
        MeMessageActivity screen = next(main);
        settle();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolling to the last loaded row is what asks for the next page. The page arrives
        // asynchronously, so the count is polled: 20 + 4 = 24.
        list.scrollToPosition(19);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 24);
        list.scrollToPosition(23);
        settle();
        assertEquals(24, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        // Idling lets the list bind row 0 again after scrolling back; until then its view holder
        // may not exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("新品知识月度考试已开放"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageDetailActivity detail = next(screen);
        settle();
        assertTrue(texts(detail), texts(detail).contains("消息详情\n新品知识月度考试已开放\n请在截止日期前完成新品知识月度考试。"));
        assertEquals(1, Store.i(server.store.byId("messages", 1), "status"));
    }
}
