/*
 * Checks that a message sent in one class's discussion arrives over the socket in that class's
 * open discussion only, and is stored once. discussion(classId) hosts a ClassDiscussFragment and
 * waits until its private socket field is connected, so sends in the test happen on a connected
 * socket. messages reads the chat list from the adapter. send resets Utils.lastClickTime so the
 * click throttle accepts every tap.
 */
package dfcx.elearning.clazz;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nkzawa.socketio.client.Socket;

import dfcx.elearning.R;
import dfcx.elearning.clazz.entity.ClassDiscussListEntity;
import dfcx.elearning.clazz.fragment.class_discuss.ClassDiscussFragment;
import dfcx.elearning.utils.Utils;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ClassDiscussTest extends ClassTest {

    /** The discussion of a class as the class's container builds it, connected to its socket. */
    private static ClassDiscussFragment discussion(int classId) {
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        ClassDiscussFragment fragment = new ClassDiscussFragment();
        fragment.setArguments(args);
        host(fragment);
        waitUntil("the socket of class " + classId, () -> {
            // The socket is a private field, so it is read by reflection.
            Socket socket = ReflectionHelpers.getField(fragment, "socket");
            return socket != null && socket.connected();
        });
        return fragment;
    }

    @SuppressWarnings("unchecked")
    private static List<ClassDiscussListEntity.EntityBean.ChatListBean> messages(ClassDiscussFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.rv_discuss_list);
        return ((BaseQuickAdapter<ClassDiscussListEntity.EntityBean.ChatListBean, ?>) list.getAdapter()).getData();
    }

    /** Sends a message as a user does, a second or more after the last one. */
    private static void send(ClassDiscussFragment fragment, String text) {
        // Setting lastClickTime to 0 makes each tap look more than a second after the last.
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        ((EditText) fragment.getView().findViewById(R.id.et_send_msg)).setText(text);
        click(fragment.getView().findViewById(R.id.bt_send_msg));
    }

    @Test
    public void aSentMessageReachesTheOpenDiscussionOfItsClass() {
        signIn(1);
        ClassDiscussFragment class1 = discussion(1);
        ClassDiscussFragment class3 = discussion(3);
        // Class 1 is seeded with three messages.
        assertEquals(3, messages(class1).size());
        assertEquals("看了，卖点速记手册很有用。", messages(class1).get(1).getContent());

        send(class1, "今晚的直播大家都来吗？");
        // The new message is awaited by list size because it arrives asynchronously over the
        // socket.
        waitUntil("the message over the socket", () -> messages(class1).size() == 4);
        settle();
        assertEquals("发送成功", lastToast());
        assertEquals("今晚的直播大家都来吗？", messages(class1).get(3).getContent());
        assertEquals("张三", messages(class1).get(3).getUserName());
        // The input is cleared after a send.
        assertEquals("", text(class1.getView(), R.id.et_send_msg));
        // Class 3's discussion still has its single message, so the message reaches only its own
        // class.
        assertEquals(1, messages(class3).size());
        // Exactly one chat row is stored, with no duplicate.
        assertEquals(1, rows("classChats", x -> x.get("content").getAsString().equals("今晚的直播大家都来吗？")).size());

        // Text of only spaces counts as empty and is refused.
        send(class1, "   ");
        assertEquals("不可以发送空文本哦~", lastToast());
        // Both fragments are removed with commitNow so their teardown runs before the test ends.
        class1.getParentFragmentManager().beginTransaction().remove(class1).commitNow();
        class3.getParentFragmentManager().beginTransaction().remove(class3).commitNow();
    }
}
