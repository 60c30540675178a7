/*
 * Tests the older account-and-password sign-in page. loginPage builds a fresh screen each time.
 * submit types both fields, clicks sign-in, settles and returns the last toast, so each check
 * reads the screen's or server's answer. The cases cover the page's links, a sign-in that stores
 * user id, session key and last account, refusals in the order the screen checks them, and
 * third-party buttons whose client or service is absent under Robolectric.
 */
package dfcx.elearning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import backend.Store;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.WebviewActivity;
import dfcx.elearning.activity.mepage.forgetpwd.ForgetPwdActivity;
import dfcx.elearning.activity.mepage.oldloginpage.LoginPageActivity;
import dfcx.elearning.activity.mepage.registered.RegisteredActivity;
import dfcx.elearning.utils.SPCacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Sign-in with account and password, third-party sign-in and the page's links. */
public class PasswordLoginTest extends AccountTest {

    /**
     * An explicit intent is passed; a second call shows the field filled from the stored last
     * account.
     */
    static LoginPageActivity loginPage() {
        return Robolectric.buildActivity(LoginPageActivity.class, new Intent(context(), LoginPageActivity.class)).setup().get();
    }

    private static String submit(Activity page, String account, String password) {
        type(page, R.id.et_account, account);
        type(page, R.id.et_password, password);
        click(page, R.id.tv_login);
        settle();
        return lastToast();
    }

    @Test
    public void accountAndPasswordSignInAndTheLinksOpenTheirScreens() throws Exception {
        LoginPageActivity page = loginPage();
        click(page, R.id.tv_agreement);
        // The agreement link starts WebviewActivity with the agreement URL; reading that intent
        // consumes it, so the later next(page) gets the forget-password screen.
        assertEquals("https://elearning.example/agreement", shadowOf(page).getNextStartedActivity().getStringExtra(WebviewActivity.URL_EXTRA));
        click(page, R.id.tv_forget_pwd);
        assertEquals(ForgetPwdActivity.class, next(page).getClass());

        click(page, R.id.cb_agreement);
        // The agreement box was ticked just before, so this submit reaches the server.
        submit(page, "zhangsan", "Study2024");
        assertEquals(1, SPCacheUtils.getInt(context(), "user_id", 0));
        // The stored key must equal the one the server recorded in sessions for user 1, so it came
        // from this sign-in.
        assertEquals(Store.s(server.store.first("sessions", x -> Store.i(x, "userId") == 1), "skey"),
                SPCacheUtils.getString(context(), "UserSkey"));
        // The typed account is kept as the last account, which the next page reads back into its
        // account field.
        assertEquals("zhangsan", SPCacheUtils.getString(context(), "user_last_time"));
        assertEquals(MainActivity.class, next(page).getClass());
        assertTrue(page.isFinishing());

        page = loginPage();
        assertEquals("zhangsan", ((EditText) page.findViewById(R.id.et_account)).getText().toString());
        click(page, R.id.tv_register);
        assertEquals(RegisteredActivity.class, next(page).getClass());
        // The register link closes the sign-in page after starting registration.
        assertTrue(page.isFinishing());
    }

    @Test
    public void emptyFieldsShortAndWrongPasswordsAreRefused() {
        LoginPageActivity page = loginPage();
        // Each refusal appears only once the earlier checks pass. The unticked agreement comes
        // first, then the empty account and the empty password. Next is the short password: Study
        // has five characters, under six. Last is the server's wrong-password answer.
        assertEquals("请阅读并同意《用户协议和隐私政策》", submit(page, "zhangsan", "Study2024"));
        click(page, R.id.cb_agreement);
        assertEquals("请输入账号", submit(page, "", "Study2024"));
        assertEquals("请输入密码", submit(page, "zhangsan", ""));
        assertEquals("密码不能少于六位", submit(page, "zhangsan", "Study"));
        assertEquals("账号或密码错误", submit(page, "zhangsan", "Study2025"));
        // None of the refused submits stored a user or started a screen.
        assertEquals(0, SPCacheUtils.getInt(context(), "user_id", 0));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void thirdPartySignInReportsThatTheServiceIsNotThere() {
        LoginPageActivity page = loginPage();
        // No WeChat client is installed, so the screen asks for one; QQ and Weibo report a failed
        // sign-in instead.
        click(page, R.id.tv_weixin);
        assertEquals("亲，请安装微信客户端", lastToast());
        click(page, R.id.tv_QQ);
        assertEquals("登录失败", lastToast());
        click(page, R.id.tv_weibo);
        assertEquals("登录失败", lastToast());
        assertEquals(0, SPCacheUtils.getInt(context(), "user_id", 0));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
