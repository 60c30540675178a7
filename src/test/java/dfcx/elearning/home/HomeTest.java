package dfcx.elearning.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.course96k.ToastUtil;

import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import org.robolectric.Robolectric;

/** The main screen as a stored user (or none) finds it, and a finger's gestures on it. */
abstract class HomeTest extends AppTest {

    /**
     * Static state outlives a test: activities of earlier tests stay registered on the default
     * EventBus and would take this test's events (a sign-out, the network state), so each test
     * starts and ends with a new one; ToastUtil's one toast is made with null text, which
     * Robolectric's Toast refuses, so it starts as a toast of this test's application.
     */
    @Before
    @After
    public void freshStatics() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field toast = ToastUtil.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, Toast.makeText(context(), "", Toast.LENGTH_SHORT));
    }

    /** The main screen for the stored user (0: none), once the backend's answers are shown. */
    static MainActivity main(int userId) {
        if (userId > 0) {
            signIn(userId);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** The view of a page of the home tab: 0 learning tasks, 1 pre-sale, 2 after-sale classes. */
    static View homePage(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.vp_home);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return page.getView();
    }

    /** The top-level fragment the main screen shows. */
    static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The screen started last, as an intent. */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** A finger pulling the refresh layout down far enough to refresh, then the answers. */
    static void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
        settle();
    }

    /** Scrolls the list to its end as a finger would, then the answers. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        advance(Duration.ofMillis(50));
        settle();
    }

    /** Taps a view; a ButterKnife click then takes the next tap again. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a list. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        advance(Duration.ofMillis(50));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
