/*
 * Covers the class circle, the per-class feed of posts. The tests cover likes from the class list,
 * a user's own posts with delete, and a post's detail with comments, replies, comment likes and
 * picture preview. They also cover publishing with pictures or as a goods review, and the list of
 * what others did to the user's posts. Each test signs in a seeded user, then checks both the
 * screen, read through adapter data and row views, and the rows the server store holds. Helpers
 * open a post's detail by id, type and send a comment, and fetch a circle row by id, and
 * pickTwoPictures answers the publish screen's picker.
 */
package dfcx.elearning.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import dfcx.elearning.R;
import dfcx.elearning.clazz.activity.BigImageActivity;
import dfcx.elearning.clazz.activity.RelatedToMeActivity;
import dfcx.elearning.clazz.activity.mypublish.MyPublishActivity;
import dfcx.elearning.clazz.activity.publish.PublishActivity;
import dfcx.elearning.clazz.activity.publishdetail.PublishDetailActivity;
import dfcx.elearning.clazz.fragment.class_group.ClassGroupFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ClassCircleTest extends ClassTest {

    /**
     * The adapter's backing list counts every loaded item, not only the rows bound on screen.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static PublishDetailActivity post(int id) {
        // The detail is built directly with the post id as the "id" extra and settled so the post
        // and its comments load.
        Intent intent = new Intent(context(), PublishDetailActivity.class).putExtra("id", id);
        PublishDetailActivity detail = Robolectric.buildActivity(PublishDetailActivity.class, intent).setup().get();
        settle();
        return detail;
    }

    private static void comment(PublishDetailActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.et_comment)).setText(text);
        // Whether this posts a comment or a reply depends on the state left by a prior tap on a
        // comment's reply button.
        click(detail.findViewById(R.id.tv_send));
        settle();
    }

    private static JsonObject circle(int id) {
        // Returns null once a circle is deleted, as the delete step checks.
        return server.store.byId("circles", id);
    }

    /** A like in the class circle's list counts on the server and shows; a second takes it back. */
    @Test
    public void aLikeInTheClassCircleListCountsAndASecondTakesItBack() {
        signIn(1);
        Bundle args = new Bundle();
        args.putInt("classId", 1);
        ClassGroupFragment circle = new ClassGroupFragment();
        // The fragment reads its class from the classId argument, which must be set before it is
        // hosted.
        circle.setArguments(args);
        host(circle);
        settle();
        RecyclerView posts = circle.getView().findViewById(R.id.rv_content);
        // Row 0 is circle 3, not yet liked by user 1: the tap adds one circleLikes row for circle
        // 3 and its count shows (1).
        click(row(posts, 0).findViewById(R.id.tv_support_num));
        settle();
        assertEquals("点赞成功", lastToast());
        assertEquals(1, rows("circleLikes", l -> l.get("circleId").getAsInt() == 3).size());
        assertEquals("(1)", text(row(posts, 0), R.id.tv_support_num));
        // Row 1 is a post user 1 had already liked, so the same button takes the like back and its
        // count drops to (0).
        click(row(posts, 1).findViewById(R.id.tv_support_num));
        settle();
        assertEquals("已取消点赞", lastToast());
        assertEquals("(0)", text(row(posts, 1), R.id.tv_support_num));
    }

    @Test
    public void myPostsThenAPostWithItsCommentsRepliesLikesAndPictures() throws Exception {
        signIn(1);
        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        settle();
        RecyclerView posts = mine.findViewById(R.id.rv_content);
        // User 1 has three posts.
        assertEquals(3, data(posts).size());
        click(row(posts, 2).findViewById(R.id.tv_support_num));
        settle();
        assertEquals("点赞成功", lastToast());
        // In this list the like count is a bare number, unlike the bracketed count in the class
        // circle.
        assertEquals("3", text(row(posts, 2), R.id.tv_support_num));
        // Deleting row 1 removes circle 4 from the store, and the list shrinks from 3 to 2.
        click(row(posts, 1).findViewById(R.id.iv_delete));
        settle();
        assertEquals("删除成功", lastToast());
        assertEquals(null, circle(4));
        assertEquals(2, data(posts).size());

        // After the delete, row 1 is the post that was in row 2.
        click(row(posts, 1));
        PublishDetailActivity detail = next(mine);
        settle();
        assertTrue(texts(detail), texts(detail).contains("今天在门店用上了新品话术，客户很认可！"));
        RecyclerView comments = detail.findViewById(R.id.rv_comment);
        // Three comments load, and a successful comment appends a fourth.
        assertEquals(3, data(comments).size());
        comment(detail, "谢谢大家的鼓励");
        assertEquals("评论成功", lastToast());
        assertEquals(4, data(comments).size());

        // Replying to row 2 puts the commenter's name into the hint, and the next send is stored
        // as a reply with pCommentId 2.
        click(row(comments, 2).findViewById(R.id.tv_reply));
        assertEquals("回复王五", ((EditText) detail.findViewById(R.id.et_comment)).getHint().toString());
        comment(detail, "欢迎来门店交流");
        assertEquals("回复成功", lastToast());
        assertEquals(1, rows("circleComments", c -> c.get("pCommentId").getAsInt() == 2 && c.get("userId").getAsInt() == 1
                && c.get("content").getAsString().equals("欢迎来门店交流")).size());
        // An empty comment is refused with a prompt.
        comment(detail, "");
        assertEquals("请输入内容", lastToast());

        // User 1 already liked comment row 0, so the tap un-likes it and its count falls to (2).
        click(row(comments, 0).findViewById(R.id.tv_support_num));
        settle();
        assertEquals("已取消点赞", lastToast());
        assertEquals("(2)", text(row(comments, 0), R.id.tv_support_num));
        // Tapping the second picture in the comment's image grid starts BigImageActivity with that
        // picture's path as the "image" extra, looked up on the application's shadow.
        click(row(row(comments, 0).findViewById(R.id.rv_images), 1).findViewById(R.id.iv_image));
        Intent big = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("upload/circle/1-2.png", big.getStringExtra("image"));
    }

    /** Two pictures picked as the picker hands them back. */
    private static void pickTwoPictures(PublishActivity publish) throws Exception {
        // Tapping the first cell opens a popup, and tv_pictures there starts the picker for a
        // result.
        click(row(publish.findViewById(R.id.rv_publish_img), 0));
        click(popup().findViewById(R.id.tv_pictures));
        ArrayList<ImageItem> picked = new ArrayList<>();
        // Two real 8x8 PNG files are written to the cache so the picked paths exist and the
        // uploads carry bytes.
        for (int i = 1; i <= 2; i++) {
            File file = new File(context().getCacheDir(), "picked-" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            picked.add(item);
        }
        // Answers the picker's start with request code 1004 and the items under
        // extra_result_items.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
    }

    @Test
    public void publishAPostWithPicturesOrAGoodsReview() throws Exception {
        signIn(1);
        Intent intent = new Intent(context(), PublishActivity.class).putExtra("classId", 1);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        click(publish.findViewById(R.id.tv_publish));
        settle();
        // Publishing with no text and no pictures is refused.
        assertEquals("发表内容不能为空", lastToast());

        pickTwoPictures(publish);
        // The grid holds the two pictures plus one more cell, three in all.
        assertEquals(3, ((RecyclerView) publish.findViewById(R.id.rv_publish_img)).getAdapter().getItemCount());
        ((EditText) ((ViewGroup) publish.findViewById(R.id.afet_publish)).getChildAt(0)).setText("门店陈列新样式");
        // The text box is the first child of afet_publish, and what is set there is published as
        // the post's words.
        click(publish.findViewById(R.id.tv_publish));
        PublishActivity posted = publish;
        // Publishing is awaited until the screen finishes, rather than relying on one settle.
        waitUntil("the post", posted::isFinishing);
        assertEquals("发表：发表成功", lastToast());
        // The stored post has classId 1 and two image paths, and the second path's upload is
        // non-empty.
        JsonObject post = rows("circles", c -> c.get("words").getAsString().equals("门店陈列新样式")).get(0);
        assertEquals(1, post.get("classId").getAsInt());
        assertEquals(2, post.getAsJsonArray("images").size());
        assertTrue(server.store.upload(post.getAsJsonArray("images").get(1).getAsString()).length > 0);

        // Type 14 turns the screen into a goods review: publish_shop_btn shows, and the text is
        // stored in comments with otherId 3, the classId passed.
        intent = new Intent(context(), PublishActivity.class).putExtra("classId", 3).putExtra("type", 14);
        publish = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, publish.findViewById(R.id.publish_shop_btn).getVisibility());
        ((EditText) ((ViewGroup) publish.findViewById(R.id.afet_publish)).getChildAt(0)).setText("包装完好，物流很快");
        click(publish.findViewById(R.id.publish_shop_btn));
        settle();
        assertEquals("发表：评价成功", lastToast());
        assertEquals(1, rows("comments", c -> c.get("type").getAsInt() == 14 && c.get("otherId").getAsInt() == 3
                && c.get("content").getAsString().equals("包装完好，物流很快")).size());
    }

    @Test
    public void whatOthersDidToMyPosts() {
        // User 2 takes back a like on the first comment of post 1, then comments on the post; both
        // become events for its author, user 1.
        signIn(2);
        PublishDetailActivity detail = post(1);
        click(row(detail.findViewById(R.id.rv_comment), 0).findViewById(R.id.tv_support_num));
        settle();
        comment(detail, "请问有视频吗？");

        signIn(1);
        // closedBeforeItsAnswers must return an empty list for RelatedToMeActivity.
        assertEquals(Collections.emptyList(), closedBeforeItsAnswers(RelatedToMeActivity.class));
        RelatedToMeActivity related = Robolectric.buildActivity(RelatedToMeActivity.class).setup().get();
        settle();
        RecyclerView list = related.findViewById(R.id.rv_relatedToMe);
        // Six events are listed with the newest first: the comment just made, then the like taken
        // back, then an older comment by another user.
        assertEquals(6, data(list).size());
        assertEquals("李四  评论", text(row(list, 0), R.id.tv_desplay_name));
        assertEquals("请问有视频吗？", text(row(list, 0), R.id.tv_content));
        // The post's words are shown after an opening quotation mark.
        assertEquals("“今天在门店用上了新品话术，客户很认可！", text(row(list, 0), R.id.tv_words));
        assertEquals("李四  取消点赞", text(row(list, 1), R.id.tv_desplay_name));
        assertEquals("王五  评论", text(row(list, 2), R.id.tv_desplay_name));
    }
}
