/*
 * Checks how a course's document opens in LoadPDFActivity: a PDF goes through the viewer page with
 * the file's path appended and a WaterMarkBg behind the text, while an H5 courseware loads its own
 * page with no background. Opening the document counts the learner once: a second look leaves
 * studyNum at 121 and one study record for user 2 on course 2.
 */
package dfcx.elearning.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import backend.Store;

import dfcx.elearning.R;
import dfcx.elearning.activity.LoadPDFActivity;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.view.WaterMarkBg;

import org.junit.Test;

public class DocumentTest extends PlayScreens {

    @Test
    public void documentsOpenInTheViewerPageOrAsTheirH5PageAndCountALearner() throws Exception {
        signIn(2);
        CourseDetailsActivity detail = detail(2, 2, 0, 0);
        click(detail.findViewById(R.id.tv_look_file));
        LoadPDFActivity document = next(detail);
        assertEquals("https://elearning.example/edu//static/inxweb/generic/web/viewer.html?file="
                + "https://elearning.example/edu//upload/doc/courseware-2.pdf",
                shadowOf((WebView) document.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(document.findViewById(R.id.textview).getBackground() instanceof WaterMarkBg);
        assertEquals(121, Store.i(server.store.byId("courseware", 2), "studyNum"));
        assertEquals(1, rows("studyRecords", x -> Store.i(x, "userId") == 2 && Store.i(x, "courseId") == 2).size());
        // looking again is the same learner
        click(detail.findViewById(R.id.tv_look_file));
        // The relative path passed as PDFURL is what the viewer URL above carries after the site
        // base in its file parameter.
        assertEquals("upload/doc/courseware-2.pdf", shadowOf(detail).getNextStartedActivity().getStringExtra("PDFURL"));
        assertEquals(121, Store.i(server.store.byId("courseware", 2), "studyNum"));

        // an H5 courseware opens its page as it is, without the watermark
        detail = detail(3, 2, 0, 0);
        click(detail.findViewById(R.id.tv_look_file));
        LoadPDFActivity page = next(detail);
        assertEquals(server.root() + "files/h5/courseware.html?id=3",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertNull(page.findViewById(R.id.textview).getBackground());
    }
}
