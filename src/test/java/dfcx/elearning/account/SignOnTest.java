/*
 * Exercises the single sign-on screen, whose embedded WebView hosts the sign-in form. Touches on
 * the form are refused with a toast until the agreement box is ticked. A successful sign-in caches
 * the user's profile and session key in preferences and starts MainActivity, while a wrong
 * password or an unknown ticket leaves user_id at 0. signOnPage builds the activity directly and
 * settles it, and the inherited signOnInWebView submits the form inside the web view. The
 * agreement link opens WebviewActivity, whose title bar follows the title the page reports to its
 * chrome client.
 */
package dfcx.elearning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import backend.Store;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.WebviewActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.utils.SPCacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Single sign-on and the user agreement it links to. */
public class SignOnTest extends AccountTest {

    private static SSOLoginPageActivity signOnPage() {
        SSOLoginPageActivity page = Robolectric.buildActivity(SSOLoginPageActivity.class,
                new Intent(context(), SSOLoginPageActivity.class)).setup().get();
        settle();
        return page;
    }

    @Test
    public void ticketSignsInStoresTheUserAndOpensMain() throws Exception {
        SSOLoginPageActivity page = signOnPage();
        WebView web = page.findViewById(R.id.wv_sso_login);
        // One ACTION_DOWN at (10,10) is enough to trigger the agreement check, and a true return
        // means the page consumed the touch.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue("the page takes touches before the agreement is ticked", web.dispatchTouchEvent(down));
        assertEquals("请先阅读并同意《用户协议和隐私政策》！", lastToast());

        // The agreement must be ticked before the form is used, or the touch above is refused
        // again.
        click(page, R.id.cb_agreement);
        signOnInWebView(web, "lisi", "Learn2024");
        settle();

        // User 2 is the seeded account for this user name, and every profile field checked below
        // comes from that user's record.
        assertEquals(2, SPCacheUtils.getInt(context(), "user_id", 0));
        // The cached UserSkey must equal the skey of the session row the server holds for user 2.
        assertEquals(Store.s(server.store.first("sessions", x -> Store.i(x, "userId") == 2), "skey"),
                SPCacheUtils.getString(context(), "UserSkey"));
        assertEquals("李四", SPCacheUtils.getString(context(), "user_Name"));
        assertEquals("上海二店", SPCacheUtils.getString(context(), "user_shop_name"));
        assertEquals("13800000002", SPCacheUtils.getString(context(), "user_phone"));
        assertEquals("lisi@example.com", SPCacheUtils.getString(context(), "user_email"));
        assertEquals("店员", SPCacheUtils.getString(context(), "user_post"));
        assertEquals("upload/avatar/2.png", SPCacheUtils.getString(context(), "user_icon"));
        assertEquals(MainActivity.class, next(page).getClass());
        // MainActivity is started and the sign-on page finishes.
        assertTrue(page.isFinishing());
    }

    @Test
    public void wrongPasswordAndUnknownTicketAreRefused() throws Exception {
        SSOLoginPageActivity page = signOnPage();
        WebView web = page.findViewById(R.id.wv_sso_login);
        click(page, R.id.cb_agreement);
        signOnInWebView(web, "lisi", "wrong-password");
        settle();
        // A wrong password stores nothing, so user_id still reads its default of 0.
        assertEquals(0, SPCacheUtils.getInt(context(), "user_id", 0));

        // The last URL loaded is the sign-in page. Swapping its sso/login path for sso/done with a
        // ticket the server never issued feeds the WebViewClient the redirect it intercepts.
        String loginPage = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, loginPage.replace("sso/login", "sso/done?tk=0123456789abcdef"));
        settle();
        assertEquals("登录已失效，请重新登录", lastToast());
        assertEquals(0, SPCacheUtils.getInt(context(), "user_id", 0));
        // An unknown ticket gives the expired-session toast, stores no user and starts no
        // activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void agreementOpensTitledFromItsPage() throws Exception {
        SSOLoginPageActivity page = signOnPage();
        click(page, R.id.tv_agreement);
        WebviewActivity agreement = next(page);

        // The agreement screen uses the X5 WebView from com.tencent.smtt.sdk, and its getView() is
        // cast to a system WebView so the shadow can read the URL and chrome client.
        com.tencent.smtt.sdk.WebView x5 = agreement.findViewById(R.id.web_content);
        WebView shown = (WebView) x5.getView();
        assertEquals("https://elearning.app.example/agreement", shadowOf(shown).getLastLoadedUrl());
        // onReceivedTitle is fired by hand to check that tv_center shows whatever title the page
        // reports.
        shadowOf(shown).getWebChromeClient().onReceivedTitle(shown, "用户协议和隐私政策");
        assertEquals("用户协议和隐私政策", ((TextView) agreement.findViewById(R.id.tv_center)).getText().toString());
        click(agreement, R.id.iv_back);
        assertTrue(agreement.isFinishing());
    }
}
