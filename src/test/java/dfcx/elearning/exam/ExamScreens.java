package dfcx.elearning.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.utils.SPCacheUtils;

import org.robolectric.shadows.ShadowDialog;

/** What the exam tests share: the signed-in user with a name, list rows, answer pages. */
abstract class ExamScreens extends AppTest {

    static void signInAs(int userId, String name) {
        signIn(userId);
        SPCacheUtils.putString(context(), "user_Name", name);
    }

    /** The row of a screen's list (rv_content, or the given list) at an adapter position, scrolled to. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity screen, int position) {
        return row((RecyclerView) screen.findViewById(R.id.rv_content), position);
    }

    /** Taps a row and returns the intent of the screen it started. */
    static Intent tap(Activity screen, int position) {
        row(screen, position).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    static int count(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_content)).getAdapter().getItemCount();
    }

    /** Turns the answer screen's pager to a page and returns the page. */
    static Fragment page(Activity answer, int index) {
        ViewPager pager = answer.findViewById(R.id.vp_content);
        pager.setCurrentItem(index);
        settle();
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Taps options of a question page (0 is A). */
    static void choose(Fragment page, int... options) {
        ViewGroup list = page.getView().findViewById(R.id.ll_options);
        for (int option : options) {
            list.getChildAt(option).performClick();
        }
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }
}
