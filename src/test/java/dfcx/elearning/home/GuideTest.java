/*
 * Drives the first-launch guide through its pager, its permission dialog and its final button.
 * Once the guide has settled, the dialog's confirm button closes the dialog and requests storage,
 * camera and audio permissions, and granting them must leave the guide open. The start button is
 * shown only on the third page; tapping it opens SSO sign-in, finishes the guide and stores the
 * START_MAIN flag.
 */
package dfcx.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import dfcx.elearning.R;
import dfcx.elearning.activity.loginadvertising.GuideActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.utils.SPCacheUtils;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class GuideTest extends HomeTest {

    /** The guide's pages from the server, the permission dialog, then sign-in. */
    @Test
    public void guidePagesAskForPermissionsThenLeadToSignIn() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The pager's pages come from the backend's answer, so the looper must settle before they
        // are counted.
        settle();
        ViewPager pages = guide.findViewById(R.id.viewpager);
        assertEquals(3, pages.getAdapter().getCount());

        Dialog permissions = ShadowDialog.getLatestDialog();
        assertTrue(texts(permissions.getWindow().getDecorView()).contains("权限申请"));
        permissions.findViewById(R.id.bt_login_determine).performClick();
        assertFalse(permissions.isShowing());
        // The activity's request is read back from its shadow, and containsAll accepts extra
        // permissions in any order.
        String[] asked = shadowOf(guide).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));
        // The result is delivered by hand: the same permission array with every entry marked
        // granted, so the length always matches.
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        guide.onRequestPermissionsResult(0, asked, granted);
        assertFalse(guide.isFinishing());

        View start = guide.findViewById(R.id.btn_start_main);
        assertEquals("not on the first page", View.GONE, start.getVisibility());
        pages.setCurrentItem(1);
        assertEquals(View.GONE, start.getVisibility());
        // Only index 2, the last of the three pages, shows the start button.
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(SSOLoginPageActivity.class.getName(), started(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(SPCacheUtils.getBoolean(context(), GuideActivity.START_MAIN));
    }
}
