/*
 * Exercises the community features against the test server's store: the question list on the main
 * screen's community tab, a question's detail with its answers and comments, and the ask screen.
 * Each test signs a user in, drives views with performClick, calls settle after steps that send
 * requests, and then checks both what the screen shows and the rows the store holds, read through
 * row, likes or server.store. The detail and ask screens are opened from intents as the list would
 * open them, and the reply helper types into whichever reply dialog the screen last opened.
 */
package dfcx.elearning.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.my_certificate.MyCertificateActivity;
import dfcx.elearning.adapter.CommunityGridPhotoAdapter;
import dfcx.elearning.fragment.main.addquestion.AddQuestionActivity;
import dfcx.elearning.fragment.main.questiondetail.QuestionDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommunityTest extends AppTest {

    /** The main screen of a signed-in user, on the community tab. */
    private static MainActivity communityTab(int userId) {
        // Order matters: the user is signed in before MainActivity is built, and the community tab
        // is clicked only after the screen has settled.
        signIn(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rb_community).performClick();
        settle();
        return main;
    }

    /** The question screen as the community list opens it. */
    private static QuestionDetailActivity question(String id) throws Exception {
        // The question id travels as a String extra, as the list passes it, not as an int.
        Intent intent = new Intent(context(), QuestionDetailActivity.class).putExtra("questionId", id);
        QuestionDetailActivity screen = open(intent);
        settle();
        return screen;
    }

    private static JsonObject row(String table, int id) {
        return server.store.byId(table, id);
    }

    private static int likes(String table, int id) {
        // Reads likeCount from the store's row, not from the screen; a row without likeCount makes
        // getAsInt throw a NullPointerException instead of giving zero.
        return row(table, id).get("likeCount").getAsInt();
    }

    /** The visible view whose text is exactly the given one. */
    private static TextView text(View root, String text) {
        // Depth-first search in child order that returns the first match. Visibility is tested
        // only on the matching view itself, so a visible TextView inside a GONE parent can still
        // be found, and buttons match too since they are TextViews. Returns null when nothing
        // matches, so a caller that taps the result then fails with a NullPointerException.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View item(RecyclerView list, int position) {
        // Scrolls the position into view and idles the main looper so the list lays that row out;
        // the holder is looked up by layout position, and a position that still has no holder
        // makes this throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForLayoutPosition(position).itemView;
    }

    /** Types into the reply dialog that the screen opened and taps its 回复 (the dialog's row takes the tap). */
    private static void reply(String words) {
        // Takes the latest AlertDialog, so the screen must have just opened its reply dialog; the
        // assert catches a dialog that has already closed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        EditText input = dialog.findViewById(R.id.ev_question_reply);
        input.setText(words);
        ((View) dialog.findViewById(R.id.tv_reply).getParent()).performClick();
        settle();
    }

    @Test
    public void questionsByTypePagedLikedOpenedAndAsked() throws Exception {
        MainActivity main = communityTab(1);
        RecyclerView list = main.findViewById(R.id.rv_community);
        // User 1's first page holds ten questions, and question 15 is the first row.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(item(list, 0)).contains("门店新员工怎么快速上手接待？"));

        // the end of the list loads the second page
        list.scrollToPosition(9);
        // Scrolling to position 9, the last of ten, loads the next page: five more questions bring
        // the count to the store's fifteen.
        settle();
        assertEquals(15, list.getAdapter().getItemCount());

        // like and unlike the first question
        View first = item(list, 0);
        // Question 15 starts with 11 likes: a like raises it to 12 in the store and in the row's
        // counter, and a second tap on the same box removes the like and its questionLikes row.
        first.findViewById(R.id.rb_add_like).performClick();
        settle();
        assertEquals("点赞成功！", lastToast());
        assertEquals(12, likes("questions", 15));
        assertEquals("12", ((TextView) first.findViewById(R.id.tv_add_like_num)).getText().toString());
        first.findViewById(R.id.rb_add_like).performClick();
        settle();
        assertEquals("取消点赞成功！", lastToast());
        assertEquals(11, likes("questions", 15));
        assertNull(server.store.first("questionLikes", l -> l.get("questionId").getAsInt() == 15));

        // a question's photo opens large
        View withPhoto = item(list, 2);
        // Row 2 is a question with photos; its first grid cell starts the large-photo screen with
        // the image's store path as questionPhoto, and that intent opens MyCertificateActivity,
        // which here shows the picture.
        ViewGroup photos = withPhoto.findViewById(R.id.gv_photo);
        photos.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent large = shadowOf(main).getNextStartedActivity();
        assertEquals("upload/community/2.png", large.getStringExtra("questionPhoto"));
        MyCertificateActivity photo = open(large);
        assertTrue(texts(photo).contains("查看图片"));
        // a grid cell used again for another photo opens that photo
        CommunityGridPhotoAdapter cells = new CommunityGridPhotoAdapter(main, Arrays.asList("upload/community/2.png", "upload/community/3.png"));
        // The adapter is built directly to check recycling: the cell made for position 0 is passed
        // as convertView for position 1, and its tap must open the second path, so the click has
        // to use the position of the latest getView, not of the first binding.
        cells.getView(1, cells.getView(0, null, photos), photos).findViewById(R.id.fiv).performClick();
        assertEquals("upload/community/3.png", shadowOf(main).getNextStartedActivity().getStringExtra("questionPhoto"));

        // opening a question counts a view
        item(list, 0).performClick();
        // The started detail is never created here, yet browsedCount is already 89, so the view
        // count is raised from the list side before the detail screen exists.
        settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("15", opened.getStringExtra("questionId"));
        assertEquals(89, row("questions", 15).get("browsedCount").getAsInt());

        // by type: 售后问题 has four questions, on one page
        text(main.findViewById(R.id.rv_ques_type), "售后问题").performClick();
        settle();
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("保养预约高峰期怎么安排？"));

        // the ask button opens the ask screen
        main.findViewById(R.id.iv_ask_question).performClick();
        // The ask button only starts AddQuestionActivity here; the ask flow is tested on its own
        // below.
        assertEquals(AddQuestionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aQuestionsAnswersCommentsLikesAnswerAndReply() throws Exception {
        signIn(1);
        QuestionDetailActivity screen = question("15");
        RecyclerView list = screen.findViewById(R.id.rv_answer);
        // The detail list puts the question itself at position 0 and its answers after it, so the
        // first page shows 11 rows for ten answers.
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(texts(item(list, 0)).contains("门店新员工怎么快速上手接待？"));

        // the newest answer shows two of its seven comments; expanding shows five, then all
        View answer = item(list, 1);
        // Row 1 is answer 54, the newest; it holds seven comments of which two show, so the link
        // offers the remaining five.
        assertTrue(texts(answer).contains("有问题可以在社区里提问，大家都会帮忙。"));
        RecyclerView comments = answer.findViewById(R.id.rv_comment);
        TextView unfold = answer.findViewById(R.id.tv_click_unfold);
        assertEquals("展开剩余5条回复", unfold.getText().toString());
        // The first expand changes the count at once, with no settle; the second is checked only
        // after settle, and once all seven show the link is hidden.
        unfold.performClick();
        assertEquals(5, comments.getAdapter().getItemCount());
        assertEquals("展开剩余2条回复", unfold.getText().toString());
        unfold.performClick();
        settle();
        assertEquals(7, comments.getAdapter().getItemCount());
        assertEquals(View.GONE, unfold.getVisibility());

        // like and unlike: the question, an answer, a comment
        item(list, 0).findViewById(R.id.rb_add_like_question).performClick();
        // Question 15 goes from 11 to 12 likes here and is not unliked, so the store keeps that
        // like.
        settle();
        assertEquals(12, likes("questions", 15));
        // Answer 54 starts with no likes and comment 1 with two; each like and unlike is checked
        // both in the store and in the row's own counter.
        answer.findViewById(R.id.rb_add_like).performClick();
        settle();
        assertEquals(1, likes("questionAnswers", 54));
        assertEquals("1", ((TextView) answer.findViewById(R.id.tv_add_like_num)).getText().toString());
        answer.findViewById(R.id.rb_add_like).performClick();
        settle();
        assertEquals(0, likes("questionAnswers", 54));
        // The comment row comes from the nested comment list of answer 54, at layout position 0.
        View comment = comments.findViewHolderForLayoutPosition(0).itemView;
        comment.findViewById(R.id.rb_add_like).performClick();
        settle();
        assertEquals(3, likes("questionComments", 1));
        assertEquals("3", ((TextView) comment.findViewById(R.id.tv_add_like_num)).getText().toString());
        comment.findViewById(R.id.rb_add_like).performClick();
        settle();
        assertEquals(2, likes("questionComments", 1));

        // reply to a comment
        comment.findViewById(R.id.tv_comment_reply).performClick();
        // Replying to comment 1 stores a new comment on the same answer, 54, with replyCommentId 1
        // tying it to the comment it answers.
        settle();
        reply("我也去试试");
        assertEquals("评论成功！", lastToast());
        JsonObject replied = server.store.first("questionComments", c -> "我也去试试".equals(c.get("commentContent").getAsString()));
        assertEquals(54, replied.get("answerId").getAsInt());
        assertEquals(1, replied.get("replyCommentId").getAsInt());

        // the second page of answers
        list.scrollToPosition(10);
        // Scrolling to the last of the eleven rows loads the two remaining answers, 13 rows in
        // all.
        settle();
        assertEquals(13, list.getAdapter().getItemCount());

        // answer the question: it shows first
        screen.findViewById(R.id.tv_reply_question).performClick();
        // Answering raises answerCount from 12 to 13, and the new answer is shown at position 1,
        // directly under the question, even though two pages were loaded before.
        settle();
        reply("多看看门店的培训视频");
        assertEquals("回复成功", lastToast());
        assertEquals(13, row("questions", 15).get("answerCount").getAsInt());
        assertTrue(texts(item(list, 1)).contains("多看看门店的培训视频"));
    }

    /** A comment given once the second page is shown reloads the answers from the first page. */
    @Test
    public void aCommentAfterTheSecondPageShowsNoAnswerTwice() throws Exception {
        signIn(1);
        QuestionDetailActivity screen = question("15");
        RecyclerView list = screen.findViewById(R.id.rv_answer);
        list.scrollToPosition(10);
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
        // Row 2 is answer 53; a comment on it made while 13 rows show brings the list back to 11
        // rows, the question and the first ten answers, rather than adding a reloaded first page
        // to the rows already loaded.
        item(list, 2).findViewById(R.id.tv_answer_reply).performClick();
        settle();
        reply("订单在哪里查？");
        assertEquals("评论成功！", lastToast());
        assertEquals("the first page again", 11, list.getAdapter().getItemCount());
    }

    @Test
    public void askAQuestionWithPhotos() throws Exception {
        // User 2 asks here, so the stored question must carry userId 2.
        signIn(2);
        AddQuestionActivity ask = open(new Intent(context(), AddQuestionActivity.class));
        settle();
        ((EditText) ask.findViewById(R.id.et_input_title)).setText("展厅灯光怎么布置？");
        ((EditText) ask.findViewById(R.id.et_input_question_content)).setText("想让样机看起来更有质感。");
        // The type picked by this text is stored as questionTypeId 2.
        text(ask.findViewById(R.id.rv_ques_type), "销售经验").performClick();

        // two pictures from the picker
        ask.findViewById(R.id.iv_add_photo).performClick();
        // The add-photo tap starts the picker with a limit of three; its result is fed back by
        // receiveResult, with the photos extra holding the absolute paths of two files written by
        // picture.
        Intent pick = shadowOf(ask).getNextStartedActivity();
        assertEquals(3, pick.getIntExtra("limit", 0));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture("a.png"));
        picked.add(picture("b.png"));
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photos", picked));
        assertEquals(2, ((GridView) ask.findViewById(R.id.gv_photo)).getAdapter().getCount());

        settle();
        // Publishing is checked by waiting until the screen finishes and then reading the store:
        // the question keeps both photos in order as upload/ paths, and the stored bytes at index
        // 1 equal those of b.png.
        ask.findViewById(R.id.tv_publish_question).performClick();
        waitUntil("the question", () -> ask.isFinishing());
        assertEquals("发布问题成功！", lastToast());
        JsonObject asked = server.store.first("questions", q -> "展厅灯光怎么布置？".equals(q.get("questionTitle").getAsString()));
        assertEquals(2, asked.get("questionTypeId").getAsInt());
        assertEquals(2, asked.get("userId").getAsInt());
        assertEquals(2, asked.getAsJsonArray("imgPathList").size());
        String kept = asked.getAsJsonArray("imgPathList").get(1).getAsString();
        assertTrue(kept, kept.startsWith("upload/"));
        assertTrue(Arrays.equals(Files.readAllBytes(new File(picked.get(1)).toPath()), server.store.upload(kept)));
    }

    @Test
    public void emptyAnswersAreRefusedRepliesKeepTheirTargetAndRefusedLikesGoBack() throws Exception {
        signIn(1);
        QuestionDetailActivity screen = question("15");
        RecyclerView list = screen.findViewById(R.id.rv_answer);
        screen.findViewById(R.id.tv_reply_question).performClick();
        settle();
        // An empty reply is refused on the screen itself: the toast shows, the dialog stays open,
        // and the store still has 54 answers.
        reply("");
        assertEquals("回复内容不能为空", lastToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(54, server.store.table("questionAnswers").size());

        // a reply to a comment, then a reply to another answer: that one replies to no comment
        View comment = ((RecyclerView) item(list, 1).findViewById(R.id.rv_comment)).findViewHolderForLayoutPosition(1).itemView;
        comment.findViewById(R.id.tv_comment_reply).performClick();
        settle();
        reply("同意");
        item(list, 2).findViewById(R.id.tv_answer_reply).performClick();
        settle();
        reply("订单在哪里查？");
        assertEquals("评论成功！", lastToast());
        JsonObject onAnswer = server.store.first("questionComments", c -> "订单在哪里查？".equals(c.get("commentContent").getAsString()));
        assertEquals(53, onAnswer.get("answerId").getAsInt());
        assertEquals(0, onAnswer.get("replyCommentId").getAsInt());

        // a like the store already holds (given on another device) is refused and the box goes back
        JsonObject like = new JsonObject();
        // The like row for user 1 on answer 52 goes straight into the store, so the screen still
        // shows answer 52 unliked; row 3 is answer 52.
        like.addProperty("answerId", 52);
        like.addProperty("userId", 1);
        server.store.insert("questionAnswerLikes", like);
        View answer = item(list, 3);
        // The refused like must be undone on the row: the box unchecked, the counter back to 0,
        // and the store's likeCount still 0.
        answer.findViewById(R.id.rb_add_like).performClick();
        settle();
        assertEquals("您已经点过赞了", lastToast());
        assertFalse(((CheckBox) answer.findViewById(R.id.rb_add_like)).isChecked());
        assertEquals("0", ((TextView) answer.findViewById(R.id.tv_add_like_num)).getText().toString());
        assertEquals(0, likes("questionAnswers", 52));
    }

    @Test
    public void askRefusesMissingFieldsAndConfirmsDiscarding() throws Exception {
        signIn(2);
        AddQuestionActivity ask = open(new Intent(context(), AddQuestionActivity.class));
        settle();
        View publish = ask.findViewById(R.id.tv_publish_question);
        // Each missing field is refused in turn, title, then content, then type, with one toast
        // each; since no question is saved the table keeps its 15 rows.
        publish.performClick();
        assertEquals("问题标题不能为空！", lastToast());
        ((EditText) ask.findViewById(R.id.et_input_title)).setText("展厅灯光怎么布置？");
        settle();
        publish.performClick();
        assertEquals("问题内容不能为空！", lastToast());
        ((EditText) ask.findViewById(R.id.et_input_question_content)).setText("想让样机看起来更有质感。");
        settle();
        publish.performClick();
        assertEquals("请选择问题类型！", lastToast());
        assertEquals(15, server.store.table("questions").size());

        // leaving with text asks first: 取消 stays, 确定 leaves
        settle();
        // With text entered, back opens a confirm dialog instead of finishing; 取消 closes it and
        // the screen stays, then a second back and 确定 finish it, the tap going to the dialog saved
        // from the first back.
        ask.findViewById(R.id.iv_back).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("返回将删除已编辑问题内容"));
        confirm.findViewById(R.id.tv_my_dialog_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(ask.isFinishing());
        settle();
        ask.findViewById(R.id.iv_back).performClick();
        confirm.findViewById(R.id.tv_my_dialog_enter).performClick();
        assertTrue(ask.isFinishing());
    }

    private static String picture(String name) throws Exception {
        // Writes a 40 by 30 PNG into the cache dir and returns its absolute path; a.png and b.png
        // get different fill colours so their bytes differ, which lets the byte check in the ask
        // test tell which picture was kept second.
        File file = new File(context().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(name.startsWith("a") ? 0xFF3366CC : 0xFFCC6633);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
