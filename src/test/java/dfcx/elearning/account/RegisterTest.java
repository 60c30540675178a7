/*
 * Drives the registration screen, reached from the password sign-in page, through a full sign-up,
 * its field, terms and code checks, and its privacy-policy link. Each test starts from
 * registerPage and checks results against the test server's store and the app's cached
 * preferences. register waits past the app's click throttle before each tap of the register
 * button, then returns the toast that tap produced. The successful path requests a code with
 * btn_send first and types the value sentCode gives for that phone number.
 */
package dfcx.elearning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.oldloginpage.LoginPageActivity;
import dfcx.elearning.activity.mepage.privacyprotocol.PrivacyProtocolActivity;
import dfcx.elearning.activity.mepage.registered.RegisteredActivity;
import dfcx.elearning.utils.SPCacheUtils;

import org.junit.Test;

/** Registration with the code the replacement sends, and the privacy policy it links to. */
public class RegisterTest extends AccountTest {

    /** The registration screen as the sign-in page opens it, with the site's settings loaded. */
    private static RegisteredActivity registerPage() throws Exception {
        // The screen is reached through the sign-in page's register link rather than built
        // directly, so it starts the way the app starts it.
        LoginPageActivity login = PasswordLoginTest.loginPage();
        click(login, R.id.tv_register);
        RegisteredActivity page = next(login);
        settle();
        return page;
    }

    /** Clicks 注册; the app takes a click only a second after its last one (Utils.isFastClick). */
    private static String register(RegisteredActivity page) throws InterruptedException {
        // 1050 ms is just over the one-second gap, so back-to-back register calls in one test each
        // count as a fresh click instead of being ignored.
        Thread.sleep(1050);
        click(page, R.id.tv_register);
        settle();
        // The toast is returned so each attempt's validation message can be asserted.
        return lastToast();
    }

    @Test
    public void registersWithTheSentCodeAndTheNewUserSignsIn() throws Exception {
        RegisteredActivity page = registerPage();
        type(page, R.id.et_account, "xiaoming");
        type(page, R.id.et_phone, "13900000006");
        type(page, R.id.et_email, "xiaoming@example.com");
        type(page, R.id.et_pwd_input, "Shop2024");
        type(page, R.id.et_pwd_input_again, "Shop2024");
        // A code must be requested before registering; the toast confirms the send for this
        // unregistered number.
        click(page, R.id.btn_send);
        settle();
        assertEquals("验证码已发送", lastToast());
        type(page, R.id.et_validation, sentCode("13900000006"));
        // Ticking cb_check accepts the terms; without it the terms prompt is shown instead, as the
        // next test shows.
        click(page, R.id.cb_check);

        register(page);
        // The new row is found by user name, and its mobile and email must match what was typed.
        JsonObject user = server.store.first("users", u -> "xiaoming".equals(u.get("userName").getAsString()));
        assertEquals("13900000006", user.get("mobile").getAsString());
        assertEquals("xiaoming@example.com", user.get("email").getAsString());
        // Registration also signs the user in: the cached user_id equals the new row's id, and 0
        // is read if nothing was stored.
        assertEquals(user.get("id").getAsInt(), SPCacheUtils.getInt(context(), "user_id", 0));
        assertTrue(page.isFinishing());
        // Signing on with the new phone and password returns the same id, so the stored password
        // works.
        assertEquals(user.get("id").getAsInt(), signOn("13900000006", "Shop2024"));
    }

    @Test
    public void fieldsTermsAndCodeAreChecked() throws Exception {
        RegisteredActivity page = registerPage();
        type(page, R.id.et_account, "xiaoming");
        type(page, R.id.et_phone, "13800000001");
        click(page, R.id.btn_send);
        settle();
        // This number already belongs to a seeded user, so the code request is refused before any
        // code is sent.
        assertEquals("该手机号已被注册", lastToast());

        type(page, R.id.et_phone, "13900000006");
        type(page, R.id.et_email, "xiaoming@example.com");
        type(page, R.id.et_pwd_input, "Shop2024");
        type(page, R.id.et_pwd_input_again, "Shop2025");
        // Mismatched passwords are reported first, ahead of the terms and the code.
        assertEquals("请确认密码", register(page));
        type(page, R.id.et_pwd_input_again, "Shop2024");
        type(page, R.id.et_validation, "000000");
        // With the passwords matching but the terms unticked, the terms are reported, even though
        // the code is wrong.
        assertEquals("请勾选同意用户协议和隐私政策", register(page));
        click(page, R.id.cb_check);
        // Only once everything else passes does the wrong code surface.
        assertEquals("验证码错误", register(page));
        // None of the refused attempts stored a user.
        assertNull(server.store.first("users", u -> "xiaoming".equals(u.get("userName").getAsString())));
    }

    @Test
    public void termsLinkOpensThePrivacyPolicy() throws Exception {
        RegisteredActivity page = registerPage();
        click(page, R.id.cv_name);
        PrivacyProtocolActivity policy = next(page);
        // The policy loads into a plain WebView, so the shadow can report the last URL it loaded.
        assertEquals("https://learning.example/edu//static/privacyAgreement/privacyAgreement.html",
                shadowOf((android.webkit.WebView) policy.findViewById(R.id.wv_content)).getLastLoadedUrl());
        click(policy, R.id.tv_back);
        // Back finishes the policy screen.
        assertTrue(policy.isFinishing());
    }
}
