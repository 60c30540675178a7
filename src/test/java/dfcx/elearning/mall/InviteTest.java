/*
 * Checks the distribution screen end to end as user 1: the rules text and its expander, the share
 * panel that hands a text to a chooser, and saving the poster to the camera folder. Before the
 * screen opens, Glide gets a loader that sends every picture request to the backend's files, so
 * the poster can finish loading. The loader stays in Glide's singleton until the after-test hook
 * tears Glide down. The steps run in order: the first share tap comes before any picture has
 * loaded.
 */
package dfcx.elearning.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.DistributionActivity;

import java.io.File;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InviteTest extends MallTest {

    /** The pictures of the app's image hosts come from the backend replacement's files. */
    private static void picturesFromTheBackend() {
        // Prepending puts this factory ahead of Glide's own GlideUrl loaders, so it is asked first
        // for each GlideUrl.
        Glide.get(context()).getRegistry().prepend(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                String path = url.toStringUrl().replaceFirst("^https?://[^/]+/edu/", "");
                                // The rewritten URL is fetched over HTTP with a 5000 ms timeout,
                                // while the original url stays the cache key.
                                return new LoadData<>(url, new HttpUrlFetcher(new GlideUrl(server.root() + "files/" + path), 5000));
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                // Claiming every URL means no request falls through to the loaders
                                // that would reach the hosts written in the app.
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void forgetPictures() {
        // Dropping the Glide singleton also drops the prepended loader, so later tests start with
        // Glide's own registry.
        Glide.tearDown();
    }

    @Test
    public void inviteRulesThenShareAndSaveThePoster() throws Exception {
        signIn(1);
        // The loader goes in after sign-in and before the screen opens, so the first poster
        // request already reaches the backend's files.
        picturesFromTheBackend();
        DistributionActivity invite = open(new Intent(context(), DistributionActivity.class));
        // Share is tapped before any picture is ready, so the screen only answers with its loading
        // toast.
        click(invite.findViewById(R.id.iv_share));
        assertEquals("图片加载中...", lastToast());
        settle();
        assertEquals("我的分销", text(invite, R.id.tv_center));
        assertEquals("每邀请一个好友成功注册奖励10元\n"
                + "邀请的好友每购买一个录播课程，奖励消费金额的10%。\n"
                + "邀请的好友每购买一个直播课程，奖励消费金额的8%。\n"
                + "邀请的好友每购买一个课程套餐，奖励消费金额的12%。\n"
                + "邀请的好友每购买一个班级，奖励消费金额的10%。", text(invite, R.id.tv_guide));
        View guide = invite.findViewById(R.id.sv_guide);
        // Each tap on the expander flips the rules panel, first to visible and then back to gone.
        click(invite.findViewById(R.id.tt_showMore));
        assertEquals(View.VISIBLE, guide.getVisibility());
        click(invite.findViewById(R.id.tt_showMore));
        assertEquals(View.GONE, guide.getVisibility());

        ImageView poster = invite.findViewById(R.id.iv_background);
        // Sharing and saving both use the poster, so the test waits until a bitmap sits in the
        // view.
        waitUntil("the poster", () -> poster.getDrawable() instanceof BitmapDrawable);
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.ShareActivity";
        // A receiver is registered for text/plain ACTION_SEND intents so that the package manager
        // has a share target to resolve.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        click(invite.findViewById(R.id.iv_share));
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        click(panel.getContentView().findViewById(R.id.ll_wx_share));
        // Picking the share entry closes the panel before the chooser starts.
        assertFalse(panel.isShowing());
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose EXTRA_TEXT must hold some text.
        assertFalse(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).isEmpty());

        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        // mkdirs returns false when the folder is already there, so either outcome passes as long
        // as a directory exists.
        assertTrue(camera.mkdirs() || camera.isDirectory());
        // The long press opens a confirm popup, and its button saves the poster.
        poster.performLongClick();
        click(popup().findViewById(R.id.bt_login_determine));
        assertEquals("图片保存成功", lastToast());
        // A file with a length above zero shows the bitmap was written under the camera folder.
        assertTrue(new File(camera, "inxedu.jpg").length() > 0);
    }
}
