/*
 * Sends feedback from the me tab as user 1 and checks the order of its checks: a category first,
 * then some text. The text field stops at 500 characters. A valid send closes the screen and
 * leaves one row in the backend's feedbacks table holding the chosen category and the text.
 */
package dfcx.elearning.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.feedback.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Feedback. */
public class FeedbackTest extends AppTest {

    @Test
    public void feedbackNeedsACategoryAndATextOfAtMost500Characters() throws Exception {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rb_me).performClick();
        settle();
        main.findViewById(R.id.rl_mine_feed_back).performClick();
        FeedbackActivity screen = next(main);
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.bt_comments).performClick();
        assertEquals("请选择问题分类", lastToast());
        RecyclerView categories = screen.findViewById(R.id.rv_feedback);
        // The category at adapter position 2 is picked; it is stored later as type 2.
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        screen.findViewById(R.id.bt_comments).performClick();
        assertEquals("请输入详细内容", lastToast());

        EditText text = screen.findViewById(R.id.et_feedback);
        StringBuilder tooLong = new StringBuilder();
        // 60 copies of an 11-character phrase make 660 characters, which the field cuts down to
        // 500.
        for (int i = 0; i < 60; i++) {
            tooLong.append("课件目录希望按主题分类");
        }
        text.setText(tooLong);
        assertEquals(500, text.getText().length());
        text.setText("考试题目希望增加解析");
        screen.findViewById(R.id.bt_comments).performClick();
        // The send goes through the backend, so the test waits until the screen is finishing.
        waitUntil("the answer", screen::isFinishing);
        assertEquals("提交成功，感谢您的反馈", lastToast());
        // The stored row keeps the category position as its type and the text as it was typed.
        JsonObject row = server.store.first("feedbacks", f -> Store.i(f, "userId") == 1);
        assertEquals(2, Store.i(row, "type"));
        assertEquals("考试题目希望增加解析", Store.s(row, "content"));
    }
}
