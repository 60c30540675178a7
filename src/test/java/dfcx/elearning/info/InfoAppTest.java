package dfcx.elearning.info;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import dfcx.elearning.AppTest;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.data.greendao.GreenDaoManager;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Helpers of the notice, article and search tests. */
abstract class InfoAppTest extends AppTest {

    /** The search history lives in the app's greenDAO database, which outlives one test. */
    @Before
    public void clearSearchHistory() {
        GreenDaoManager.getInstance().getSession().getSearchEntityDao().deleteAll();
    }

    /** The main screen of a signed-in user, its first answers shown. */
    static MainActivity mainScreen(int userId) {
        signIn(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a row of a list, scrolled into view first. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        row.itemView.performClick();
    }

    /** Scrolls to the end of a list and waits until the next page makes it this long. */
    static void loadMore(RecyclerView list, int rows) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        settle();
    }

    /** Opens a tab of a drop-down menu by its title and taps one of its rows. */
    static void pick(View menu, String tab, int row) {
        for (View v : menu.getTouchables()) {
            if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(tab + " ")) {
                v.performClick();
                settle();
                ListView rows = visibleList(menu);
                rows.performItemClick(rows.getChildAt(row), row, row);
                settle();
                return;
            }
        }
        throw new AssertionError("no menu " + tab);
    }

    private static ListView visibleList(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = visibleList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
