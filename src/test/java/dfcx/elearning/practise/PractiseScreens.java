package dfcx.elearning.practise;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.Store;

import com.google.gson.JsonObject;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.test.activity.testdetails.TestDetailsActivity;
import dfcx.elearning.view.AnswerGuideDialog;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the catalogue and practice tests share. */
abstract class PractiseScreens extends AppTest {

    /**
     * The main screen on its exam tab, which MainActivity's own popup selects with selectTab(3),
     * after the splash has stored the site's switches (pass-through on).
     */
    static MainActivity examTab(int userId) {
        signIn(userId);
        splash();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.selectTab(3);
        settle();
        return main;
    }

    /** The paper detail as the catalogue opens it (memberPaperId), signed in as the user. */
    static TestDetailsActivity detail(int userId, int paperId) {
        signIn(userId);
        TestDetailsActivity detail = Robolectric.buildActivity(TestDetailsActivity.class,
                new Intent(context(), TestDetailsActivity.class).putExtra("memberPaperId", paperId)).setup().get();
        settle();
        return detail;
    }

    /** Clicks a view and returns the screen it started. */
    static Intent click(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps options (0 is A) of a question page whose options are the children of ll_options. */
    static void choose(View page, int... options) {
        ViewGroup list = page.findViewById(R.id.ll_options);
        for (int option : options) {
            list.getChildAt(option).performClick();
        }
        settle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Closes the answering guide that the practice screens show first. */
    static void closeGuide() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AnswerGuideDialog && d.isShowing()) {
                d.findViewById(R.id.iv_ok).performClick();
                return;
            }
        }
        throw new AssertionError("no guide shown");
    }

    static List<JsonObject> rows(String table, int userId) {
        return server.store.rows(table, x -> Store.i(x, "userId") == userId);
    }

    static void assertShows(String text, String shown) {
        assertTrue(shown, shown.contains(text));
    }
}
