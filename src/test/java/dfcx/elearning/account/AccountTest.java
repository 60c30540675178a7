package dfcx.elearning.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.utils.SPCacheUtils;

import org.robolectric.Robolectric;

/** Helpers of the sign-in, registration and password tests. */
abstract class AccountTest extends AppTest {

    /** Clicks a view of the screen, then lets the main looper run (ButterKnife's click debounce). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The code the replacement last sent to a phone or e-mail, as its SMS or mail would show it. */
    static String sentCode(String to) {
        return server.store.rows("sentCodes", c -> to.equals(c.get("to").getAsString()))
                .stream().reduce((a, b) -> b).get().get("code").getAsString();
    }

    /** Signs on afresh on the single-sign-on page; the user id it stores (0 when refused). */
    static int signOn(String account, String password) throws Exception {
        SPCacheUtils.putInt(context(), "user_id", 0);
        SSOLoginPageActivity page = Robolectric.buildActivity(SSOLoginPageActivity.class,
                new Intent(context(), SSOLoginPageActivity.class)).setup().get();
        settle();
        click(page, R.id.cb_agreement);
        signOnInWebView(page.findViewById(R.id.wv_sso_login), account, password);
        settle();
        return SPCacheUtils.getInt(context(), "user_id", 0);
    }
}
