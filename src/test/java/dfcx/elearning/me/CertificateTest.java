/*
 * Opens a certificate by its id as user 1 and checks that the screen shows it, closes its loading
 * dialog and saves the picture to the gallery. Because the picture is set by hand, the save step
 * works on a known bitmap.
 */
package dfcx.elearning.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.my_certificate.MyCertificateActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A certificate, opened as the class list's certificate link opens it. */
public class CertificateTest extends AppTest {

    @Test
    public void certificateIsShownAndSavedToTheGallery() throws Exception {
        signIn(1);
        MyCertificateActivity screen = open(new Intent(context(), MyCertificateActivity.class).putExtra("certId", "1701"));
        settle();
        // The view title shows among the screen's texts, and the save button is visible once the
        // answer has come in.
        assertTrue(texts(screen).contains("查看证书"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.save_certificate).getVisibility());
        assertFalse("the loading dialog waits for the answer", ShadowDialog.getLatestDialog().isShowing());

        // Pictures keep the hosts written in the app and don't load here: the test hands the view
        // the picture the image loader would have shown.
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // A 60 by 40 bitmap filled with one colour gives the save step pixels to write.
        picture.eraseColor(Color.rgb(200, 160, 40));
        ((ImageView) screen.findViewById(R.id.certificate)).setImageBitmap(picture);
        // The click is not followed by running the main looper, so the toast and the broadcast
        // come from the click itself.
        screen.findViewById(R.id.save_certificate).performClick();
        assertEquals("证书下载成功，请在相册中查看！", lastToast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must be the media scanner request, and its file URI must point to a
        // non-empty file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }
}
