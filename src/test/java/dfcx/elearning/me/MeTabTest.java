/*
 * Tests the me tab: user details and the once-a-day check-in, then each entry's screen and the
 * sign-in page shown when signed out. meTab signs in, builds the main screen and switches to the
 * me tab, running posted work after each step. Launches are read from the main activity's queue of
 * started intents, one after each click. The second test sets the static Constants.ID to 0 to act
 * as signed out.
 */
package dfcx.elearning.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Store;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.feedback.FeedbackActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.mepage.meaccount.MeAccountActivity;
import dfcx.elearning.activity.mepage.meclazz.MeClassActivity;
import dfcx.elearning.activity.mepage.memessage.MeMessageActivity;
import dfcx.elearning.activity.mepage.metest.MeTestActivity;
import dfcx.elearning.activity.mepage.mycollection.MyCollectionActivity;
import dfcx.elearning.activity.mepage.offlineapply.MyOfflineApplyListActivity;
import dfcx.elearning.activity.mepage.personalsetting.HideImageActivity;
import dfcx.elearning.activity.mepage.questionnaire.QuestionnaireActivity;
import dfcx.elearning.activity.mepage.systemset.SystemSetActivity;
import dfcx.elearning.activity.yingxiao.sign_center.SignCenterActivity;
import dfcx.elearning.clazz.activity.classlist.NeedDealtActivity;
import dfcx.elearning.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The me tab. */
public class MeTabTest extends AppTest {

    private static MainActivity meTab(int userId) {
        signIn(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rb_me).performClick();
        settle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsTheUserAndChecksInOnceADay() throws Exception {
        MainActivity main = meTab(1);
        assertEquals("张三", text(main, R.id.tv_user_name));
        assertEquals("北京一店", text(main, R.id.tv_hint));
        // User 1's store and its badge figure show, and the new-message dot is visible.
        assertEquals("3", text(main, R.id.tv_prompt));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_new_msg).getVisibility());
        assertEquals("本月签到次数：0", text(main, R.id.tv_sign_num));

        main.findViewById(R.id.tv_sign).performClick();
        // The check-in goes through the backend, so the test waits for the monthly count to end in
        // 1.
        waitUntil("the check-in", () -> text(main, R.id.tv_sign_num).endsWith("1"));
        assertEquals("签到成功", lastToast());
        assertEquals("已签到", text(main, R.id.tv_sign));
        assertEquals("本月签到次数：1", text(main, R.id.tv_sign_num));
        // User 1 ends with 4 check-in rows, while the monthly count was 0 before the tap, so 3 of
        // them fall outside this month's count.
        assertEquals(4, server.store.rows("signIns", x -> Store.i(x, "userId") == 1).size());

        // Signed already: a second tap sends nothing.
        main.findViewById(R.id.tv_sign).performClick();
        settle();
        // The label already reads as signed, so the repeated tap adds no row.
        assertEquals(4, server.store.rows("signIns", x -> Store.i(x, "userId") == 1).size());
    }

    @Test
    public void entriesOpenTheirScreensOrTheSignInWhenSignedOut() throws Exception {
        MainActivity main = meTab(2);
        int[] ids = {R.id.iv_message, R.id.tv_mine_collection, R.id.tv_make_points, R.id.rl_mine_account, R.id.rl_mine_course,
            R.id.rl_mine_class, R.id.rl_mine_test, R.id.rl_test_record, R.id.rl_offline_apply, R.id.rl_mine_personal_set,
            R.id.rl_mine_feed_back, R.id.rl_mine_system_set};
        // This array pairs with ids by index: the click on ids[i] must start screens[i].
        Class<?>[] screens = {MeMessageActivity.class, MyCollectionActivity.class, SignCenterActivity.class,
            MeAccountActivity.class, MeTestActivity.class, MeClassActivity.class, QuestionnaireActivity.class,
            NeedDealtActivity.class, MyOfflineApplyListActivity.class, HideImageActivity.class, FeedbackActivity.class,
            SystemSetActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each click must start a screen, since the started intent is read with no null check.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The user 2 name still shows after all the entries have been opened.
        assertEquals("李四", text(main, R.id.tv_user_name));

        // With Constants.ID at 0 the tab acts as signed out, so an entry opens the sign-in page
        // instead of its screen.
        Constants.ID = 0;
        main.findViewById(R.id.tv_mine_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SSOLoginPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
